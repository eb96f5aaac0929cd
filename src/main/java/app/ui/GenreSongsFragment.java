/*
 * Pages through the songs of one genre. It reads the categoryId, photo and name arguments, shows
 * the genre image and name, and then fetches pages of 17 songs with filterType genre, starting at
 * page 0. loadSongs is private and only onLoadMore calls it, so no request goes out in
 * onViewCreated: the first page depends on the LoadMoreHelper, built with the adapter in
 * showSongs, calling onLoadMore. handleSongs turns each page into Song2 entries appended to songs.
 * Favourite toggles update the flag locally before their requests, and playSong hands the whole
 * list to HomeScreen.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrifen.geet.Activities.HomeScreen;
import com.norrifen.geet.Models.MoreModel.Datum;
import com.norrifen.geet.Models.MoreModel.MoreModel;
import com.norrifen.geet.Player.manager.PlayerManager;
import com.norrifen.geet.Player.manager.Song2;
import com.norrifen.geet.R;
import com.norrifen.geet.Utils.StringRegistry;
import com.norrifen.geet.Utils.db.RecentSongsDbHelper;
import com.norrifen.geet.Utils.MyApplication;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.ui.adapter.song.SongAdapter;
import app.network.ServiceLocator;
import app.navigation.ApiService;
import paging.recycler.loadmore.helper.LoadMoreBuilder;
import paging.recycler.loadmore.helper.LoadMoreHelper;
import paging.recycler.loadmore.listener.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GenreSongsFragment extends BaseFragment implements LoadMoreListener {

    RecyclerView recyclerView;
    RoundedImageView genreImageView;
    TextView genreNameView;
    FrameLayout container;

    List<Datum> items;
    ArrayList<Song2> songs;

    SongAdapter adapter;
    ApiService api;

    String categoryId;
    String photoPath;
    String categoryName;
    int page;
    int pageSize;
    LoadMoreHelper refreshHelper;

    RecentSongsDbHelper recentSongsDb;

    StringRegistry stringRegistry;
    Song2 currentSong, tempSong;


    /**
     * Starts at page 0 with 17 songs per page. songs is created here so the adapter can be built
     * over it before any page arrives.
     */
    public GenreSongsFragment() {
        this.page = 0;
        this.pageSize = 17;
        this.songs = new ArrayList();
    }


    /**
     * Clears the loading flag set in onLoadMore. It needs refreshHelper, which exists only after
     * showSongs has built the adapter.
     */
    final void hideLoading() {
        this.refreshHelper.setLoading(false);
    }

    private void loadSongs() {
        // For page 2 the body is {"filterType":"genre","_id":categoryId,"limit":17,"page":2}, and
        // the reply goes to GenreSongsCallback.
        JsonObject jsonObject = this.buildSongPageParams("genre", this.categoryId, this.pageSize, this.page);
        this.api.getMoreSongs(this.getCookie(), jsonObject).enqueue(new GenreSongsCallback(this));
    }

    /**
     * Session cookie from the User_info preferences, or an empty string if none is stored.
     */
    private String getCookie() {
        return this.getActivity().getSharedPreferences("User_info", Context.MODE_PRIVATE).getString("Cookie", "");
    }

    private void readArguments() {
        Bundle bundle = this.getArguments();
        // Without arguments, categoryId stays null, and onViewCreated then creates no adapter or
        // load-more helper.
        if (bundle != null) {
            this.categoryId = bundle.getString("categoryId");
            this.photoPath = bundle.getString("photo");
            this.categoryName = bundle.getString("name");
            // The photo path is appended to server_url, and the placeholder shows until the image
            // loads.
            RequestCreator req = Picasso.get().load(MyApplication.appContext.getString(R.string.server_url) + this.photoPath);
            req.placeholder(R.drawable.bg_default_album_art);
            req.into(this.genreImageView);
            this.genreNameView.setText(this.categoryName);
        }
    }

    private void showSongs() {
        // The first call builds the adapter over the songs list and attaches the load-more helper.
        // Later calls only notify, because the adapter already holds the same list object that
        // handleSongs appends to.
        if (this.adapter == null) {
            this.adapter = new SongAdapter(this.getContext(), this.songs, this);
            this.recyclerView.setAdapter(this.adapter);
            this.setupRefresher();
        } else {
            this.adapter.notifyDataSetChanged();
        }
    }

    private void setupRefresher() {
        // This fragment becomes the load-more listener, so the helper's requests come back through
        // onLoadMore.
        LoadMoreBuilder initBuilder = LoadMoreHelper.with(this.recyclerView);
        initBuilder.setListener(this);
        this.refreshHelper = initBuilder.build();
    }

    /**
     * The flag is set and the list redrawn before the request is sent. The position goes to
     * SongFavoriteCallback with the request.
     */
    public void favorite(int position) {
        this.songs.get(position).setFavorite(true);//mutates the local song object
        this.adapter.notifyDataSetChanged();
        this.api.markFavourite(this.getCookie(), this.songs.get(position).getSongId()).enqueue(new SongFavoriteCallback(this, position));
    }

    /**
     * Mirrors favorite: the flag is cleared and redrawn first, then the unfavourite request
     * carries the row position to SongUnfavoriteCallback.
     */
    public void unfavorite(int position) {
        this.songs.get(position).setFavorite(false);
        this.adapter.notifyDataSetChanged();
        this.api.markUnfavourite(this.getCookie(), this.songs.get(position).getSongId()).enqueue(new SongUnfavoriteCallback(this, position));
    }

    @Override
    public void onLoadMore() {
        // The loading flag is set before the request is sent; hideLoading clears it.
        this.refreshHelper.setLoading(true);
        this.loadSongs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_genre_song, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        super.notifyVisibility(false);
        // initViews must run before readArguments, because readArguments writes into
        // genreImageView and genreNameView.
        this.initViews(view);
        this.readArguments();
        if (categoryId != null) {
            this.showSongs();
        }
    }

    private void initViews(View view) {
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_genre);
        this.genreImageView = (RoundedImageView) view.findViewById(R.id.genreImage);
        this.genreNameView = (TextView) view.findViewById(R.id.genreName);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        this.api = ServiceLocator.getClient().create(ApiService.class);
        this.items = new ArrayList();
        // Its contents decide which songs handleSongs marks as favourites.
        this.stringRegistry = StringRegistry.getInstance();
        this.container = (FrameLayout) view.findViewById(R.id.frameLayoutGenreSong);
    }

    void handleSongs(MoreModel moreModel) {
        // items holds only the current page and is cleared on every reply, while songs keeps
        // growing across pages.
        items.clear();
        if (moreModel.getSuccess() == 1) {
            // An empty page stops paging and leaves page unchanged.
            if (moreModel.getData().size() == 0) {
                this.refreshHelper.setNoMoreItems(true);
            } else {
                this.items.addAll(moreModel.getData());
                // page moves forward once for each non-empty page, so the next loadSongs asks for
                // the following page.
                ++this.page;
                // Song2 indices restart at 0 for every page: a first page of 17 gives indices 0 to
                // 16, and the second page uses 0 to 16 again.
                for (int i = 0; i < this.items.size(); i++) {

                    // A song whose id is in stringRegistry is created with the favourite flag
                    // true. The track path gets the server_url prefix, and the cover path is
                    // passed as received.
                    if (stringRegistry.contains(items.get(i).getId())) {
                        tempSong = new Song2(i, i, this.items.get(i).getArtistName(),
                                this.items.get(i).getTitle(), MyApplication.appContext.getString(R.string.server_url) + this.items.get(i).getTrackPath(),
                                this.items.get(i).getTitle(), this.items.get(i).getDuration(),
                                this.items.get(i).getCoverPath(), this.items.get(i).getId(),
                                this.items.get(i).getGenre(), this.items.get(i).getCategory(),
                                this.items.get(i).getArtist(), true);
                    } else {
                        tempSong = new Song2(i, i, this.items.get(i).getArtistName(),
                                this.items.get(i).getTitle(), MyApplication.appContext.getString(R.string.server_url) + this.items.get(i).getTrackPath(),
                                this.items.get(i).getTitle(), this.items.get(i).getDuration(),
                                this.items.get(i).getCoverPath(), this.items.get(i).getId(),
                                this.items.get(i).getGenre(), this.items.get(i).getCategory(),
                                this.items.get(i).getArtist(), false);
                    }

                    this.songs.add(tempSong);
                }
                // showSongs only notifies here, because the adapter already wraps the songs list.
                this.showSongs();
            }
        } else if (moreModel.getSuccess() == 0) {
            // Only a success of 0 shows the Snackbar; any other value is ignored. An exception
            // from building the Snackbar is printed rather than thrown.
            try {
                Snackbar.make(this.container, "Could not connect to the network", Snackbar.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes the song at the given position in the accumulated list and either resumes it or starts
     * the whole list from it.
     */
    public void playSong(int position) {
        this.currentSong = this.songs.get(position);
        if (currentSong != null) {
            // When this song is already loaded in the player and paused, it resumes without saving
            // it again or sending analytics.
            if (PlayerManager.getInstance().isCurrentSong(currentSong) && !PlayerManager.getInstance().isPlaying()) {
                PlayerManager.getInstance().resume(currentSong);
            } else {
                // Otherwise the song is saved to the recent-songs database first, and then the
                // account request and playback start.
                recentSongsDb = new RecentSongsDbHelper(getContext());
                recentSongsDb.saveRecentSong(currentSong);
                // Playback does not wait for this reply. The host activity must be a HomeScreen,
                // because of the cast on the next line.
                this.api.getCurrentAccount(this.getCookie()).enqueue(new SongProfileCallback(this));
                ((HomeScreen) this.getActivity()).playSongList(currentSong, songs);
            }
        }
    }

    /**
     * Builds the body with org.json and then re-parses its text into a Gson JsonObject for
     * Retrofit. If a JSONException occurs, the empty JsonObject created first is returned.
     */
    private JsonObject buildSongPageParams(String filterType, String categoryId, int pageSize, int page) {
        JsonObject jsonObject = new JsonObject();
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("filterType", filterType);
            jsonBody.put("_id", categoryId);
            jsonBody.put("limit", pageSize);
            jsonBody.put("page", page);

            jsonObject = (JsonObject) new JsonParser().parse(jsonBody.toString());
        } catch (JSONException jsonEx) {
            jsonEx.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Same build-and-re-parse pattern as the page body, with user, song, genre, artist and
     * category ids. It is package-private so a callback in this package can use it, and it returns
     * an empty object on JSONException.
     */
    final JsonObject buildSongParams(String userId, String songId, String genreId,
                                         String artistId, String categoryId) {
        JsonObject jsonObject = new JsonObject();

        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("userId", userId);
            jsonBody.put("songId", songId);
            jsonBody.put("genreId", genreId);
            jsonBody.put("artistId", artistId);
            jsonBody.put("categoryId", categoryId);

            jsonObject = (JsonObject) new JsonParser().parse(jsonBody.toString());
        } catch (JSONException jsonEx) {
            jsonEx.printStackTrace();
        }
        return jsonObject;
    }
}
