/*
 * Shows one category's songs as cover-and-title cards and turns the same songs into a Song2
 * playlist for the player. The adapter owns the playlist, but each view holder's constructor fills
 * it, clearing it and then re-adding every song in order. Its indexes therefore line up with
 * adapter positions. A tap on a card goes through HomeSongItemClickListener, which passes the
 * matching Song2 and the whole playlist to the HomeFragment. Favorite state is read from the
 * StringRegistry singleton when a holder is created.
 */
package app.ui.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.navigation.ApiService;
import app.ui.HomeFragment;

import app.network.ServiceLocator;

import com.norrifen.geet.Models.HomeScreenModels.Song;
import com.norrifen.geet.Player.manager.Song2;
import com.norrifen.geet.R;
import com.norrifen.geet.Utils.StringRegistry;
import com.norrifen.geet.Utils.MyApplication;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class HomeSongAdapter extends RecyclerView.Adapter<HomeSongAdapter.HomeSongViewHolder>
{
    List<Song> songs;
    Context context;
    HomeFragment listener;
    /**
     * Reassigned on each bind to the song at that position, so it tracks only the last bound song.
     */
    Song currentSong;
    /**
     * Shared by every holder of this adapter and read by HomeSongItemClickListener by adapter
     * position, so it has to keep exactly one entry per song, in song order.
     */
    ArrayList<Song2> playlist = new ArrayList<>();
    ApiService apiService;
    
    public HomeSongAdapter(Context context, List<Song> songs, HomeFragment listener)
    {
        this.context = context;
        this.songs = songs;
        this.listener = listener;
        apiService = ServiceLocator.getInstance()
                                    .create(ApiService.class);
        
    }
    
    @Override
    public void onBindViewHolder(HomeSongViewHolder holder, int position)
    {
        currentSong = songs.get(position);
        holder.title.setText(songs.get(position)
                                  .getTitle());
        
        // The cover URL is the server_url string resource with the song's cover path appended and
        // no separator added, so the path must continue exactly where the base ends.
        RequestCreator request = Picasso.get()
                     .load(MyApplication.appContext.getString(R.string.server_url) + songs.get(position)
                                                               .getCoverPath());
        // Picasso shows the placeholder at once and cancels any earlier request for this
        // ImageView, so a recycled card does not keep the previous song's cover while loading.
        request.placeholder(R.drawable.bg_default_album_art);
        request.into(holder.cover);
    }
    
    @Override
    public int getItemCount()
    {
        return songs.size();
    }
    
    @Override
    public HomeSongViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(context)
                               .inflate(R.layout.home_song_model, parent, false);
        
        return new HomeSongViewHolder(v);
    }
    
    public class HomeSongViewHolder extends RecyclerView.ViewHolder
    {
        ImageView cover;
        TextView title;
        /**
         * Holds the stored favorite song ids; a song's playlist entry is marked favorite when its
         * id is found here.
         */
        StringRegistry favorites;
        List<com.norrifen.geet.Models.DisplayFavoritesModel.Song> favoriteSongs;
        
        public HomeSongViewHolder(View itemView)
        {
            super(itemView);
            
            cover = itemView.findViewById(R.id.imgSong);
            title = itemView.findViewById(R.id.txtSongName);
            favoriteSongs = new ArrayList<>();
            favorites = StringRegistry.getInstance();
            // Rebuild the player playlist from this category's songs, marking stored favorites
            playlist.clear();
            // Every holder creation repeats this clear-and-fill, so the playlist reflects
            // favorites as they stood when the most recent holder was made; an empty song list
            // leaves it empty.
            for (int i = 0; i < songs.size(); i++)
            {
                Song2 currentsong;
                // The two branches differ only in the final constructor argument, the favorite
                // flag.
                if (favorites.contains(songs.get(i)
                                            .getId()))
                {
                    // Arguments in order: the index i twice, artist name, title, full track URL
                    // (server_url plus track path), title again, duration, cover path without the
                    // server prefix, song id, genre id, category, artist id and favorite flag;
                    // genre and artist must be non-null because getId is called on them.
                    currentsong = new Song2(i, i, songs.get(i)
                                                       .getArtistName(), songs.get(i)
                                                                              .getTitle(),
                                            MyApplication.appContext.getString(R.string.server_url) + songs.get(i)
                                                                                   .getTrackPath(),
                                            songs.get(i)
                                                 .getTitle(), songs.get(i)
                                                                   .getDuration(), songs.get(i)
                                                                                        .getCoverPath(),
                                            songs.get(i)
                                                 .getId(), songs.get(i)
                                                                .getGenre()
                                                                .getId(), songs.get(i)
                                                                               .getCategory(),
                                            songs.get(i)
                                                 .getArtist()
                                                 .getId(), true);
                }
                else
                {
                    
                    currentsong = new Song2(i, i, songs.get(i)
                                                       .getArtistName(), songs.get(i)
                                                                              .getTitle(),
                                            MyApplication.appContext.getString(R.string.server_url) + songs.get(i)
                                                                                   .getTrackPath(),
                                            songs.get(i)
                                                 .getTitle(), songs.get(i)
                                                                   .getDuration(), songs.get(i)
                                                                                        .getCoverPath(),
                                            songs.get(i)
                                                 .getId(), songs.get(i)
                                                                .getGenre()
                                                                .getId(), songs.get(i)
                                                                               .getCategory(), songs.get(i)
                                                                                                    .getArtist()
                                                                                                    .getId(),
                                            false);
                }
                // Added in loop order, so playlist index i is the song at adapter position i.
                playlist.add(currentsong);
            }
            // The listener reads the holder's adapter position at click time rather than at
            // creation, so a recycled holder resolves to the song it currently shows.
            itemView.setOnClickListener(new HomeSongItemClickListener(this, HomeSongAdapter.this));
            
        }
    }
}
