package app.ui;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Toast;

import app.adapter.artist.ArtistAdapter;

import com.norrifen.geet.Models.ArtistModel.ArtistModel;

import g.b_2;
import g.d_2;
import g.u;

class ArtistCallback implements d_2<ArtistModel> {
    final ArtistFragment fragment;

    ArtistCallback(ArtistFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void a(b_2<ArtistModel> call, u<ArtistModel> u) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.artistModel = u.a();
        fragment.artists = fragment.artistModel.getData().getArtists();
        if (fragment.artistModel.getSuccess().intValue() == 1 && fragment.artists != null) {
            fragment.store = new ArtistAdapter(fragment.getContext(), fragment.artists, fragment);
            fragment.recyclerView.setAdapter(fragment.store);

        } else if (fragment.artistModel.getSuccess().intValue() == 0) {
            Toast.makeText(fragment.getContext(), "Could not connect to the network. Try again", Toast.LENGTH_SHORT).show();
        }
    }

    public void a(b_2<ArtistModel> call, Throwable th) {
        fragment.progressBar.setVisibility(View.GONE);
        try {
            Snackbar.make(fragment.container, "Could not connect to the network. Try again", Snackbar.LENGTH_INDEFINITE).setAction("RETRY", new RetryClickListener(this)).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
