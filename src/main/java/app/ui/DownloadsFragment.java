/*
 * Lists the songs recorded in the downloads database, plays them through PlayerManager and offers
 * a delete menu on each row. The list is loaded once, when the view is created.
 * DeleteSongMenuListener later edits that same list and calls this fragment's adapter, so both
 * fields must be set before any delete. When the database returns no songs, no adapter is built
 * and a message is shown instead.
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

import com.norrifen.geet.Player.manager.PlayerManager;
import com.norrifen.geet.Player.manager.Song2;
import com.norrifen.geet.R;
import com.norrifen.geet.Utils.db.DownloadsDbHelper;

import java.util.ArrayList;

import app.ui.adapters.DownloadsAdapter;
import app.player.util.PlayMode;

/**
 * {@link DownloadsFragment} fragment for downloaded songs
 */
public class DownloadsFragment extends BaseFragment {
    RecyclerView recyclerView;
    DownloadsDbHelper downloadManager;
    ArrayList<String> names;
    ArrayList<String> ids;
    ArrayList<Song2> songs;
    /**
     * Stays null when there are no downloads at view creation, because initViews builds it only
     * for a non-empty list.
     */
    DownloadsAdapter adapter;
    TextView emptyText;

    public DownloadsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_downloads, container, false);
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
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        songs = new ArrayList<Song2>();
        downloadManager = new DownloadsDbHelper(getContext());
        recyclerView.setHasFixedSize(true);
        emptyText = (TextView) view.findViewById(R.id.downloadTxt);
        names = new ArrayList<String>();
        ids = new ArrayList<String>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The song list comes from the database here; the list created a few lines above is
        // replaced by this one.
        songs = downloadManager.getAllSongs();
        if (songs.size() > 0) {
            emptyText.setText("");
            emptyText.setVisibility(View.GONE);
            adapter = new DownloadsAdapter(getContext(), songs, this);
            recyclerView.setAdapter(adapter);
        } else {
            emptyText.setText("No downloaded song found");
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Plays song on click
     */
    public void playSong(int pos, ArrayList<Song2> songs) {
        final Song2 song;
        song = songs.get(pos);
        if (song != null) {
            // If the tapped song is already the current one and playback is not stopped, it is
            // resumed. Otherwise the whole passed list becomes the queue, starting at this song in
            // PlayMode.All.
            if (PlayerManager.getInstance().isCurrentSong(song) && !PlayerManager.getInstance().isStopped()) {
                PlayerManager.getInstance().resume(song);
            } else {
                PlayerManager.getInstance().playQueue(songs, song, PlayMode.All.ordinal(), -1, true);
            }
        }
    }

    /**
     * Shows popup menu for remove song
     */
    public void showPopupMenu(Button button, ArrayList<Song2> songs, int position) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), button);
        popupMenu.getMenuInflater().inflate(R.menu.menu_contextual, popupMenu.getMenu());
        // The listener keeps the list and position captured now, and the delete acts on that index
        // when the item is picked.
        popupMenu.setOnMenuItemClickListener(new DeleteSongMenuListener(this, songs, position));
        popupMenu.show();
    }
}
