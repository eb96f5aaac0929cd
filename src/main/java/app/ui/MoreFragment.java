/*
 * Shows a two-column grid of songs for one category, fetched page by page. onViewCreated sets up
 * the views and reads the categoryId argument; only when that argument is present does it create
 * the adapter and the load-more paginator. Each onLoadMore then posts a filter request for
 * currentPage, and MoreCallback passes the reply to showResults, which appends the page to items
 * and rebuilds tracks. Tapping a song reaches playItem, which resumes or starts playback and,
 * through MoreProfileCallback, posts an analytics record built by buildUserParams.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrifen.geet.Activities.HomeScreen;
import com.norrifen.geet.Models.MoreModel.Datum;
import com.norrifen.geet.Models.MoreModel.MoreModel;
import com.norrifen.geet.Player.manager.PlayerManager;
import com.norrifen.geet.Player.manager.Song2;
import com.norrifen.geet.Utils.StringRegistry;
import com.norrifen.geet.Utils.db.RecentSongsDbHelper;
import com.norrifen.geet.R;
import com.norrifen.geet.Utils.MyApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.navigation.ApiService;
import app.network.ServiceLocator;
import app.ui.adapters.ErrorDialogAdapter;
import app.ui.adapters.MoreAdapter;

import paging.recycler.loadmore.helper.LoadMoreBuilder;
import paging.recycler.loadmore.helper.LoadMoreHelper;
import paging.recycler.loadmore.listener.LoadMoreListener;

public class MoreFragment extends BaseFragment implements LoadMoreListener {
    RecyclerView recyclerView;
    MoreAdapter adapter;
    ProgressBar progressBar;
    ArrayList<Song2> tracks;
    RecentSongsDbHelper recentSongsDb;
    StringRegistry favorites;

    FrameLayout container;

    LoadMoreHelper paginator;
    int pageSize = 10;
    /**
     * Zero-based page number. It advances only after a successful, non-empty page, so a failed or
     * empty load asks for the same page again.
     */
    int currentPage = 0;

    /**
     * Holds every page received so far; tracks is rebuilt from it each time.
     */
    List<Datum> items = new ArrayList<>();

    Song2 currentTrack;

    String categoryId;
    ApiService api;
    private String getCookie() {
        // Returns an empty string when no cookie is stored; the fragment must be attached for
        // getContext to be non-null.
        return getContext().getSharedPreferences("User_info", Context.MODE_PRIVATE).getString("Cookie", "");
    }

     /**
      * Needs the adapter already set on recyclerView, which refreshAdapter ensures by calling this
      * only right after creating it.
      */
     private void initPaginator() {
        LoadMoreBuilder builder = LoadMoreHelper.with(recyclerView);
        builder.setListener(this);
        builder.setErrorItem(new ErrorDialogAdapter());
        paginator = builder.build();
    }

    @Override

    public void onLoadMore() {
        // MoreCallback clears this flag through hideLoading on either outcome.
        paginator.setLoading(true);
        loadMore();
    }

    void hideLoading() {
        paginator.setLoading(false);
    }

    void readArguments() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            categoryId = bundle.getString("categoryId");
        }
    }


    public MoreFragment() {
        // Required empty public constructor
    }

    public void loadMore() {
        // Sends the cookie plus filterType "category", this categoryId, limit pageSize and the
        // current page; the reply goes to a new MoreCallback.
        api.getSongsByFilter(getCookie(),buildFilterParams("category", categoryId, pageSize, currentPage)).enqueue(new MoreCallback(this));

    }

    void refreshAdapter() {
        // The first call creates the adapter over tracks and then the paginator; later calls only
        // notify, which works because showResults refills that same list object.
        if (adapter == null) {
            adapter = new MoreAdapter(getContext(), tracks, this);
            recyclerView.setAdapter(adapter);
            initPaginator();
        }
        else
            adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more_, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        super.notifyVisibility(false);
        initViews(view);
        readArguments();
        // Without a categoryId argument no adapter or paginator is made, so no page is ever
        // requested.
        if (categoryId != null)
            refreshAdapter();
    }

    public void initViews(View view) {
        api = ServiceLocator.getClient().create(ApiService.class);
        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));

        progressBar = view.findViewById(R.id.progressBarMore);
        progressBar.setVisibility(View.GONE);

        recentSongsDb = new RecentSongsDbHelper(getContext());
        tracks = new ArrayList<Song2>();
        favorites = StringRegistry.getInstance();
        container = view.findViewById(R.id.container);

    }

    public void showResults(MoreModel response) {
        if (response.getSuccess() == 1) {
            // An empty page tells the paginator there is nothing more to load.
            if (response.getData().size() == 0)
                paginator.setNoMoreItems(true);
            else {
                // tracks is rebuilt from all accumulated items, not just the new page, so each
                // Song2's first two arguments are its overall position: after two pages of 10, the
                // second page's first song gets 10.
                tracks.clear();
                items.addAll(response.getData());
                currentPage++;
                for (int i = 0; i < items.size(); i++) {
                    // Songs whose id is in the shared favorites registry get true as the last
                    // argument; each track URL is server_url plus the track path.
                    if (favorites.contains(items.get(i).getId())) {
                        currentTrack = new Song2(i, i, items.get(i).getArtistName(), items.get(i).getTitle(), MyApplication.appContext.getString(R.string.server_url) + items.get(i).getTrackPath(), items.get(i).getTitle(), items.get(i).getDuration(), items.get(i).getCoverPath(), items.get(i).getId(), items.get(i).getGenre(), items.get(i).getCategory(), items.get(i).getArtist(), true);
                    } else {
                        currentTrack = new Song2(i, i, items.get(i).getArtistName(), items.get(i).getTitle(), MyApplication.appContext.getString(R.string.server_url) + items.get(i).getTrackPath(), items.get(i).getTitle(), items.get(i).getDuration(), items.get(i).getCoverPath(), items.get(i).getId(), items.get(i).getGenre(), items.get(i).getCategory(), items.get(i).getArtist(), false);
                    }
                    tracks.add(currentTrack);

                }
                refreshAdapter();
            }
        } else if (response.getSuccess() == 0) {
            // Concatenating with an empty string turns a null message into the text "null" instead
            // of throwing; any other status than 0 or 1 is ignored.
            Toast.makeText(getContext(), "" + response.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private JsonObject buildFilterParams(String filterType, String categoryId, int pageSize, int pageNumber) {
        Log.d("pagenumber", String.valueOf(pageNumber));
        JsonObject params = new JsonObject();
        try {
            JSONObject paramObject = new JSONObject();
            paramObject.put("filterType", filterType);
            // org.json drops a key whose value is null, so a null categoryId would leave _id out
            // of the body.
            paramObject.put("_id", categoryId);
            paramObject.put("limit", pageSize);
            paramObject.put("page", pageNumber);

            // Reparses the org.json text into the Gson JsonObject passed to the API; if a put
            // throws, an empty JsonObject is returned instead.
            params = (JsonObject) new JsonParser().parse(paramObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    public void playItem(int position) {
        Song2 clickedSong = tracks.get(position);
        if (clickedSong != null) {
            // Clicking the current song while it is paused resumes it. Any other click records the
            // song as recent, starts the account and analytics request chain, and plays the whole
            // tracks list from the clicked song.
            if (PlayerManager.getInstance().isCurrentSong(clickedSong) && !PlayerManager.getInstance().isPlaying()) {
                PlayerManager.getInstance().resume(clickedSong);
            } else {
                recentSongsDb = new RecentSongsDbHelper(getContext());
                recentSongsDb.saveRecentSong(clickedSong);
                // The request is asynchronous, so playback below starts without waiting for the
                // analytics chain.
                api.getCurrentAccount(getCookie()).enqueue(new MoreProfileCallback(this, clickedSong));
                ((HomeScreen) getActivity()).playSongList(clickedSong, tracks);
            }


        }
    }

    /**
     * Builds the analytics body that MoreProfileCallback posts. As in buildFilterParams, a failed
     * put yields an empty object and a null id is left out.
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
