/*
 * Shows the genres in a two-column grid and opens a GenreSongsFragment for a chosen genre.
 * onViewCreated sets up the views and the API proxy in initViews and only then calls loadGenres,
 * because loadGenres needs the api field. The reply goes to GenresCallback. A SnackbarHelper,
 * built once initSnackbarHelper runs, is shown or hidden as the fragment's user-visible hint
 * changes.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.norrifen.geet.Models.GenerPojo.Genre;
import com.norrifen.geet.Models.GenerPojo.GenresModel;
import com.norrifen.geet.R;
import com.norrifen.geet.Utils.SnackbarHelper;

import app.ui.adapter.song.GenreAdapter;
import app.network.ServiceLocator;
import app.navigation.ApiService;

import java.util.ArrayList;
import java.util.List;

public class GenreFragment extends BaseFragment {

    RecyclerView recyclerView;
    ProgressBar progressBar;
    FrameLayout container;

    List<Genre> genres;
    GenresModel genresModel;
    GenreAdapter adapter;
    ApiService api;


    SnackbarHelper snackbarHelper;

    /**
     * Reads the stored session cookie from the User_info preferences, or an empty string if none
     * was saved. The fragment must be attached, because getActivity is used.
     */
    private String getCookie() {
        return this.getActivity().getSharedPreferences("User_info", Context.MODE_PRIVATE).getString("Cookie", "");
    }

    final void loadGenres() {
        try {
            // Any exception thrown while building or enqueuing the call is printed, so the grid
            // simply stays unfilled.
            this.api.getGenres(this.getCookie()).enqueue(new GenresCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void initSnackbarHelper() {
        // The helper gets a GenreSnackbarProvider bound to this fragment and is then asked to show
        // itself only if the fragment is visible.
        this.snackbarHelper = new SnackbarHelper(new GenreSnackbarProvider(this));
        this.snackbarHelper.showIfVisible(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_genre, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initViews(view);
        this.loadGenres();
    }

    @Override
    public void setUserVisibleHint(boolean isVisisble) {
        super.setUserVisibleHint(isVisisble);
        // The helper is null until initSnackbarHelper runs, and the visible-hint callback can
        // arrive before that.
        if (this.snackbarHelper != null) {
            this.snackbarHelper.toggleSnackbar(isVisisble);
        }
    }

    private void initViews(View view) {
        // Uses the shared Retrofit client from ServiceLocator, so the proxy has the same base URL
        // and main-thread callbacks.
        this.api = ServiceLocator.getClient().create(ApiService.class);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        this.recyclerView.setHasFixedSize(true);
        // Two columns per row.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.getActivity(), 2));
        this.genres = new ArrayList();
        this.progressBar = (ProgressBar) view.findViewById(R.id.progressBarGenre);
        // The progress bar is made visible here, before the first request is sent.
        this.progressBar.setVisibility(View.VISIBLE);
        this.container = (FrameLayout) view.findViewById(R.id.reGenre);
    }

    public void openGenre(Genre item) {
        Bundle bundle = new Bundle();
        // The keys categoryId, photo and name must match the ones GenreSongsFragment.readArguments
        // reads; a renamed key leaves that field null there.
        bundle.putString("categoryId", item.getId());
        bundle.putString("photo", item.getPhoto());
        bundle.putString("name", item.getName());
        GenreSongsFragment songsFragment = new GenreSongsFragment();
        songsFragment.setSubtitle(item.getName());
        songsFragment.setArguments(bundle);
        // The songs fragment replaces the content of the reGenre container.
        this.replaceFragment(songsFragment, R.id.reGenre);
    }
}
