/*
 * Lists the songs of one album in a RecyclerView, showing each Song2's title, duration, favorite
 * icon and cover. Each holder made in onCreateViewHolder finds its views, takes the StringRegistry
 * instance and attaches two listeners. A row click plays a song, and a click on the favorite icon
 * toggles its favorite state. Both listeners read the adapter's songs list and call back into the
 * AlbumSongFragment, and playSong receives this same list.
 */
package app.adapter.album;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.AlbumSongFragment;

import com.norrifen.geet.Player.manager.Song2;
import com.norrifen.geet.R;
import com.norrifen.geet.Utils.NetworkUtils;
import com.norrifen.geet.Utils.StringRegistry;
import com.norrifen.geet.Utils.MyApplication;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AlbumSongAdapter extends RecyclerView.Adapter<AlbumSongAdapter.AlbumSongViewHolder> {
    AlbumSongFragment clickListener;
    Context context;
    ArrayList<Song2> songs;

    public AlbumSongAdapter(Context context, ArrayList<Song2> songs, AlbumSongFragment clickListener) {
        this.context = context;
        this.songs = songs;
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(AlbumSongViewHolder holder, int position) {
        try {
            Song2 song = songs.get(position);
            holder.titleView.setText(song.getTitle());
            holder.durationView.setText(song.getDuration());
            // The icon follows the Song2 favorite flag and is drawn from local drawables through
            // Picasso: favr when the flag is set, fav when it is not.
            if (song.isFavorite()) {
                Picasso.get().load(R.drawable.favr).into(holder.favoriteView);
            } else if (!song.isFavorite()) {
                Picasso.get().load(R.drawable.fav).into(holder.favoriteView);
            }
            // Full URLs are loaded as they are, anything else relative to the site root
            if (NetworkUtils.isValidUrl(song.getImageUrl())) {
                // Both branches show the same placeholder until the image loads; any exception
                // while binding is printed, and the row fields after the failing step are left as
                // they were.
                RequestCreator request = Picasso.get().load(song.getImageUrl());
                request.placeholder(R.drawable.bg_default_album_art);
                request.into(holder.coverView);
            } else {
                RequestCreator request = Picasso.get().load(MyApplication.appContext.getString(R.string.server_url) + song.getImageUrl());
                request.placeholder(R.drawable.bg_default_album_art);
                request.into(holder.coverView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public AlbumSongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.album_custom_song, parent, false);
        return new AlbumSongViewHolder(itemView);
    }

    public class AlbumSongViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        CircleImageView coverView;
        ImageView favoriteView;
        /**
         * Shared StringRegistry instance that SongFavoriteClickListener queries by song id to
         * decide whether a click removes or adds a favorite.
         */
        StringRegistry favoriteManager;
        TextView durationView;

        public AlbumSongViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.songTitleAlbum);
            this.durationView = view.findViewById(R.id.txtSongDurationAlbum);
            this.coverView = view.findViewById(R.id.songImgAlbumSong);
            this.favoriteView = view.findViewById(R.id.albumSongFavtImg);
            favoriteManager = StringRegistry.getInstance();
            // Listeners are created once per holder and read the position only when clicked, so
            // they follow the holder when it is recycled for another row.
            view.setOnClickListener(new SongItemClickListener(this, AlbumSongAdapter.this));
            this.favoriteView.setOnClickListener(new SongFavoriteClickListener(this, AlbumSongAdapter.this));

        }
    }
}
