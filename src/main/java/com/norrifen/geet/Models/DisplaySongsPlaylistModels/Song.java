package com.norrifen.geet.Models.DisplaySongsPlaylistModels;

import com.norrifen.geet.Models.AlbumModel.SongId;

/** A song, with the fields of {@link SongId}. */
public class Song extends SongId {
}
