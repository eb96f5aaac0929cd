/*
 * Receives one page of an artist's songs and hands it to ArtistSongsFragment.handleSongs. The
 * paginator's loading flag is cleared first on every outcome, so another page can be requested
 * later.
 */
package app.ui;

import android.widget.Toast;

import com.norrifen.geet.Models.MoreModel.MoreModel;
import com.norrifen.geet.Utils.MyApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class ArtistSongsCallback implements Callback<MoreModel> {
    private final ArtistSongsFragment fragment;

    ArtistSongsCallback(ArtistSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<MoreModel> call, Response<MoreModel> response) {
        this.fragment.pausePaging();
        MoreModel moreModel = response.body();
        // A missing body, such as on an error status, is routed through onFailure. Both paths then
        // show the same toast and mark the load as failed.
        if (moreModel == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        this.fragment.handleSongs(moreModel);
    }

    @Override
    public void onFailure(Call<MoreModel> call, Throwable t) {
        this.fragment.pausePaging();
        Toast.makeText(MyApplication.appContext, "Could not connect to the network. Try again", Toast.LENGTH_SHORT).show();
        // The failed flag lets the paginator show the error item set up in setupPaginator.
        this.fragment.paginator.setLoadFailed(true);
    }
}
