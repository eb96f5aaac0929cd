/*
 * Lists the songs of one playlist, binding each Song2's title, artist and artwork into a row.
 * Artwork loads asynchronously through Picasso, with a default album image as placeholder. Each
 * holder sends a row tap to the fragment's playSong and its options button to showSongMenu. It
 * does this through listeners that read the adapter's song list and fragment reference. The
 * playlist id passed in is stored beside the list.
 */
package app.ui.playlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.ui.PlaylistDetailFragment;

import com.norrifen.geet.Player.manager.Song2;
import com.norrifen.geet.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SongAdapter extends RecyclerView.Adapter<SongAdapter.SongViewHolder> {

    Context context;

    String playlistId;

    List<Song2> songs;

    PlaylistDetailFragment listener;

    public SongAdapter(Context context, List<Song2> playlist, PlaylistDetailFragment listener, String playlistId) {
        this.context = context;
        this.songs = playlist;
        this.listener = listener;
        this.playlistId = playlistId;
    }

    @Override
    public void onBindViewHolder(SongViewHolder holder, int position) {
        holder.titleText.setText(songs.get(position).getTitle());
        holder.artistText.setText(songs.get(position).getArtist());
        // Calling into on a recycled row's ImageView makes Picasso cancel any earlier request for
        // that view, so a previous song's art is not shown. A null URL leaves the placeholder in
        // place.
        RequestCreator request = Picasso.get().load(songs.get(position).getImageUrl());
        request.placeholder(R.drawable.bg_default_album_art);
        request.into(holder.artwork);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.playlist_songs_item_list, parent, false);
        return new SongViewHolder(view);
    }


    public class SongViewHolder extends RecyclerView.ViewHolder {
        CircleImageView artwork;
        TextView artistText, titleText;
        Button optionsButton;

        /**
         * Views are found once and reused across rebinds. The listeners read the row's position
         * through getAdapterPosition when clicked, so they stay right after rows move.
         */
        public SongViewHolder(View itemView) {
            super(itemView);
            artistText = itemView.findViewById(R.id.artistTitlePlaylistSong);
            titleText = itemView.findViewById(R.id.songTitlePlaylistSong);
            artwork = itemView.findViewById(R.id.imgViewSongPlaylist);
            optionsButton = itemView.findViewById(R.id.buttonOp);

            itemView.setOnClickListener(new SongRowClickListener(this, SongAdapter.this));
            optionsButton.setOnClickListener(new SongOptionsClickListener(this, SongAdapter.this));

        }
    }
}
