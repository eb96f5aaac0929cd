/*
 * Runs the search screen. Once the view exists it wires the text field's editor action and the
 * search button, and shows saved past searches through HistoryAdapter when there are any. A query
 * can come from typing, from setQuery, or from a speech-recognition result under request code 10.
 * Each query goes to searchSongs with the session cookie, and SearchCallback handles the reply.
 * playSong plays an entry of songs chosen by index and records it as currentSong before asking for
 * the account through SearchProfileCallback.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrifen.geet.Activities.HomeScreen;
import com.norrifen.geet.Models.SearchModel.Datum;
import com.norrifen.geet.Player.manager.PlayerManager;
import com.norrifen.geet.Player.manager.Song2;
import com.norrifen.geet.R;
import com.norrifen.geet.Utils.StringRegistry;
import com.norrifen.geet.Utils.db.RecentSongsDbHelper;
import com.norrifen.geet.Utils.db.SearchDbHelper;

import app.ui.search.HistoryAdapter;
import app.ui.search.SearchAdapter;
import app.network.ServiceLocator;
import app.navigation.ApiService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchFragment extends BaseFragment {

    RecyclerView recyclerView;
    EditText searchInput;
    TextView noSongText;
    ImageView searchButton;

    ApiService api;
    StringRegistry stringRegistry;
    SearchDbHelper searchDb;

    List<Datum> results;
    ArrayList<String> searches;
    /**
     * Read by index in playSong and passed whole as the play queue.
     */
    ArrayList<Song2> songs;

    SearchAdapter adapter;
    /**
     * The last song passed through playSong. It is assigned before the null check.
     */
    Song2 currentSong;


    final void search(String query) {
        this.api.searchSongs(this.getCookie(), query).enqueue(new SearchCallback(this, query));
    }

    /**
     * Returns the stored cookie, or an empty string when none is saved. It needs an attached
     * activity.
     */
    private String getCookie() {
        return this.getActivity().getSharedPreferences("User_info", Context.MODE_PRIVATE)
                .getString("Cookie", "");
    }

    private void loadSearchHistory() {
        // Creates a new helper, replacing the one made in initViews. History is shown only when at
        // least one search is stored; otherwise the list is left without an adapter.
        this.searchDb = new SearchDbHelper(this.getContext());
        this.searches = this.searchDb.getSearches();
        if (this.searches.size() > 0) {
            HistoryAdapter historyAdapter = new HistoryAdapter(this.getContext(), this.searches, this);
            this.recyclerView.setAdapter(historyAdapter);
            historyAdapter.notifyDataSetChanged();
        }
    }

    public void setQuery(String query) {
        // Fills the input so the box matches the results, then runs the search.
        this.searchInput.setText(query);
        this.search(query);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 is handled, and its data is read as speech-recognition results.
        // Other codes are ignored.
        switch (requestCode) {
            case 10:
                if (resultCode == Activity.RESULT_OK && null != data) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Only the first result is used, and an empty first result is ignored.
                    if (result.get(0).length() > 0) {
                        this.searchInput.setText(result.get(0));
                        this.search(result.get(0));
                    }
                }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must come before loadSearchHistory, which needs recyclerView.
        this.initViews(view);
        this.loadSearchHistory();
    }

    public void initViews(View view) {
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerviewNew);
        this.searchInput = (EditText) view.findViewById(R.id.editTextSongs);
        this.results = new ArrayList();
        this.noSongText = (TextView) view.findViewById(R.id.noSongTxt);
        this.searches = new ArrayList();
        this.songs = new ArrayList();
        this.searchDb = new SearchDbHelper(this.getContext());
        this.api = ServiceLocator.getClient().create(ApiService.class);
        this.stringRegistry = StringRegistry.getInstance();
        this.searchButton = (ImageView) view.findViewById(R.id.imageView5);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        // The keyboard action and the search button each trigger a search through their own
        // listener.
        this.searchInput.setOnEditorActionListener(new SearchEditorListener(this));
        this.searchButton.setOnClickListener(new SearchButtonClickListener(this));
    }

    /**
     * id is a position in songs, not a song id; playSong(2) plays the third entry.
     */
    public void playSong(int id) {
        Song2 song = this.songs.get(id);
        this.currentSong = song;
        Log.d("song_name", song.getTitle());
        if (song != null) {
            // Same rule as the home screen: the paused current song resumes, and anything else
            // restarts list playback after the song is saved as recent.
            if (PlayerManager.getInstance().isCurrentSong(song) && !PlayerManager.getInstance().isPlaying()) {
                PlayerManager.getInstance().resume(song);
            } else {
                RecentSongsDbHelper db = new RecentSongsDbHelper(this.getContext());
                db.saveRecentSong(song);
                // SearchProfileCallback is handed only this fragment. The song reaches it through
                // currentSong, set above.
                this.api.getCurrentAccount(this.getCookie()).enqueue(new SearchProfileCallback(this));
                ((HomeScreen) this.getActivity()).playSongList(song, songs);
            }
        }
    }

    /**
     * Builds the body in two steps: an org.json object is serialized and reparsed with Gson. Null
     * ids drop their keys, and an empty object is returned on JSONException.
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
