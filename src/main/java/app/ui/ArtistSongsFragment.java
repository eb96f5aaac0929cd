/*
 * Lists an artist's songs page by page and lets the user play, favorite or unfavorite them.
 * Arguments supply the artist id, photo and name. Once a non-null id is read, showSongs builds the
 * adapter over the shared songs list and attaches a load-more paginator, whose onLoadMore requests
 * a page. ArtistSongsCallback returns each page to handleSongs, which turns the items into Song2
 * entries, appends them to songs and advances page. The same songs list goes to both the adapter
 * and the player, so positions from the adapter index straight into it.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.adapter.artist.ArtistSongAdapter;
import app.ui.adapters.ErrorDialogAdapter;
import app.navigation.ApiService;
import app.network.ServiceLocator;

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
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import paging.recycler.loadmore.helper.LoadMoreBuilder;
import paging.recycler.loadmore.helper.LoadMoreHelper;
import paging.recycler.loadmore.listener.LoadMoreListener;

public class ArtistSongsFragment extends BaseFragment  implements LoadMoreListener {

    ApiService api;
    String categoryId;

    TextView artistNameView;
    ImageView artistImage;

    /**
     * Scratch holder that handleSongs reuses for each item it converts.
     */
    Song2 tempSong;
    ArtistSongAdapter adapter;
    RecyclerView songsView;
    /**
     * Holds only the latest page's raw data. handleSongs clears it before each page.
     */
    List<Datum> items;
    /**
     * Grows across all pages. It is the list that is displayed, favorited and played.
     */
    ArrayList<Song2> songs;

    String artistName,photo;

    Song2 currentSong;

    StringRegistry favorites;

    /**
     * Page number sent with the next request. It starts at 0 and advances only when a page returns
     * items.
     */
    int page=0;
    int pageSize=10;

    /**
     * Created in setupPaginator. onLoadMore, pausePaging and ArtistSongsCallback dereference it,
     * so they depend on showSongs having run once.
     */
    LoadMoreHelper paginator;
    RecentSongsDbHelper recentSongsDb;

    /**
     * Returns the stored cookie, or an empty string if none is stored. getContext requires the
     * fragment to be attached.
     */
    final String getCookie() {
        return this.getContext().getSharedPreferences("User_info", Context.MODE_PRIVATE).getString("Cookie", "");
    }

    public ArtistSongsFragment() {
        this.items = new ArrayList();
        this.songs = new ArrayList();
    }

    /**
     * Writes into artistImage and artistNameView, so initViews must run first. With no arguments,
     * categoryId stays null and onViewCreated shows nothing.
     */
    private void readArguments() {
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.categoryId = arguments.getString("categoryId");
            this.photo=arguments.getString("photo");
            this.artistName=arguments.getString("name");
            // The image URL is the server_url resource with the photo path appended. The
            // placeholder shows until the load finishes.
            RequestCreator creator = Picasso.get().load(MyApplication.appContext.getString(R.string.server_url) + photo);
            creator.placeholder(R.drawable.bg_default_album_art);
            creator.into(artistImage);

            artistNameView.setText(artistName);
        }
    }

    /**
     * The first call builds the adapter and paginator. Later calls only refresh the view after
     * songs has grown.
     */
    private void showSongs() {
        if (adapter == null) {
            adapter = new ArtistSongAdapter(getContext(), this.songs,this);
            songsView.setAdapter(adapter);
            this.setupPaginator();
        } else {
          adapter.notifyDataSetChanged();
        }
    }

    private void setupPaginator() {
        LoadMoreBuilder builder = LoadMoreHelper.with(songsView);

        builder.setListener(this);
        builder.setErrorItem(new ErrorDialogAdapter());
        this.paginator = builder.build();
    }

    /**
     * The local flag is set and the list redrawn before the request goes out, so the change shows
     * at once. The callback receives the position.
     */
    public void favorite(  int songNumber) {


        songs.get(songNumber).setFavorite(true);
        adapter.notifyDataSetChanged();

            api.markFavourite(getCookie(), songs.get(songNumber).getSongId()).enqueue(new ArtistSongFavoriteCallback(this, songNumber));

    }

    /**
     * Mirror of favorite: clears the flag locally, then sends the unfavourite request for the same
     * position.
     */
    public void unfavorite(  int songNumber) {

            songs.get(songNumber).setFavorite(false);
            adapter.notifyDataSetChanged();

            api.markUnfavourite(getCookie(), songs.get(songNumber).getSongId()).enqueue(new ArtistSongUnfavoriteCallback(this, songNumber));

    }

    /**
     * Called by the load-more helper. It sets the loading state before the request, and
     * pausePaging clears it when a response or failure arrives.
     */
    @Override
    public void onLoadMore() {
        this.paginator.setLoading(true);
        this.loadSongs();
    }

    public void pausePaging() {
        this.paginator.setLoading(false);
    }

    public void loadSongs() {
        // Asks for pageSize songs filtered by artist id at the current page. For example, limit 10
        // with page 0, then page 1 after the first non-empty page.
        api.getFilteredSongs(this.getCookie(), this.buildSongPageParams("artist", this.categoryId, this.pageSize, this.page)).enqueue(new ArtistSongsCallback(this));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_artist_song, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        super.notifyVisibility(false);
        this.initViews(view);
        this.readArguments();
        if (this.categoryId != null) {
            this.showSongs();
        }

    }

    private void initViews(View view) {
        this.songsView = (RecyclerView)view.findViewById(R.id.artistSongsRecyclerView);
        this.artistNameView=view.findViewById(R.id.artistName);
        this.artistImage=view.findViewById(R.id.artistImage);

        this.songsView.setHasFixedSize(true);
        this.songsView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        this.api = ServiceLocator.getClient().create(ApiService.class);
        this.favorites = StringRegistry.getInstance();
    }

    /**
     * For success 1, an empty data list ends paging, and a non-empty list is converted and
     * appended. Success 0 shows a network toast. Any other value changes nothing after items is
     * cleared.
     */
    void handleSongs(MoreModel moreModel) {
        this.items.clear();
        int success = moreModel.getSuccess();
        int i = 0;
        if (success == 1) {
            if (moreModel.getData().size() == 0) {
                this.paginator.setNoMoreItems(true);
            } else {
                this.items.addAll(moreModel.getData());
                this.page++;

                // The index i passed as Song2's first two arguments counts from 0 within this page
                // only. On a second page of 10, the first new song gets 0 while it sits at
                // position 10 of songs.
                while(i < this.items.size()) {

                        // Favorite state comes from the StringRegistry of song ids. The two
                        // branches differ only in the final boolean.
                        if (this.favorites.contains(this.items.get(i).getId())) {
                            tempSong = new Song2(i, i, this.items.get(i).getArtistName(), this.items.get(i).getTitle(), MyApplication.appContext.getString(R.string.server_url) + this.items.get(i).getTrackPath(), this.items.get(i).getTitle(), this.items.get(i).getDuration(), MyApplication.appContext.getString(R.string.server_url) + this.items.get(i).getCoverPath(), this.items.get(i).getId(), this.items.get(i).getGenre(), this.items.get(i).getCategory(), this.items.get(i).getArtist(), true);
                        } else {
                          tempSong = new Song2(i, i, this.items.get(i).getArtistName(), this.items.get(i).getTitle(), MyApplication.appContext.getString(R.string.server_url) + this.items.get(i).getTrackPath(), this.items.get(i).getTitle(), this.items.get(i).getDuration(), MyApplication.appContext.getString(R.string.server_url) + this.items.get(i).getCoverPath(), this.items.get(i).getId(), this.items.get(i).getGenre(), this.items.get(i).getCategory(), this.items.get(i).getArtist(), false);
                        }
                        this.songs.add(tempSong);


                    ++i;
                }

                // Refreshes the existing adapter. On the first page it creates the adapter if
                // showSongs has not run yet.
                this.showSongs();
            }
        } else if (moreModel.getSuccess() == 0) {
            Toast.makeText(this.getContext(), "Could not connect to the network. Try again", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * If the chosen song is the player's current song and is paused, it resumes. Otherwise the
     * song is saved to the recent-songs database, the current account is requested, and the whole
     * songs list is played starting at the choice. This needs the host activity to be HomeScreen.
     */
    public void playSong( int songNumber) {

        currentSong=songs.get(songNumber);

        if (currentSong !=null) {

            //same song but paused
            if (PlayerManager.getInstance().isCurrentSong(currentSong) && !PlayerManager.getInstance().isPlaying()) {
                PlayerManager.getInstance().resume(currentSong);
            }
            else{

                recentSongsDb=new RecentSongsDbHelper(getContext());
                recentSongsDb.saveRecentSong(currentSong);

                api.getCurrentAccount(getCookie() ).enqueue(new ArtistSongsProfileCallback(this));

                ((HomeScreen)getActivity()).playSongList(currentSong,songs);
            }
        }
    }




    /**
     * Builds the object with org.json, then re-parses its text into a Gson JsonObject. A
     * JSONException leaves the empty object that was created first.
     */
    final JsonObject buildSongParams(String userId, String songId, String genreId, String artistId, String categoryId) {
        JsonObject songParams = new JsonObject();
        try {
            JSONObject paramObject = new JSONObject();
            paramObject.put("userId", userId);
            paramObject.put("songId", songId);
            paramObject.put("genreId", genreId);
            paramObject.put("artistId", artistId);
            paramObject.put("categoryId", categoryId);
            songParams = (JsonObject) new JsonParser().parse(paramObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return songParams;
    }

    /**
     * For example, artist id X with limit 10 and page 2 yields
     * {"filterType":"artist","_id":"X","limit":10,"page":2}. On a JSONException, an empty object
     * is returned.
     */
    final private JsonObject buildSongPageParams(String filterType, String id, int limit, int page) {
        JsonObject songParams = new JsonObject();
        try {
            JSONObject paramObject = new JSONObject();
            paramObject.put("filterType", filterType);
            paramObject.put("_id", id);
            paramObject.put("limit", limit);
            paramObject.put("page", page);
            songParams = (JsonObject) new JsonParser().parse(paramObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return songParams;
    }


}
