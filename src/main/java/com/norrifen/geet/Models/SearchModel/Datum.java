package com.norrifen.geet.Models.SearchModel;

import com.norrifen.geet.Models.AlbumModel.SongId;

/** A song, with the fields of {@link SongId}. */
public class Datum extends SongId {
}
