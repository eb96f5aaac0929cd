/*
 * Lists the songs of one album, using a serialized album model passed in the arguments instead of
 * a network fetch. When the view is created, the views and the favorites registry are set up
 * first. loadSongsFromArguments then turns each song into a Song2 whose favorite flag comes from
 * the registry, and showSongs gives that queue to the adapter. Playing a song either resumes it or
 * starts the queue, and then logs the play by looking up the account before posting analytics.
 * Favorite toggles change the flag and redraw at once, and their callbacks later keep the change
 * or undo it.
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

import app.adapter.album.AlbumSongAdapter;
import app.network.ServiceLocator;
import app.navigation.ApiService;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrifen.geet.Activities.HomeScreen;
import com.norrifen.geet.Models.AlbumModel.AlbumModel;
import com.norrifen.geet.Models.AlbumModel.Song;
import com.norrifen.geet.Player.manager.PlayerManager;
import com.norrifen.geet.Player.manager.Song2;
import com.norrifen.geet.R;
import com.norrifen.geet.Utils.StringRegistry;
import com.norrifen.geet.Utils.MyApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumSongFragment extends BaseFragment {

    RecyclerView songRecyclerView;
    List<Song> songs;
    AlbumSongAdapter songAdapter;

    AlbumModel albumModel;

    ProgressBar progressBar;
    FrameLayout frameLayout;
    ApiService apiService;


    /**
     * Album index as a string, taken from the "pos" argument and parsed each time it is used.
     */
    String position;

    /**
     * Registry of song ids currently marked favorite. It is read when the queue is built and
     * updated by the favorite callbacks.
     */
    StringRegistry favorites;
    Song2 currentSong;

    /**
     * Index i here equals the adapter row and the position given to the favorite callbacks.
     */
    ArrayList<Song2> songQueue = new ArrayList<>();

    private String getCookie() {
        SharedPreferences preferencesLogin = getActivity().getSharedPreferences("User_info", Context.MODE_PRIVATE);
        return preferencesLogin.getString("Cookie", "");
    }

    /**
     * Expects arguments holding "albumModel" and "pos", as AlbumFragment.openAlbum sets them, and
     * expects favorites to be assigned already. If the model is null the queue stays empty. For
     * each song i, a Song2 is built with i as its first two values and the server_url string
     * placed before the track path. The two branches differ only in the final favorite flag. For
     * example, if the registry holds the id of song 2, songQueue entry 2 is marked favorite.
     */
    private void loadSongsFromArguments() {
        Bundle bundle = getArguments();
        albumModel = (AlbumModel) bundle.getSerializable("albumModel");
        position = bundle.getString("pos");

        if (albumModel != null) {
            for (int i = 0; i < albumModel.getData().getAlbums().get(Integer.parseInt(position)).getSongs().size(); i++) {
                if (favorites.contains(albumModel.getData().getAlbums().get(Integer.parseInt(position)).getSongs().get(i).getSongId().getId())) {
                    currentSong = new Song2(i, i, albumModel.getData().getAlbums().get(Integer.parseInt(position)).getSongs().get(i).getSongId().getArtistName(), albumModel.getData().getAlbums().get(Integer.parseInt(position)).getSongs().get(i).getSongId().getTitle(), MyApplication.appContext.getString(R.string.server_url) + albumModel.getData().getAlbums().get(Integer.parseInt(position)).getSongs().get(i).getSongId().getTrackPath(), albumModel.getData().getAlbums().get(Integer.parseInt(position)).getSongs().get(i).getSongId().getTitle(), albumModel.getData().getAlbums().get(Integer.parseInt(position)).getSongs().get(i).getSongId().getDuration(), albumModel.getData().getAlbums().get(Integer.parseInt(position)).getSongs().get(i).getSongId().getCoverPath(), albumModel.getData().getAlbums().get(Integer.parseInt(position)).getSongs().get(i).getSongId().getId(), albumModel.getData().getAlbums().get(Integer.parseInt(position)).getSongs().get(i).getSongId().getGenre(), albumModel.getData().getAlbums().get(Integer.parseInt(position)).getSongs().get(i).getSongId().getCategory(), albumModel.getData().getAlbums().get(Integer.parseInt(position)).getSongs().get(i).getSongId().getArtist(), true);
                } else {
                    currentSong = new Song2(i, i, albumModel.getData().getAlbums().get(Integer.parseInt(position)).getSongs().get(i).getSongId().getArtistName(), albumModel.getData().getAlbums().get(Integer.parseInt(position)).getSongs().get(i).getSongId().getTitle(), MyApplication.appContext.getString(R.string.server_url) + albumModel.getData().getAlbums().get(Integer.parseInt(position)).getSongs().get(i).getSongId().getTrackPath(), albumModel.getData().getAlbums().get(Integer.parseInt(position)).getSongs().get(i).getSongId().getTitle(), albumModel.getData().getAlbums().get(Integer.parseInt(position)).getSongs().get(i).getSongId().getDuration(), albumModel.getData().getAlbums().get(Integer.parseInt(position)).getSongs().get(i).getSongId().getCoverPath(), albumModel.getData().getAlbums().get(Integer.parseInt(position)).getSongs().get(i).getSongId().getId(), albumModel.getData().getAlbums().get(Integer.parseInt(position)).getSongs().get(i).getSongId().getGenre(), albumModel.getData().getAlbums().get(Integer.parseInt(position)).getSongs().get(i).getSongId().getCategory(), albumModel.getData().getAlbums().get(Integer.parseInt(position)).getSongs().get(i).getSongId().getArtist(), false);
                }
                songQueue.add(currentSong);
            }
        }
    }

    /**
     * The adapter is given songQueue, not songs, so rows and positions follow the queue that
     * loadSongsFromArguments built. songs only receives a copy of the raw album songs.
     */
    private void showSongs() {
        progressBar.setVisibility(View.GONE);
        songs.addAll(albumModel.getData().getAlbums().get(Integer.parseInt(position)).getSongs());
        songAdapter = new AlbumSongAdapter(getContext(), songQueue, this);
        songRecyclerView.setAdapter(songAdapter);
        songAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the flag and redraws before the request is sent. UnfavoriteCallback removes the id
     * from the registry on success, or sets the flag back when the request fails.
     */
    public void removeFavorite(int position) {
        songQueue.get(position).setFavorite(false);
        songAdapter.notifyDataSetChanged();
        apiService.markUnfavourite(getCookie(), songQueue.get(position).getSongId()).enqueue(new UnfavoriteCallback(this,position));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album_song, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        super.notifyVisibility(false);
        initViews(view);

        // The registry must be set before loadSongsFromArguments, whose loop checks each song id
        // against it.
        favorites = StringRegistry.getInstance();

        loadSongsFromArguments();

        showSongs();
    }

    private void initViews(View view) {
        songRecyclerView = (RecyclerView) view.findViewById(R.id.albumSongRecyclerView);
        songRecyclerView.setHasFixedSize(true);
        songRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        apiService = ServiceLocator.getClient().create(ApiService.class);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBarAlbumSong);
        progressBar.setVisibility(View.VISIBLE);
        frameLayout = (FrameLayout) view.findViewById(R.id.albumSongFrameLayout);

        songs = new ArrayList<>();
    }

    /**
     * Works on the queue passed in, not on the field. It resumes only when this song is already
     * loaded in the player and paused. Otherwise the host activity plays the list starting from
     * this song and the play is logged. The cast throws a ClassCastException if the host is not a
     * HomeScreen.
     */
    public void playSong(int pos,ArrayList<Song2> songQueue) {
        Song2 song = songQueue.get(pos);

        if (song != null) {
            // Resume the song if it is already loaded but not playing; otherwise start the queue from it.
            if (PlayerManager.getInstance().isCurrentSong(song) && !PlayerManager.getInstance().isPlaying()) {
                PlayerManager.getInstance().resume(song);
            } else {
                ((HomeScreen) getActivity()).playSongList(song, songQueue);
                logPlayback(song);
            }
        }
    }

    /**
     * Logging takes two requests: this one fetches the current account, and ProfileCallback then
     * posts the analytics using the user id from it.
     */
    private void logPlayback(Song2 song){
        apiService.getCurrentAccount(getCookie()).enqueue(new ProfileCallback(this,song));
    }

    /**
     * Not private, because ProfileCallback calls it. The five ids become one JSON object;
     * org.json's put drops a key whose value is null. On a JSONException an empty object is
     * returned.
     */
    final JsonObject buildAnalyticsRequest(String userId, String songId, String genreId, String artistId, String categoryId) {
        JsonObject params = new JsonObject();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("songId", songId);
            jsonObject.put("genreId", genreId);
            jsonObject.put("artistId", artistId);
            jsonObject.put("categoryId", categoryId);
            params = (JsonObject) new JsonParser().parse(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Sets the flag and redraws before the request is sent. FavoriteCallback adds the id to the
     * registry on success, or clears the flag when the request fails.
     */
    public void markFavorite(int position) {
        songQueue.get(position).setFavorite(true);
        songAdapter.notifyDataSetChanged();
        apiService.markFavourite(getCookie(), songQueue.get(position).getSongId()).enqueue(new FavoriteCallback(this,position));
    }
}
