package app.ui;

import android.widget.Toast;

import com.norrifen.geet.Models.MarkFavoriteModel.MarkFavoriteSongModel;

import g.b_2;
import g.d_2;
import g.u;

class FavoriteCallback implements d_2<MarkFavoriteSongModel> {
    final AlbumSongFragment fragment;
    final int position;

    FavoriteCallback(AlbumSongFragment fragment, int position) {
        super();
        this.fragment = fragment;
        this.position = position;
    }

    public void a(b_2<MarkFavoriteSongModel> call, u<MarkFavoriteSongModel> u) {
        MarkFavoriteSongModel markFavoriteSongModel = u.a();
        if (markFavoriteSongModel.getSuccess().intValue() == 1) {
            Toast.makeText(fragment.getActivity(), "Song marked favorite successfully", Toast.LENGTH_SHORT).show();
            fragment.appUtils.add(fragment.songQueue.get(this.position).getSongId());
        } else if (markFavoriteSongModel.getSuccess().intValue() == 0) {
            fragment.songQueue.get(this.position).setFavorite(false);
            fragment.songAdapter.notifyDataSetChanged();
            Toast.makeText(fragment.getActivity(), "Song could not be marked favorite", Toast.LENGTH_SHORT).show();
        }
    }

    public void a(b_2<MarkFavoriteSongModel> call, Throwable th) {
        fragment.songQueue.get(this.position).setFavorite(false);
        fragment.songAdapter.notifyDataSetChanged();
    }
}
