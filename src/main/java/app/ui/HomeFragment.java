/*
 * Hosts the home screen. Once the view exists it sets up the list, the progress bar, the API
 * client and the favorites state, then requests the user's favorites through FavoritesCallback.
 * Every request carries the session cookie stored in the "User_info" preferences. loadSongs
 * fetches categories through SongByCategoryCallback, and openCategory swaps in a MoreFragment.
 * playTrack either resumes the paused current track, or records the track as recent, enqueues an
 * account lookup for ProfileSongCallback and starts list playback through the HomeScreen activity.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrifen.geet.Activities.HomeScreen;
import com.norrifen.geet.Models.DisplayFavoritesModel.Song;
import com.norrifen.geet.Models.HomeScreenModels.Datum;
import com.norrifen.geet.Models.HomeScreenModels.SongByCategoryModel;
import com.norrifen.geet.Player.manager.PlayerManager;
import com.norrifen.geet.Player.manager.Song2;
import com.norrifen.geet.Utils.SnackbarHelper;
import com.norrifen.geet.Utils.StringRegistry;
import com.norrifen.geet.Utils.db.RecentSongsDbHelper;
import com.norrifen.geet.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.navigation.ApiService;
import app.network.ServiceLocator;
import app.ui.adapter.home.HomeCategoryAdapter;

public class HomeFragment extends BaseFragment {

    View rootView;
    ProgressBar progressBar;
    FrameLayout container;

    SongByCategoryModel response;

    RecyclerView recyclerView;
    List<Datum> songs;
    HomeCategoryAdapter adapter;
    /**
     * Null until showNetworkError first runs. setUserVisibleHint only toggles the snackbar once
     * this exists.
     */
    SnackbarHelper networkMonitor;

    ApiService api;
    /**
     * The shared instance returned by StringRegistry.getInstance(), not a per-fragment copy.
     */
    StringRegistry favoriteIds;
    List<Song> favorites;

    /**
     * Returns the saved cookie, or an empty string if none is stored. It also returns an empty
     * string if the lookup throws, for example when getActivity() is null after the fragment
     * detaches.
     */
    private String getCookie() {
        try {
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("User_info", Context.MODE_PRIVATE);
            return sharedPreferences.getString("Cookie", "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The category reply is delivered to SongByCategoryCallback, which holds this fragment.
     */
    final void loadSongs() {
        api.getCategories(getCookie()).enqueue(new SongByCategoryCallback(this));
    }

    private void loadFavorites() {
        api.getFavourites(getCookie()).enqueue(new FavoritesCallback(this));
    }

    public void showNetworkError() {
        // Each call builds a new helper around a NetworkErrorSnackbar and stores it, so later
        // visibility changes can toggle it.
        networkMonitor = new SnackbarHelper(new NetworkErrorSnackbar(this));
        networkMonitor.showIfVisible(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first, because loadFavorites uses api, which initViews creates.
        initViews(view);
        loadFavorites();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before any network error has occurred, while networkMonitor is still
        // null.
        if (networkMonitor != null)
            networkMonitor.toggleSnackbar(isVisibleToUser);
    }

    private void initViews(View view) {
        api = ServiceLocator.getClient().create(ApiService.class);
        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        progressBar = view.findViewById(R.id.progressBarHome);
        // Shown at once, before the favorites request is even enqueued.
        progressBar.setVisibility(View.VISIBLE);
        container = view.findViewById(R.id.frameLayoutHome);
        favoriteIds = StringRegistry.getInstance();
        favorites = new ArrayList<>();
    }

    /**
     * The id travels in the arguments bundle under "categoryId", while the name is set directly as
     * the subtitle. The new fragment replaces the content of frameLayoutHome.
     */
    public void openCategory(String categoryId, String categoryName) {
        MoreFragment moreFragment = new MoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", categoryId);
        moreFragment.setArguments(bundle);
        moreFragment.setSubtitle(categoryName);
        replaceFragment(moreFragment, R.id.frameLayoutHome);
    }

    public void playTrack(Song2 track, ArrayList<Song2> tracks) {
        if (track != null) {
            // Tapping the current track while it is paused resumes it. Any other tap, on a
            // different track or on the current one while it plays, restarts playback of the given
            // list from that track.
            if (PlayerManager.getInstance().isCurrentSong(track) && !PlayerManager.getInstance().isPlaying()) {
                PlayerManager.getInstance().resume(track);
            } else {
                RecentSongsDbHelper recentSongsDbHelper = new RecentSongsDbHelper(getContext());
                recentSongsDbHelper.saveRecentSong(track);
                // The account lookup is asynchronous and does not delay playback.
                // ProfileSongCallback is given the track it concerns.
                api.getCurrentAccount(getCookie()).enqueue(new ProfileSongCallback(this, track));
                ((HomeScreen) getActivity()).playSongList(track, tracks);
            }
        }
    }

    /**
     * Fills an org.json object, then reparses its text with Gson to get a Gson JsonObject.
     * JSONObject.put drops a key whose value is null, so a null genreId gives an object with only
     * four keys. On JSONException the empty object is returned.
     */
    final JsonObject buildUserParams(String userId, String songId, String genreId, String artistId, String categoryId) {
        JsonObject params = new JsonObject();
        try {
            JSONObject paramObject = new JSONObject();
            paramObject.put("userId", userId);
            paramObject.put("songId", songId);
            paramObject.put("genreId", genreId);
            paramObject.put("artistId", artistId);
            paramObject.put("categoryId", categoryId);

            params = (JsonObject) new JsonParser().parse(paramObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

}
