/*
 * Shows playlists in a RecyclerView, one row per Datum with its name and a song count. The adapter
 * keeps the list and the PlaylistFragment in package-private fields. Each view holder attaches two
 * listeners from this package that read those fields back through the adapter reference. A row tap
 * opens the playlist, and the options button opens a popup menu. The list is held by reference, so
 * the caller and the listeners see the same entries.
 */
package app.ui.playlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.navigation.ApiService;
import app.network.ServiceLocator;
import app.ui.PlaylistFragment;

import com.norrifen.geet.Models.DisplayPlaylistModel.Datum;
import com.norrifen.geet.R;

import java.util.List;

public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder> {

    Context context;

    List<Datum> playlists;

    PlaylistFragment listener;

    public PlaylistAdapter(Context context, List<Datum> playlists, PlaylistFragment listener) {
        this.context = context;
        this.playlists = playlists;
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(PlaylistViewHolder holder, int position) {
        // Each bind reads the Datum at this position afresh. The label is the size of its song
        // list plus " songs", so a playlist of 3 songs shows "3 songs".
        holder.titleText.setText(playlists.get(position).getName());

        int totalSongs = playlists.get(position).getSongs().size();
        holder.totalSongsText.setText(totalSongs + " songs");
    }

    @Override
    public int getItemCount() {
        return playlists.size();
    }

    @Override
    public PlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.playlist_custom_cell, parent, false);
        return new PlaylistViewHolder(view);
    }


    public class PlaylistViewHolder extends RecyclerView.ViewHolder {

        ApiService apiService;
        TextView titleText, totalSongsText;
        Button optionsButton;
        /**
         * Views are looked up once per holder and reused on every rebind. The listeners are made
         * here rather than at bind time, so they find their row through getAdapterPosition when
         * clicked.
         */
        public PlaylistViewHolder(View itemView) {
            super(itemView);

            optionsButton = itemView.findViewById(R.id.buttonOptionsPlaylist);
            titleText = itemView.findViewById(R.id.playListTitleTxt);
            totalSongsText = itemView.findViewById(R.id.totalSongsTxt);

            apiService = ServiceLocator.getInstance().get(ApiService.class);

            itemView.setOnClickListener(new PlaylistRowClickListener(this, PlaylistAdapter.this));
            optionsButton.setOnClickListener(new PlaylistOptionsClickListener(this, PlaylistAdapter.this));

        }
    }
}
