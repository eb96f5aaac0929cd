/*
 * Shows a list of artists fetched from the server and opens a song list for the artist the user
 * picks. onViewCreated calls notifyVisibility(false) on the base class, wires the RecyclerView,
 * API client, spinner and container, then sends the artist request with the stored session cookie.
 * The response goes to an ArtistCallback that holds this fragment. openArtistSongs puts the
 * artist's id, photo and name into arguments and shows an ArtistSongsFragment.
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

import app.adapter.artist.ArtistAdapter;
import app.navigation.ApiService;
import app.network.ServiceLocator;

import com.norrifen.geet.Models.ArtistModel.Artist;
import com.norrifen.geet.Models.ArtistModel.ArtistModel;
import com.norrifen.geet.R;

import java.util.ArrayList;
import java.util.List;

public class ArtistFragment extends BaseFragment {

    RecyclerView recyclerView;
    List<Artist> artists;

    ArtistModel artistModel;
    FrameLayout container;

    ArtistAdapter adapter;
    ApiService api;

    ProgressBar progressBar;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_artist, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        super.notifyVisibility(false);
        // initViews must run before loadArtists, because loadArtists uses the api client that
        // initViews creates.
        initViews(view);
        loadArtists();
    }

    private void initViews(View view) {
        recyclerView =  view.findViewById(R.id.artistRecyclerView);
        artists = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        api = ServiceLocator.getClient().create(ApiService.class);
        progressBar=view.findViewById(R.id.progressBarArtist);
        progressBar.setVisibility(View.VISIBLE);
        this.container=view.findViewById(R.id.frameLayoutArtistFragment);
    }

    final void loadArtists() {
        // The request runs asynchronously. The callback gets this fragment so it can deliver the
        // result back here.
        api.getArtists(getCookie()).enqueue(new ArtistCallback(this));
    }

    /**
     * Reads the session cookie saved under "User_info" / "Cookie" and returns an empty string when
     * none is stored.
     */
    private String getCookie(){
        SharedPreferences preferences = null;
        try{
            preferences = getActivity().getSharedPreferences("User_info", Context.MODE_PRIVATE);
        } catch (Exception e){
            e.printStackTrace();
        }

        String cookie=null;
        cookie=preferences.getString("Cookie", "");

        return cookie;
    }


    /**
     * The artist id goes under the key categoryId, which ArtistSongsFragment uses as the _id
     * filter in its song query. The name is also set as the subtitle.
     */
    public void openArtistSongs(Artist currentArtist) {
        Bundle args = new Bundle();
        args.putString("categoryId", currentArtist.getId());
        args.putString("photo",currentArtist.getPhoto());
        args.putString("name",currentArtist.getName());
        ArtistSongsFragment fragment=new ArtistSongsFragment();
        fragment.setSubtitle(currentArtist.getName());
        fragment.setArguments(args);
        // This fragment's own frame layout id is passed as the container to replace into.
        replaceFragment(fragment,R.id.frameLayoutArtistFragment);
    }

}
