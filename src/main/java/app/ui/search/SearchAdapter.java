/*
 * Shows search results as rows with a song's title, artist, duration and circular artwork. The
 * adapter keeps the result list and the SearchFragment in package-private fields. Each holder
 * gives its row a listener that calls the fragment's playSong with the row's position. Rows have
 * no options button. Artwork loads asynchronously through Picasso, and a default album image shows
 * until it arrives.
 */
package app.ui.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.SearchFragment;

import com.norrifen.geet.Player.manager.Song2;
import com.norrifen.geet.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {

    Context context;

    SearchFragment listener;

    List<Song2> songs;

    public SearchAdapter(Context context, List<Song2> songs, SearchFragment listener) {
        this.context = context;
        this.songs = songs;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        holder.titleText.setText(songs.get(position).getTitle());
        holder.artistText.setText(songs.get(position).getArtist());
        // Calling into on a recycled row's ImageView makes Picasso cancel that view's earlier
        // request, so an old result's art does not show. A null URL leaves only the placeholder.
        RequestCreator request = Picasso.get().load(songs.get(position).getImageUrl());
        request.placeholder(R.drawable.bg_default_album_art);
        request.into(holder.artwork);
        holder.durationText.setText(songs.get(position).getDuration());
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_custom_item, parent, false);
        return new SearchViewHolder(view);
    }


    public class SearchViewHolder extends RecyclerView.ViewHolder {

        CircleImageView artwork;
        TextView titleText, artistText, durationText;

        /**
         * Views are found once per holder. The click listener is attached here and reads the
         * position only when tapped, so it stays right after the list changes.
         */
        public SearchViewHolder(View itemView) {
            super(itemView);

            artwork = itemView.findViewById(R.id.imgViewSearch);
            titleText = itemView.findViewById(R.id.songTitleSearch);
            artistText = itemView.findViewById(R.id.songArtistSearch);
            durationText = itemView.findViewById(R.id.songDurationSearch);
            itemView.setOnClickListener(new SearchRowClickListener(this, SearchAdapter.this));
        }
    }
}
