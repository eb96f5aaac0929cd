/*
 * Shows the albums from the server in a vertical list and opens the song list of a chosen album.
 * When the view is created, initViews binds the views and creates the album list and the API
 * client, and then loadAlbums sends one page request. The response goes to an AlbumCallback that
 * holds this fragment. onAlbumsLoaded reads whatever albumModel holds at that moment, adds its
 * albums to the shared list and then creates or refreshes the adapter. openAlbum passes the model
 * and the tapped index to an AlbumSongFragment in this screen's frame.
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
import android.widget.Toast;

import app.adapter.album.AlbumAdapter;
import app.network.ServiceLocator;
import app.navigation.ApiService;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrifen.geet.Models.AlbumModel.Album;
import com.norrifen.geet.Models.AlbumModel.AlbumModel;
import com.norrifen.geet.R;
import com.norrifen.geet.Utils.MyApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumFragment extends BaseFragment {

    RecyclerView albumRecyclerView;
    List<Album> albums;

    FrameLayout albumFrameLayout;
    AlbumAdapter albumAdapter;
    AlbumModel albumModel;
    /**
     * Paging window sent by loadAlbums. With these values the request asks for 17 albums starting
     * at index 0.
     */
    int offset = 0;
    int limit = 17;

    ProgressBar progressBar;
    ApiService apiService;

    /**
     * Sends the page request with the stored login cookie and returns at once, because the
     * response arrives later through AlbumCallback. apiService must already exist, so initViews
     * has to run first.
     */
    private void loadAlbums() {
        apiService.getAlbums(getCookie(), buildPageRequest(offset, limit)).enqueue(new AlbumCallback(this));
    }

    /**
     * Reads albumModel and never sets it, so it must be assigned before this is called. Success 1
     * with an empty list shows a message. Success 1 with albums adds them to the existing list, so
     * earlier items stay. Any other success value is reported as a network problem.
     */
    final void onAlbumsLoaded() {
        if (albumModel.getSuccess() == 1) {
            if (albumModel.getData().getAlbums().size() == 0) {
                Toast.makeText(getContext(), "No album found", Toast.LENGTH_LONG).show();
            } else {
                albums.addAll(albumModel.getData().getAlbums());
                updateAdapter();
            }
        } else {
            Toast.makeText(getContext(), "Could not connect to the network. Try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the cookie saved under "Cookie" in the "User_info" preferences. If none is saved it
     * returns an empty string and the request is still sent.
     */
    private String getCookie() {
        SharedPreferences preferencesLogin = MyApplication.appContext.getSharedPreferences("User_info", Context.MODE_PRIVATE);
        return preferencesLogin.getString("Cookie", "");
    }

    /**
     * The adapter is built once over the same albums list, so later additions to that list only
     * need a refresh.
     */
    private void updateAdapter() {
        if (albumAdapter == null) {
            albumAdapter = new AlbumAdapter(getContext(), albums, this);
            albumRecyclerView.setAdapter(albumAdapter);
        } else {
            albumAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        super.notifyVisibility(false);
        // initViews must come before loadAlbums because it creates both the album list and
        // apiService.
        initViews(view);
        loadAlbums();
    }

    private void initViews(View view) {
        albumRecyclerView = (RecyclerView) view.findViewById(R.id.albumRecyclerView);
        albums = new ArrayList<>();
        albumRecyclerView.setHasFixedSize(true);
        albumRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        apiService = ServiceLocator.getClient().create(ApiService.class);
        albumFrameLayout = (FrameLayout) view.findViewById(R.id.albumFrameLayout);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBarAlbum);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * The subtitle comes from the albums list at pos. The whole model and pos, as a string, go in
     * the bundle, and AlbumSongFragment parses that string back to an int. Any exception, for
     * example from an out-of-range pos, is printed and no navigation happens.
     */
    public void openAlbum(int pos) {
        try {
            AlbumSongFragment songFragment = new AlbumSongFragment();
            songFragment.setSubtitle(albums.get(pos).getTitle());
            Bundle bundle = new Bundle();
            bundle.putSerializable("albumModel", albumModel);
            bundle.putString("pos", String.valueOf(pos));
            songFragment.setArguments(bundle);
            replaceFragment(songFragment, R.id.albumFrameLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the body with org.json and parses its text back into a Gson JsonObject. For example,
     * offset 0 and limit 17 give an object with limit 17 and offset 0. On a JSONException an empty
     * object is returned.
     */
    private JsonObject buildPageRequest(int offset,int limit){
        JsonObject params = new JsonObject();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("limit", limit);
            jsonObject.put("offset", offset);
            params = (JsonObject) new JsonParser().parse(jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }
}
