/*
 * Shows a list of albums in a RecyclerView, one row per Album with its title, a round cover image
 * and a song count. onCreateViewHolder inflates each row, and the new holder looks up its views
 * once and attaches an AlbumItemClickListener. onBindViewHolder then fills a holder from the
 * albums list by position. Clicks go back to the AlbumFragment held in clickListener, which
 * receives the row position.
 */
package app.adapter.album;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.AlbumFragment;

import com.norrifen.geet.Models.AlbumModel.Album;
import com.norrifen.geet.R;
import com.norrifen.geet.Utils.MyApplication;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {
    /**
     * Fragment that receives row clicks; AlbumItemClickListener reads this field directly, which
     * is why it has package access.
     */
    AlbumFragment clickListener;
    Context context;
    /**
     * Backing list, indexed by row position; getItemCount returns its size, so it must not be
     * null.
     */
    List<Album> albums;
    public AlbumAdapter(Context context, List<Album> albums, AlbumFragment clickListener){
        this.context=context;
        this.albums=albums;
        this.clickListener=clickListener;
    }
    public class AlbumViewHolder extends RecyclerView.ViewHolder  {
        TextView titleView;
        TextView songCountView;
        CircleImageView coverView;
        public AlbumViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.txtAlbumName);
            this.coverView= view.findViewById(R.id.txtAlbumImg);
            this.songCountView = view.findViewById(R.id.txtTotalSongsAlbum);
            view.setOnClickListener(new AlbumItemClickListener(this, AlbumAdapter.this));
        }

    }
    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        try {
            holder.titleView.setText(albums.get(position).getTitle());
            // The cover path is appended to the server_url string resource, so a cover of
            // covers/a.jpg loads server_url followed by covers/a.jpg, with the placeholder shown
            // until it arrives.
            RequestCreator request = Picasso.get().load(MyApplication.appContext.getString(R.string.server_url) + albums.get(position).getCoverPhoto());
            request.placeholder(R.drawable.bg_default_album_art);
            request.into(holder.coverView);
            // The count is the size of the album's song list, so an album with 12 songs shows "12
            // songs"; any exception in this block is only printed, and the fields after the
            // failing step keep their previous contents.
            holder.songCountView.setText(albums.get(position).getSongs().size() + " songs");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.album_custom_item, parent, false);
        return new AlbumViewHolder(itemView);
    }
}
