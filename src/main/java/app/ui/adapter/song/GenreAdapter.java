/*
 * Lists music genres as cards showing a name and a cover image loaded from the server. Taps go
 * through GenreItemClickListener, which passes the tapped Genre object to the GenreFragment's
 * openGenre.
 */
package app.ui.adapter.song;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.GenreFragment;

import com.norrifen.geet.Models.GenerPojo.Genre;
import com.norrifen.geet.R;
import com.norrifen.geet.Utils.MyApplication;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class GenreAdapter extends RecyclerView.Adapter<GenreAdapter.GenreViewHolder>
{
    /**
     * Indexed directly by adapter position in both binding and click handling, so any change to it
     * must be followed by the matching notify call.
     */
    List<Genre> genres;
    GenreFragment listener;
    Context context;
    
    public GenreAdapter(Context context, List<Genre> genres, GenreFragment listener)
    {
        this.context = context;
        this.genres = genres;
        this.listener = listener;
    }
    
    @Override
    public void onBindViewHolder(GenreViewHolder holder, int position)
    {
        holder.name.setText(genres.get(position)
                                  .getName());
        
        // The image URL is the server_url resource joined to the genre's photo path with no
        // separator, so the path must continue exactly where the base ends.
        RequestCreator request = Picasso.get()
                     .load(MyApplication.appContext.getString(R.string.server_url) + genres.get(position)
                                                               .getPhoto());
        // The placeholder shows until the download finishes and replaces a recycled card's old
        // image in the meantime.
        request.placeholder(R.drawable.bg_default_album_art);
        request.into(holder.cover);
    }
    
    @Override
    public int getItemCount()
    {
        return genres.size();
    }
    
    @Override
    public GenreViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(context)
                               .inflate(R.layout.genres_custom_cell, parent, false);
        
        return new GenreViewHolder(v);
    }
    
    public class GenreViewHolder extends RecyclerView.ViewHolder
    {
        TextView name;
        ImageView cover;
        
        public GenreViewHolder(View itemView)
        {
            super(itemView);
            
            // The genre cell layout uses the same view ids as the song cells, imgSong and
            // txtSongName.
            cover = itemView.findViewById(R.id.imgSong);
            name = itemView.findViewById(R.id.txtSongName);
            // One listener per holder; it reads the holder's position at click time, so recycling
            // does not leave it pointing at an old genre.
            itemView.setOnClickListener(new GenreItemClickListener(this, GenreAdapter.this));
        }
    }
}
