/*
 * Binds Song2 items to more_custom_cell rows that show only a title and a cover image. A tap on a
 * row reports its live adapter position to MoreFragment.playItem; these rows have no options
 * button. Cover paths are always prefixed with server_url, and absolute URLs get no separate
 * handling here.
 */
package app.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.MoreFragment;

import com.norrifen.geet.Player.manager.Song2;
import com.norrifen.geet.R;
import com.norrifen.geet.Utils.MyApplication;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MoreAdapter extends RecyclerView.Adapter<MoreAdapter.MoreViewHolder> {

    Context context;
    List<Song2> songs;
    MoreFragment listener;
    Song2 currentSong;

    public MoreAdapter(Context context, List<Song2> songs, MoreFragment listener) {
        this.context = context;
        this.songs = songs;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(MoreViewHolder holder, int position) {

        // A shared field overwritten on each bind; it holds only the last bound song.
        currentSong = songs.get(position);

        holder.titleTxt.setText(currentSong.getTitle());

        // The concatenation adds no separator, so a cover path must fit directly after server_url.
        Picasso.get().load(MyApplication.appContext.getString(R.string.server_url) + currentSong.getCoverPath())
                .placeholder(R.drawable.bg_default_album_art).into(holder.coverImage);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public MoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.more_custom_cell, parent, false);
        return new MoreViewHolder(view);
    }

    public class MoreViewHolder extends RecyclerView.ViewHolder {

        TextView titleTxt;
        ImageView coverImage;

        public MoreViewHolder(View itemView) {
            super(itemView);

            coverImage = itemView.findViewById(R.id.imgSong);
            titleTxt = itemView.findViewById(R.id.txtSongName);

            // One listener per holder; it reads the position when clicked, so rebinding a recycled
            // holder needs no new listener.
            itemView.setOnClickListener(new MoreItemClickListener(this, MoreAdapter.this));
        }
    }
}
