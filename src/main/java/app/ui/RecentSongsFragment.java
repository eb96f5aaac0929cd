/*
 * Lists the songs stored in the recent-songs database and lets the user play one or remove it
 * through a popup menu. The list is read once in initViews. RecentSongMenuListener later edits
 * that same list and refreshes this fragment's adapter. Playback either resumes the current song
 * or hands the whole list to HomeScreen, starting from the tapped song.
 */
package app.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.norrifen.geet.Activities.HomeScreen;
import com.norrifen.geet.Player.manager.PlayerManager;
import com.norrifen.geet.Player.manager.Song2;
import com.norrifen.geet.R;
import com.norrifen.geet.Utils.db.RecentSongsDbHelper;

import java.util.ArrayList;

import app.ui.adapters.RecentAdapter;

/**
 * {@link RecentSongsFragment} fragment for recent songs
 */
public class RecentSongsFragment extends BaseFragment {
    RecyclerView recyclerView;
    RecentSongsDbHelper recentStore;
    ArrayList<Song2> songs;
    /**
     * Built only when the database returns at least one song; otherwise it stays null.
     */
    RecentAdapter adapter;
    TextView emptyText;

    public RecentSongsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_recent_songs, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing false skips the nested-child search, so this fragment itself is reported to
        // HomeScreen with its subtitle.
        super.notifyVisibility(false);
        initViews(view);
    }

    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerviewRecent);
        emptyText = (TextView) view.findViewById(R.id.downloadTxt);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        songs = new ArrayList<Song2>();
        recentStore = new RecentSongsDbHelper(getContext());
        // The song list comes from the database here; the list created a few lines above is
        // replaced by this one.
        songs = recentStore.getRecentSongs();
        if (songs.size() > 0) {
            emptyText.setVisibility(View.GONE);
            adapter = new RecentAdapter(getContext(), songs, this);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            // On an empty list only the text changes, and its visibility is left as the layout
            // sets it.
            emptyText.setText("No recent song found");
        }
    }

    /**
     * Plays clicked song and passes list of songs
     */
    public void playSong(int pos, ArrayList<Song2> songs) {
        final Song2 song;
        song = songs.get(pos);
        if (song != null) {
            // A song that is current and not stopped is resumed. Any other song goes to
            // HomeScreen.playSongList together with the full list.
            if (PlayerManager.getInstance().isCurrentSong(song) && !PlayerManager.getInstance().isStopped()) {
                PlayerManager.getInstance().resume(song);
            } else {
                ((HomeScreen)getActivity()).playSongList(song, songs);
            }
        }
    }

    /**
     * Shows the popup menu
     */
    public void showPopupMenu(Button button, ArrayList<Song2> songs, int position) {
        // Exceptions while building or showing the menu are only logged, and no message reaches
        // the user.
        try {
            PopupMenu popupMenu = new PopupMenu(getActivity(), button);
            popupMenu.getMenuInflater().inflate(R.menu.menu_contextual, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new RecentSongMenuListener(this, songs, position));
            popupMenu.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
