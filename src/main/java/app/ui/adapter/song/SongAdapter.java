/*
 * Lists one genre's songs as rows with title, duration, round cover and a heart icon showing
 * favorite state. The fragment supplies the Song2 list and receives only positions back: a row tap
 * calls playSong, and a heart tap goes through FavoriteClickListener to favorite or unfavorite.
 * Each holder keeps the StringRegistry singleton so the heart listener can check stored favorite
 * ids.
 */
package app.ui.adapter.song;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.navigation.ApiService;
import app.ui.GenreSongsFragment;

import app.network.ServiceLocator;

import com.norrifen.geet.Player.manager.Song2;
import com.norrifen.geet.R;
import com.norrifen.geet.Utils.StringRegistry;
import com.norrifen.geet.Utils.MyApplication;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class SongAdapter extends RecyclerView.Adapter<SongAdapter.SongViewHolder>
{
    /**
     * Kept as the list passed in; the fragment's callbacks receive positions into it, so both
     * sides must agree on its order.
     */
    ArrayList<Song2> songs;
    GenreSongsFragment listener;
    Context context;
    
    public SongAdapter(Context context, ArrayList<Song2> songs, GenreSongsFragment listener)
    {
        this.context = context;
        this.listener = listener;
        this.songs = songs;
    }
    
    @Override
    public void onBindViewHolder(SongViewHolder holder, int position)
    {
        holder.title.setText(songs.get(position).getTitle());
        holder.duration.setText(songs.get(position).getDuration());
        // The heart follows the Song2 favorite flag, not the registry, so after a favorite change
        // the row shows the new icon only once that flag is updated and the row is rebound.
        if (songs.get(position).isFavorite())
        {
            // Drawable resources also go through Picasso, which cancels any pending load on the
            // reused icon view before setting the new one.
            Picasso.get()
             .load(R.drawable.heartredbig)
             .into(holder.favIcon);
        }
        else if (!songs.get(position)
                       .isFavorite())
        {
            Picasso.get()
             .load(R.drawable.fav)
             .into(holder.favIcon);
        }
        
        // The URL is built the same way as in the other adapters: server_url directly followed by
        // the song's cover path.
        RequestCreator request = Picasso.get()
                     .load(MyApplication.appContext.getString(R.string.server_url) + songs.get(position)
                                                              .getCoverPath());
        request.placeholder(R.drawable.bg_default_album_art);
        request.into(holder.cover);
    }
    
    @Override
    public int getItemCount()
    {
        return songs.size();
    }
    
    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(context)
                               .inflate(R.layout.genre_song_custom, parent, false);
        
        return new SongViewHolder(v);
    }
    
    public class SongViewHolder extends RecyclerView.ViewHolder
    {
        TextView title, duration;
        CircleImageView cover;
        ImageView favIcon;
        ApiService apiService;
        StringRegistry favorites;
        
        public SongViewHolder(View itemView)
        {
            super(itemView);
            title = itemView.findViewById(R.id.txtTitle);
            duration = itemView.findViewById(R.id.txtSongDuration);
            cover = itemView.findViewById(R.id.imgviewSong);
            favIcon = itemView.findViewById(R.id.favImage);
            // FavoriteClickListener reads favorites through the holder, so each holder keeps its
            // own reference to the singleton.
            favorites = StringRegistry.getInstance();
            apiService = ServiceLocator.getInstance()
                                        .create(ApiService.class);
            // Row and heart get separate listeners; a tap on the heart is consumed by its own
            // listener and does not start playback.
            itemView.setOnClickListener(new SongItemClickListener(this, SongAdapter.this));
            favIcon.setOnClickListener(new FavoriteClickListener(this, SongAdapter.this));
            
        }
    }
}
