package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.adapters.FavoritesAdapter;
import app.navigation.ApiService;
import app.network.ServiceLocator;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrifen.geet.Activities.HomeScreen;
import com.norrifen.geet.Models.DisplayFavoritesModel.Song;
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

public class FavouritesFragment extends BaseFragment {

    List<com.norrifen.geet.Models.DisplayFavoritesModel.Song> songs;
    ApiService apiService;
    RecyclerView recyclerView;
    FavoritesAdapter adapter;
    FrameLayout favouritesLayout;
    RecentSongsDbHelper recentSongsDb;
    RecentSongsDbHelper favouritesCache;
    Song2 currentTrack;
    ArrayList<Song2> tracks = new ArrayList<>();
    ProgressBar progressBar;
    TextView emptyMessage;
    StringRegistry favorites;

    /**
     * Utility method that gets the stored user cookie
     */
    final String getCookie(){
        return MyApplication.appContext
                .getSharedPreferences("User_info", Context.MODE_PRIVATE)
                .getString("Cookie","");
    }



    /**
     * Loads the favourites list of songs from API
     */
    final void loadFavourites(){
        apiService.getFavourites(getCookie())
                .enqueue(new FavouritesListCallback(this));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_favourites, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        super.notifyVisibility(false);
        initViews(view);
        loadFavourites();

    }

    /**
     * Binds the views of the layout and creates the helpers
     * @param view inflated layout of the fragment
     */
    private void initViews(View view){
        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        apiService = ServiceLocator.getClient().create(ApiService.class);
        songs = new ArrayList<>();
        favouritesLayout = view.findViewById(R.id.linearLayoutFavorites);
        recentSongsDb = new RecentSongsDbHelper(getContext());
        favouritesCache = new RecentSongsDbHelper(getContext());
        progressBar = view.findViewById(R.id.progressBarFavorite);
        emptyMessage = view.findViewById(R.id.txtViewFavorite);
        emptyMessage.setVisibility(View.GONE);
        favorites = StringRegistry.getInstance();

    }

    /**
     * Handles a selected song of the favourites list. If it is already the player's
     * track and is not playing, it is handed back to the player manager; otherwise it
     * is saved as recent song and the list is played starting from it.
     * @param value position of the selected song from favorites list
     */
    public void playTrack(int value) {
        currentTrack = tracks.get(value);
        if (currentTrack != null) {
            if (PlayerManager.getInstance().isCurrentSong(currentTrack) && !PlayerManager.getInstance().isPlaying()) {
                PlayerManager.getInstance().resume(currentTrack);
            } else {


                recentSongsDb.saveRecentSong(currentTrack);
                apiService.getCurrentAccount(getCookie())
                        .enqueue(new FavouritesProfileCallback(this));

                recentSongsDb.saveRecentSong(currentTrack);
                ((HomeScreen) getActivity()).playSongList(currentTrack, tracks);
            }

        }

    }


    /*
          Utility method that builds the JSON body with the user, song, genre, artist and category ids
     */
    final JsonObject buildParams(String userId, String songId,
                                 String genreId, String artistId, String categoryId) {
        JsonObject jsonObject = new JsonObject();

        try {
            JSONObject postBody = new JSONObject();
            postBody.put("userId", userId);
            postBody.put("songId", songId);
            postBody.put("genreId", genreId);
            postBody.put("artistId", artistId);
            postBody.put("categoryId", categoryId);
            jsonObject = (JsonObject)
                    new JsonParser().parse(postBody.toString());
            return jsonObject;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }




    /**
     * Shows the contextual menu for a song of the list.
     *
     * @param view view the menu is anchored to
     * @param songs songs of the list
     * @param position position of the item on the View
     */
    public void showContextMenu(Button view, final List<com.norrifen.geet.Models.DisplayFavoritesModel.Song> songs, int position) {

        PopupMenu popupMenu = new PopupMenu(getContext(), view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_contextual, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new FavoriteMenuListener(this,songs, position));
        popupMenu.show();
    }

}
