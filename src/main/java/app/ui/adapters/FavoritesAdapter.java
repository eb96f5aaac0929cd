/*
 * Shows a list of favourite Song models in fav_custome_cell rows, with title, artist name,
 * duration and a cover loaded through Picasso. Each holder stores the position it was last bound
 * to. The row listener plays by that stored index, while the options listener uses the live
 * adapter position and the full list. Cover paths are always treated as relative to server_url,
 * unlike the downloads and recent adapters, which also accept absolute URLs.
 */
package app.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.navigation.ApiService;
import app.network.ServiceLocator;
import app.ui.FavouritesFragment;

import com.norrifen.geet.Models.DisplayFavoritesModel.Song;
import com.norrifen.geet.R;
import com.norrifen.geet.Utils.StringRegistry;
import com.norrifen.geet.Utils.MyApplication;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FavoritesAdapter extends  RecyclerView.Adapter<FavoritesAdapter.FavoriteViewHolder> {

    Context context;
    List<Song> songs;
    /**
     * Receives playTrack and showContextMenu calls from the row listeners.
     */
    FavouritesFragment listener;

    public FavoritesAdapter(Context context, List<Song> songs, FavouritesFragment listener) {
        this.context = context;
        this.songs = songs;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(FavoriteViewHolder holder, int position) {

        // Must be set on every bind, because FavoriteItemClickListener plays by this field; a
        // holder that was never bound would report 0, the int default.
        holder.position = position;
        holder.titleTxt.setText(songs.get(position).getTitle());
        holder.artistTxt.setText(songs.get(position).getArtistName());

        // The path is appended to server_url with no separator, so it must already be relative to
        // that root, for example server_url followed by uploads/x.jpg.
        Picasso.get().load(MyApplication.appContext.getString(R.string.server_url) + songs.get(position).getCoverPath())
                .placeholder(R.drawable.bg_default_album_art).into(holder.coverImage);

        holder.durationTxt.setText(songs.get(position).getDuration());
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row to parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.fav_custome_cell, parent, false);
        return new FavoriteViewHolder(view);
    }

    public class FavoriteViewHolder extends RecyclerView.ViewHolder {

        TextView titleTxt, artistTxt, durationTxt;
        CircleImageView coverImage;
        Button optionsButton;
        /**
         * The index from the most recent bind, read by the row click listener.
         */
        int position;
        ApiService apiService;
        StringRegistry favorites;

        public FavoriteViewHolder(final View itemView) {
            super(itemView);

            titleTxt = itemView.findViewById(R.id.songNameTxtFavt);
            artistTxt = itemView.findViewById(R.id.txtArtistName);
            coverImage = itemView.findViewById(R.id.imgviewSong);
            durationTxt = itemView.findViewById(R.id.txtSongDuration);
            optionsButton = itemView.findViewById(R.id.buttonOptionsFavorite);
            // Built once per holder from the client returned by ServiceLocator.getClient().
            apiService = ServiceLocator.getClient().create(ApiService.class);
            favorites = StringRegistry.getInstance();

            itemView.setOnClickListener(new FavoriteItemClickListener(this, FavoritesAdapter.this));
            optionsButton.setOnClickListener(new FavoriteOptionsListener(this, FavoritesAdapter.this));
        }
    }
}
