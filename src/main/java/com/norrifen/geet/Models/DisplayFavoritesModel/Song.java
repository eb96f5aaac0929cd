package com.norrifen.geet.Models.DisplayFavoritesModel;

import com.norrifen.geet.Models.AlbumModel.SongId;

/** A song, with the fields of {@link SongId}. */
public class Song extends SongId {
}
