/*
 * Binds a list of Song2 entries to downloads_custom_cell rows, filling in the title, artist,
 * duration and a cover image loaded through Picasso. Each row holder is built once in
 * onCreateViewHolder and wires two listeners that call back into the owning DownloadsFragment with
 * the adapter's own list. The fragment therefore indexes the same ArrayList instance the rows
 * show. The list is held by reference, so changes made to it elsewhere need the usual RecyclerView
 * notify calls before they reach the screen.
 */
package app.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.TextView;

import app.ui.DownloadsFragment;

import com.norrifen.geet.Player.manager.Song2;
import com.norrifen.geet.R;
import com.norrifen.geet.Utils.MyApplication;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class DownloadsAdapter extends RecyclerView.Adapter<DownloadsAdapter.DownloadViewHolder> {
    /**
     * Used only to get the LayoutInflater when rows are created.
     */
    Context context;
    /**
     * Shared by reference with the click listeners, which hand this same list to the fragment
     * along with the tapped index.
     */
    ArrayList<Song2> songs;
    /**
     * Receives row and options clicks; the listeners reach it through this package-private field.
     */
    DownloadsFragment listener;
    /**
     * Reassigned on every bind, so it holds only the most recently bound song, not the song on any
     * given row.
     */
    Song2 currentSong;

    public DownloadsAdapter(Context context, ArrayList<Song2> songs, DownloadsFragment listener) {
        this.context = context;
        this.songs = songs;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(DownloadViewHolder holder, int position) {

        currentSong = songs.get(position);

        holder.titleTxt.setText(currentSong.getTitle());
        holder.descTxt.setText(currentSong.getArtist());
        holder.durationTxt.setText(currentSong.getDuration());

        // Relative cover paths are resolved against the server root
        if (!URLUtil.isValidUrl(currentSong.getCoverPath())) {
            // server_url and the path are joined with no separator added, so a path such as
            // covers/a.jpg fits only if server_url ends in a slash or the path starts with one;
            // the placeholder shows while the image loads.
            Picasso.get().load(MyApplication.appContext.getString(R.string.server_url) + currentSong.getCoverPath())
                    .placeholder(R.drawable.bg_default_album_art).into(holder.coverImage);
        } else {
            // Absolute URLs are loaded as given, so covers hosted elsewhere skip server_url.
            Picasso.get().load(currentSong.getCoverPath())
                    .placeholder(R.drawable.bg_default_album_art).into(holder.coverImage);
        }
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public DownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the cell's layout params are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.downloads_custom_cell, parent, false);
        return new DownloadViewHolder(view);
    }

    /**
     * Non-static, so its constructor can pass the enclosing adapter (DownloadsAdapter.this) to the
     * listeners.
     */
    public class DownloadViewHolder extends RecyclerView.ViewHolder {

        TextView titleTxt, descTxt, durationTxt;
        Button optionsButton;
        CircleImageView coverImage;

        public DownloadViewHolder(View itemView) {
            super(itemView);

            titleTxt = itemView.findViewById(R.id.txtTitle);
            descTxt = itemView.findViewById(R.id.txtDesc);
            coverImage = itemView.findViewById(R.id.imgviewSong);
            optionsButton = itemView.findViewById(R.id.buttonOptions);
            durationTxt = itemView.findViewById(R.id.txtDurationDownloads);

            // The listeners are made once per holder, not per bind; they find the row through the
            // holder when clicked, so recycled holders need no rewiring.
            optionsButton.setOnClickListener(new DownloadOptionsListener(this, DownloadsAdapter.this));
            itemView.setOnClickListener(new DownloadItemClickListener(this, DownloadsAdapter.this));
        }
    }
}
