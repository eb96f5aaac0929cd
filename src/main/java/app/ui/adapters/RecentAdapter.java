/*
 * Shows recently played Song2 entries in recent_custom_cell rows, with title, artist, duration and
 * a cover. It mirrors the downloads adapter but checks cover paths with NetworkUtils.isValidUrl
 * instead of URLUtil; paths that fail the check are resolved against server_url. Each holder gets
 * two listeners that call RecentSongsFragment with the adapter's own list and the tapped position,
 * so the fragment indexes the same list the rows show.
 */
package app.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.ui.RecentSongsFragment;

import com.norrifen.geet.Player.manager.Song2;
import com.norrifen.geet.R;
import com.norrifen.geet.Utils.NetworkUtils;
import com.norrifen.geet.Utils.MyApplication;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class RecentAdapter extends RecyclerView.Adapter<RecentAdapter.RecentViewHolder> {

    ArrayList<Song2> songs;
    Context context;
    RecentSongsFragment listener;
    /**
     * Overwritten by every bind; it never identifies a particular row.
     */
    Song2 currentSong;

    public RecentAdapter(Context context, ArrayList<Song2> songs, RecentSongsFragment listener) {
        this.context = context;
        this.songs = songs;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecentViewHolder holder, int position) {

        currentSong = songs.get(position);

        holder.titleTxt.setText(currentSong.getTitle());
        holder.artistTxt.setText(currentSong.getArtist());
        holder.durationTxt.setText(currentSong.getDuration());

        // Relative cover paths are resolved against the server root
        if (!NetworkUtils.isValidUrl(currentSong.getCoverPath())) {
            // server_url and the path are joined directly, with no slash inserted between them.
            Picasso.get().load(MyApplication.appContext.getString(R.string.server_url) + currentSong.getCoverPath())
                    .placeholder(R.drawable.bg_default_album_art).into(holder.coverImage);
        } else {
            Picasso.get().load(currentSong.getCoverPath())
                    .placeholder(R.drawable.bg_default_album_art).into(holder.coverImage);
        }
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public RecentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false since RecyclerView attaches rows itself; passing parent still
        // applies its layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.recent_custom_cell, parent, false);
        return new RecentViewHolder(view);
    }

    /**
     * Inner (non-static), so the listeners can receive RecentAdapter.this.
     */
    public class RecentViewHolder extends RecyclerView.ViewHolder {

        TextView titleTxt, artistTxt, durationTxt;
        Button optionsButton;
        CircleImageView coverImage;

        public RecentViewHolder(View itemView) {
            super(itemView);

            titleTxt = itemView.findViewById(R.id.recentTitleTxt);
            artistTxt = itemView.findViewById(R.id.recentArtistTxt);
            // Looks up buttonOptions, the same id the downloads cell uses for its options button.
            optionsButton = itemView.findViewById(R.id.buttonOptions);
            coverImage = itemView.findViewById(R.id.imgviewSong);
            durationTxt = itemView.findViewById(R.id.recentDurationTxt);

            // The listeners are set once here and read the position at click time, so recycled
            // holders keep working after rebinding.
            itemView.setOnClickListener(new RecentItemClickListener(this, RecentAdapter.this));
            optionsButton.setOnClickListener(new RecentOptionsListener(this, RecentAdapter.this));
        }
    }

}
