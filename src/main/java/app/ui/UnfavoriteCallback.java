package app.ui;

import android.widget.Toast;

import com.norrifen.geet.Models.MarkFavoriteModel.MarkFavoriteSongModel;

import g.b_2;
import g.d_2;
import g.u;

class UnfavoriteCallback implements d_2<MarkFavoriteSongModel> {
    final AlbumSongFragment fragment;
    final int position;

    UnfavoriteCallback(AlbumSongFragment fragment, int position) {
        super();
        this.fragment = fragment;
        this.position = position;
    }

    public void a(b_2<MarkFavoriteSongModel> call, u<MarkFavoriteSongModel> u) {
        final MarkFavoriteSongModel markFavoriteSongModel = u.a();
        if (markFavoriteSongModel.getSuccess().intValue() == 1) {
            fragment.appUtils.remove(fragment.songQueue.get(this.position).getSongId());
            Toast.makeText(fragment.getActivity(), "Song removed from favourites successfully", Toast.LENGTH_SHORT).show();
        } else if (markFavoriteSongModel.getSuccess().intValue() == 0) {
            fragment.songQueue.get(this.position).setFavorite(true);
            fragment.songAdapter.notifyDataSetChanged();
            Toast.makeText(fragment.getActivity(), "Song could not be marked favorite", Toast.LENGTH_SHORT).show();
        }
    }

    public void a(b_2<MarkFavoriteSongModel> call, Throwable th) {
        Toast.makeText(fragment.getActivity(), "Could not connect to the network. Try again", Toast.LENGTH_SHORT).show();
        fragment.songQueue.get(this.position).setFavorite(true);
        fragment.songAdapter.notifyDataSetChanged();
    }
}
