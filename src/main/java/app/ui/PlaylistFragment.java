/*
 * Shows the user's server-side playlists and lets the user create, delete and open them. initViews
 * sets up the views and the API client first. loadPlaylists then enqueues the fetch with a
 * PlaylistCallback, and onPlaylistsLoaded turns a loaded model into the list on screen.
 * AddPlaylistCallback, PlaylistMenuListener and DeletePlaylistCallback use the package-private
 * fields to change the screen. Every request sends the session cookie stored in the User_info
 * preferences, and opening a playlist puts a detail fragment on this fragment's own child back
 * stack.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrifen.geet.Models.AddPlaylistModel.AddPlaylistModel;
import com.norrifen.geet.Models.DisplayPlaylistModel.Datum;
import com.norrifen.geet.Models.DisplayPlaylistModel.DisplayPlaylistModel;
import com.norrifen.geet.R;
import com.norrifen.geet.Utils.PlaylistManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.playlist.PlaylistAdapter;
import app.navigation.ApiService;
import app.network.ServiceLocator;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link android.support.v4.app.Fragment} subclass for playlist tab
 */
public class PlaylistFragment extends BaseFragment {
    /**
     * Null until a non-empty load reaches showPlaylists. DeletePlaylistCallback refreshes the
     * screen through this field.
     */
    PlaylistAdapter adapter;
    ProgressBar progressBar;
    RecyclerView recyclerView;
    /**
     * Replaced, not cleared, by each successful load in onPlaylistsLoaded.
     */
    List<Datum> playlists;
    ApiService playlistApi;
    PlaylistManager playlistManager;
    FloatingActionButton fab;
    TextView emptyText;

    /**
     * Returns an empty string when no cookie has been saved. It goes through getActivity(), so it
     * works only while the fragment is attached.
     */
    final String getCookie() {
        return getActivity().getSharedPreferences("User_info", Context.MODE_PRIVATE).getString("Cookie", "");
    }

    public PlaylistFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_playlist, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing false skips the nested-child search, so this fragment itself is reported to
        // HomeScreen.
        super.notifyVisibility(false);
        // initViews must run before loadPlaylists and before the fab listener is set, because it
        // creates playlistApi and finds fab.
        initViews(view);
        loadPlaylists();
        fab.setOnClickListener(new NewPlaylistClickListener(this));
    }

    /**
     * Loads the playlist from server
     */
    final void loadPlaylists() {
        playlistApi.getUserPlaylists(getCookie()).enqueue(new PlaylistCallback(this));
    }

    /**
     * initializes the view
     */
    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        // The API client is created once per view and reused by the load, create and delete
        // requests.
        playlistApi = ServiceLocator.getClient().create(ApiService.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        fab = (FloatingActionButton) view.findViewById(R.id.fab);
        playlists = new ArrayList<Datum>();
        progressBar = (ProgressBar) view.findViewById(R.id.progressBarPlaylist);
        progressBar.setVisibility(View.VISIBLE);
        emptyText = (TextView) view.findViewById(R.id.txtPlaylistNotFound);
        playlistManager = PlaylistManager.getInstance();
    }

    /**
     * Shows the playlist to user
     */
    private void showPlaylists() {
        adapter = new PlaylistAdapter(getContext(), playlists, this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Handles the response of GET playlist API
     */
    void onPlaylistsLoaded(DisplayPlaylistModel model) {
        // Any success value other than 1 leaves the screen unchanged.
        if (model.getSuccess() == 1) {
            playlists = model.getData();
            if (playlists.size() > 0) {
                // Reverses the server order in place, so a list returned as A, B, C is shown as C,
                // B, A.
                Collections.reverse(playlists);
                showPlaylists();
            } else {
                emptyText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Create the body for create playlist api
     */
    private JsonObject buildPlaylistBody(String name) {
        // Builds the body as {"playlist_name": name} with org.json, then parses it into a Gson
        // JsonObject for the Retrofit call. If org.json throws, an empty JsonObject is sent
        // instead.
        JsonObject jsonObject = new JsonObject();
        JsonParser parser = new JsonParser();
        JSONObject json = new JSONObject();
        try {
            json.put("playlist_name", name);
            jsonObject = (JsonObject) parser.parse(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Adds new playlist to the server
     */
    void createPlaylist(String name, DialogInterface dialog) {
        // The dialog is handed to AddPlaylistCallback, which closes it once the request finishes,
        // whether it succeeds or fails.
        retrofit2.Call<AddPlaylistModel> call = playlistApi.addPlaylist(getCookie(), buildPlaylistBody(name));
        call.enqueue(new AddPlaylistCallback(this, dialog));
    }

    /**
     * Opens the clicked playlist
     */
    public void openPlaylist(String id, String name) {
        // The detail fragment receives the id and name as arguments under playlistId and
        // playlistName, and the name is also set as its toolbar subtitle.
        Bundle bundle = new Bundle();
        bundle.putString("playlistId", id);
        bundle.putString("playlistName", name);
        PlaylistDetailFragment playlistDetailFragment = new PlaylistDetailFragment();
        playlistDetailFragment.setSubtitle(name);
        playlistDetailFragment.setArguments(bundle);
        // replaceFragment adds this to the child back stack, which notifyVisibility(true) later
        // walks to find the innermost visible fragment.
        replaceFragment(playlistDetailFragment, R.id.framePlaylist);
    }

    /**
     * Shows the menu to remove playlist
     */
    public void showPopupMenu(Button button, List<Datum> playlist, int position) {
        // Any exception while building or showing the menu is logged and reported with a generic
        // toast instead of ending the app.
        try {
            PopupMenu popupMenu = new PopupMenu(getActivity(), button);
            popupMenu.getMenuInflater().inflate(R.menu.menu_contextual, popupMenu.getMenu());
            // The list and position are captured now, and the delete request uses them when the
            // item is picked.
            popupMenu.setOnMenuItemClickListener(new PlaylistMenuListener(this, playlist, position));
            popupMenu.show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "An error has occurred", Toast.LENGTH_LONG).show();
        }
    }
}
