/*
 * Process-wide in-memory cache of the user's playlists. fetchPlaylists sends an asynchronous
 * request with the stored cookie, and PlaylistCallback later replaces the list contents in place.
 * addPlaylist, removePlaylist and clearPlaylists edit the same list locally. getPlaylists returns
 * the live list, so callers see all of these changes without fetching again.
 */
package com.norrifen.geet.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import app.network.ServiceLocator;
import app.navigation.ApiService;

import com.norrifen.geet.Models.AddPlaylistModel.Data;
import com.norrifen.geet.Models.DisplayPlaylistModel.Datum;
import com.norrifen.geet.Models.DisplayPlaylistModel.DisplayPlaylistModel;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

public class PlaylistManager {
    ApiService playlistService;
    private static PlaylistManager instance;
    List<Datum> playlists = new ArrayList<>();

    private PlaylistManager() {
    }

    /**
     * Creates the single instance lazily, with no locking.
     */
    public static PlaylistManager getInstance() {

        if (instance == null) {
            instance = new PlaylistManager();
        }
        return instance;
    }

    private String getCookie() {
        SharedPreferences preferences = MyApplication.appContext.getSharedPreferences("User_info", Context.MODE_PRIVATE);

        // A missing cookie yields an empty string, which is still sent with the request.
        return preferences.getString("Cookie", "");
    }

    public void addPlaylist(Data m) {
        // Copies the add-response model, field by field, into the element type the list holds.
        Datum datum = new Datum(m.getId(), m.getCreatedAt(), m.getUpdatedAt(), m.getName(), m.getUserId(), m.getV(), m.getSongs(), m.getStatus());
        playlists.add(datum);
    }

    public void fetchPlaylists() {

        playlistService = ServiceLocator.getInstance().create(ApiService.class);
        Call<DisplayPlaylistModel> call = playlistService.getUserPlaylists(getCookie());
        call.enqueue(new PlaylistCallback(this));
    }

    public List<Datum> getPlaylists() {
        return playlists;
    }

    public void removePlaylist(String id){
        for (Datum playlist:
             playlists) {
            if (playlist.getId().equals(id)) {
                // Removes only the first match. Breaking right after the removal stops the
                // for-each before it advances over the modified list.
                playlists.remove(playlist);
                break;
            }
        }
    }

    public void clearPlaylists(){
        if (playlists.size()>0) {
            playlists.clear();
        }
    }

}
