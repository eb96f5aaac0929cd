/*
 * Shows artists in a RecyclerView, each row holding the artist's name and a round photo.
 * onCreateViewHolder inflates the row layout and builds an ArtistViewHolder, which finds its two
 * views and registers an ArtistClickListener. onBindViewHolder fills those views from the artists
 * list by position. Clicks reach the ArtistFragment through the adapter's clickListener field.
 */
package app.adapter.artist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.ArtistFragment;

import com.norrifen.geet.Models.ArtistModel.Artist;
import com.norrifen.geet.R;
import com.norrifen.geet.Utils.MyApplication;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ArtistAdapter extends RecyclerView.Adapter<ArtistAdapter.ArtistViewHolder> {
    ArtistFragment clickListener;
    Context context;
    /**
     * List indexed by row position; its size is the item count.
     */
    List<Artist> artists;
    public ArtistAdapter(Context context, List<Artist> artists, ArtistFragment clickListener){
        this.context=context;
        this.artists=artists;
        this.clickListener=clickListener;
    }
    @Override
    public void onBindViewHolder(ArtistViewHolder holder, int position) {
        holder.nameView.setText(artists.get(position).getName());
        // The photo path is appended to the server_url string resource, and the placeholder shows
        // until Picasso delivers the image; unlike the album rows, this binding has no try block,
        // so an exception here is not caught.
        RequestCreator request = Picasso.get().load(MyApplication.appContext.getString(R.string.server_url)+artists.get(position).getPhoto());
        request.placeholder(R.drawable.bg_default_album_art);
        request.into(holder.photoView);
    }

    @Override
    public int getItemCount() {
        return artists.size();
    }

    @Override
    public ArtistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.artist_custome_cell, parent, false);
        return new ArtistViewHolder(itemView) ;
    }
    public class ArtistViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        CircleImageView photoView;

        public ArtistViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.txtTitle);
            photoView= view.findViewById(R.id.imgviewSong);
            view.setOnClickListener(new ArtistClickListener(this, ArtistAdapter.this));
        }
    }
}
