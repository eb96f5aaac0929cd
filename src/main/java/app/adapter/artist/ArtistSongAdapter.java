/*
 * Lists one artist's songs in a RecyclerView, with a title, duration, favorite icon and cover
 * image for each Song2. Each ArtistSongViewHolder finds its views, creates an ApiService from the
 * ServiceLocator client and takes the StringRegistry instance. It then registers a row listener
 * that plays the song and an icon listener that toggles its favorite state. Both listeners read
 * the songs list and report positions to the ArtistSongsFragment.
 */
package app.adapter.artist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.navigation.ApiService;
import app.network.ServiceLocator;
import app.ui.ArtistSongsFragment;

import com.norrifen.geet.Player.manager.Song2;
import com.norrifen.geet.R;
import com.norrifen.geet.Utils.StringRegistry;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ArtistSongAdapter extends RecyclerView.Adapter<ArtistSongAdapter.ArtistSongViewHolder> {
    ArtistSongsFragment clickListener;
    Context context;
    ArrayList<Song2> songs;
    public ArtistSongAdapter(Context context, ArrayList<Song2> songs, ArtistSongsFragment clickListener){
        this.context=context;
        this.clickListener=clickListener;
        this.songs=songs;
    }
    @Override
    public void onBindViewHolder(ArtistSongViewHolder holder, int position) {
        holder.titleView.setText(songs.get(position).getTitle());
        holder.durationView.setText(songs.get(position).getDuration());
        // The icon reflects the Song2 favorite flag: the favr drawable when it is set, fav
        // otherwise.
        if(songs.get(position).isFavorite()) {
            Picasso.get().load(R.drawable.favr).into(holder.favoriteView);
        }else if(!songs.get(position).isFavorite()) {
            Picasso.get().load(R.drawable.fav).into(holder.favoriteView);
        }
            // The image URL goes to Picasso as is, without the server_url prefix the album
            // adapters add, so it must already be a full address.
            RequestCreator request = Picasso.get().load(songs.get(position).getImageUrl());
            request.placeholder(R.drawable.bg_default_album_art);
            request.into(holder.coverView);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public ArtistSongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.artist_song_custom, parent, false);
        return new ArtistSongViewHolder(itemView) ;
    }
    public class ArtistSongViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ApiService apiService;
        CircleImageView coverView;
        ImageView favoriteView;
        /**
         * Shared registry that ArtistSongFavoriteClickListener checks by song id to choose between
         * unfavorite and favorite.
         */
        StringRegistry favoriteManager;
        TextView durationView;

        public ArtistSongViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.txtArtistSongName);
            coverView= view.findViewById(R.id.imgArtistSong);
            favoriteView=view.findViewById(R.id.artistSongFavtImgView);
            durationView=view.findViewById(R.id.txtSongDurationArtist);
            apiService=ServiceLocator.getClient().create(ApiService.class);
            favoriteManager = StringRegistry.getInstance();
            // Listeners keep the holder and read its position only when clicked, so recycling
            // keeps them pointed at the row the holder currently shows.
            view.setOnClickListener(new ArtistSongClickListener(this, ArtistSongAdapter.this));
            this.favoriteView.setOnClickListener(new ArtistSongFavoriteClickListener(this, ArtistSongAdapter.this));

        }

    }
}
