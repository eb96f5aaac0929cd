/*
 * Shows the songs of one playlist and lets the user play them or remove one through a popup menu.
 * On view creation it wires the views, reads the playlist id and name from arguments, and requests
 * the playlist detail. PlaylistSongsCallback passes the result to handleSongs, which converts each
 * song into a Song2 in queue. The adapter and the player both work on queue. SongMenuClickListener
 * reads playlistId, adapter and getCookie from this fragment to remove a song.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.playlist.SongAdapter;
import app.navigation.ApiService;
import app.network.ServiceLocator;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrifen.geet.Activities.HomeScreen;
import com.norrifen.geet.Models.DisplaySongsPlaylistModels.DisplaySongsPlaylistModel;
import com.norrifen.geet.Models.DisplaySongsPlaylistModels.Song;
import com.norrifen.geet.Player.manager.PlayerManager;
import com.norrifen.geet.Player.manager.Song2;
import com.norrifen.geet.R;
import com.norrifen.geet.Utils.MyApplication;
import com.norrifen.geet.Utils.StringRegistry;
import com.norrifen.geet.Utils.db.RecentSongsDbHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaylistDetailFragment extends BaseFragment {

    RecyclerView recyclerView;
    SongAdapter adapter;
    RecentSongsDbHelper recentSongsDb;

    ApiService api;

    TextView playlistNameView,noSongView;
    ProgressBar progressBar;

    /**
     * Raw songs from the server. handleSongs appends to this list and queue holds the converted
     * copies.
     */
    List<Song> songs;

    StringRegistry favorites;

    String playlistId,playlistName;

    /**
     * initViews replaces this initial list each time the view is created.
     */
    ArrayList<Song2> queue=new ArrayList<>();


    Song2 currentSong;

    /**
     * Uses the application context, so it does not depend on the fragment being attached. Returns
     * an empty string when no cookie is stored.
     */
    final String getCookie() {
        return MyApplication.appContext.getSharedPreferences("User_info", Context.MODE_PRIVATE).getString("Cookie", "");
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        // Without arguments, playlistId stays null and the detail request is still sent.
        if (arguments != null) {
            this.playlistId = arguments.getString("playlistId");
            this.playlistName = arguments.getString("playlistName");
            this.playlistNameView.setText(playlistName);
        }
    }

    private void loadPlaylistSongs() {
        api.getPlaylistDetail(this.getCookie(), this.playlistId).enqueue(new PlaylistSongsCallback(this));
    }

    /**
     * handleSongs is the only caller in this class. The first call creates the adapter over queue
     * with the playlist id.
     */
    private void showSongs() {
        if (adapter == null) {
            adapter = new SongAdapter(getContext(), queue,this,playlistId);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playlist_item_details, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        super.notifyVisibility(false);
        initViews(view);
        // The order matters: initViews creates the name view that readArguments fills, and
        // readArguments sets the playlistId that loadPlaylistSongs sends.
        readArguments();
        loadPlaylistSongs();
    }

    private void initViews(View view) {
        noSongView=view.findViewById(R.id.no_song_found_txt);
        recyclerView = view.findViewById(R.id.recyclerViewPlaylistDetails);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        playlistNameView = view.findViewById(R.id.playlistNameTxt);
        api = ServiceLocator.getClient().create(ApiService.class);
        songs = new ArrayList<>();
        queue = new ArrayList<>();
        // Reset together with queue so that showSongs builds a new adapter for the new
        // RecyclerView when the view is recreated.
        adapter = null;
        progressBar = view.findViewById(R.id.progressBarPlaylistDetail);
        progressBar.setVisibility(View.VISIBLE);
        favorites = StringRegistry.getInstance();
    }

    /**
     * For example, a success response with three songs gives queue entries indexed 0, 1 and 2,
     * each flagged favorite if its id is in the registry. Success 1 with no songs, or success 0,
     * shows the no-song text. Any other value does nothing.
     */
    void handleSongs(DisplaySongsPlaylistModel playlistModel) {
        int success = playlistModel.getSuccess();
        int i = 0;
        if (success == 1) {
            // Only the first data entry's songs are used, so a success response is expected to
            // have at least one entry.
            this.songs.addAll(playlistModel.getData().get(0).getSongs());
            if (this.songs.size() > 0) {
                while (i < this.songs.size()) {
                    Song2 song;
                    // The two branches differ only in the final favorite flag.
                    if (this.favorites.contains(this.songs.get(i).getId())) {
                        song = new Song2(i, i, this.songs.get(i).getArtistName(), this.songs.get(i).getTitle(), MyApplication.appContext.getString(R.string.server_url) + this.songs.get(i).getTrackPath(), this.songs.get(i).getTitle(), this.songs.get(i).getDuration(), MyApplication.appContext.getString(R.string.server_url) + this.songs.get(i).getCoverPath(), this.songs.get(i).getId(), this.songs.get(i).getGenre(), this.songs.get(i).getCategory(), this.songs.get(i).getArtist(), true);
                    } else {
                        song = new Song2(i, i, this.songs.get(i).getArtistName(), this.songs.get(i).getTitle(), MyApplication.appContext.getString(R.string.server_url) + this.songs.get(i).getTrackPath(), this.songs.get(i).getTitle(), this.songs.get(i).getDuration(), MyApplication.appContext.getString(R.string.server_url) + this.songs.get(i).getCoverPath(), this.songs.get(i).getId(), this.songs.get(i).getGenre(), this.songs.get(i).getCategory(), this.songs.get(i).getArtist(), false);
                    }
                    this.queue.add(song);
                    i++;
                }
                this.showSongs();
            } else {
                this.noSongView.setVisibility(View.VISIBLE);
            }
        }  else if (playlistModel.getSuccess() == 0) {
            this.noSongView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Resumes the chosen song if it is the paused current song. Otherwise it records the song in
     * the recent-songs database, requests the current account, and plays queue from this song
     * through HomeScreen, which must be the host activity.
     */
    public void playSong( int songNumber) {
        currentSong=queue.get(songNumber);
         if (currentSong !=null) {

            //same song but paused
            if (PlayerManager.getInstance().isCurrentSong(currentSong) && !PlayerManager.getInstance().isPlaying()) {
                PlayerManager.getInstance().resume(currentSong);
            }
            else{
                recentSongsDb=new RecentSongsDbHelper(getContext());
                recentSongsDb.saveRecentSong(currentSong);

                api.getCurrentAccount(getCookie() ).enqueue(new ProfileAnalyticsCallback(this));
                ((HomeScreen)getActivity()).playSongList(currentSong,queue);
            }
        }
    }

    /**
     * Builds with org.json and re-parses into a Gson JsonObject. On a JSONException, the empty
     * object is returned.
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
     * Every item of menu_contextual goes to the same listener, which does not check which item was
     * chosen.
     */
    public void showSongMenu(Button button, List<Song2> list, int i) {
        PopupMenu popup = new PopupMenu(getContext(), button);
        popup.getMenuInflater().inflate(R.menu.menu_contextual, popup.getMenu());
        popup.setOnMenuItemClickListener(new SongMenuClickListener(this, list, i));
        popup.show();
    }

    /**
     * For example, ("p1", "s9") yields {"playlistId":"p1","songId":"s9"}. On a JSONException, the
     * empty object is returned.
     */
    final JsonObject buildPlaylistParams(String playlistId, String songId) {
        JsonObject songParams = new JsonObject();
        try {
            JSONObject paramObject = new JSONObject();
            paramObject.put("playlistId", playlistId);
            paramObject.put("songId", songId);
            songParams = (JsonObject) new JsonParser().parse(paramObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return songParams;
    }
}
