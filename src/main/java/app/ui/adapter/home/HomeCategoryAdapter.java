/*
 * Shows home-screen categories as RecyclerView rows, each with a title and its own horizontal list
 * of songs. Binding a row builds a fresh HomeSongAdapter over that category's song list and passes
 * it the same HomeFragment, so song taps inside any row reach the fragment.
 */
package app.ui.adapter.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.HomeFragment;

import app.network.ServiceLocator;

import app.navigation.ApiService;

import com.norrifen.geet.Models.HomeScreenModels.Datum;
import com.norrifen.geet.Models.HomeScreenModels.Song;
import com.norrifen.geet.R;

import java.util.List;

public class HomeCategoryAdapter extends RecyclerView.Adapter<HomeCategoryAdapter.HomeCategoryViewHolder>
{
    /**
     * These fields and the two below are overwritten on every bind, so they hold the values of
     * whichever row was bound last, not of any particular visible row.
     */
    String categoryName, categoryId;
    Datum currentCategory;
    List<Song> categorySongs;
    HomeSongAdapter songAdapter;
    List<Datum> categories;
    Context context;
    HomeFragment listener;
    ApiService apiService;
    
    public HomeCategoryAdapter(Context context, List<Datum> categories, HomeFragment listener)
    {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
        // Each adapter gets its own service instance, built through the shared ServiceLocator.
        apiService = ServiceLocator.getInstance()
                                    .create(ApiService.class);
    }
    
    @Override
    public void onBindViewHolder(HomeCategoryViewHolder holder, int position)
    {
        
        // The position indexes straight into categories, so the list must not change without a
        // matching notify call, or a bind can read the wrong category or run past the end.
        currentCategory = categories.get(position);
        categoryId = currentCategory.getId();
        holder.title.setText(currentCategory.getName());
        categorySongs = categories.get(position)
                                  .getSongs();
        categoryName = currentCategory.getName();
        // A new adapter per bind replaces whatever the recycled row's inner list held before, so a
        // reused row never keeps the previous category's songs.
        songAdapter = new HomeSongAdapter(context, categorySongs, listener);
        holder.songList.setAdapter(songAdapter);
        
    }
    
    @Override
    public int getItemCount()
    {
        return categories.size();
    }
    
    @Override
    public HomeCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(context)
                               .inflate(R.layout.home_custom_cell, parent, false);
        
        return new HomeCategoryViewHolder(v);
    }
    
    public class HomeCategoryViewHolder extends RecyclerView.ViewHolder
    {
        TextView title, moreButton;
        RecyclerView songList;
        
        public HomeCategoryViewHolder(View itemView)
        {
            super(itemView);
            
            title = itemView.findViewById(R.id.txtCategory);
            moreButton = itemView.findViewById(R.id.btnMore);
            songList = itemView.findViewById(R.id.recyclerview_home_content);
            // setHasFixedSize tells RecyclerView that adapter changes will not alter the inner
            // list's own size, letting it skip a relayout of the row.
            songList.setHasFixedSize(true);
            songList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            // The more button's listener gets both this holder and the outer adapter, so at click
            // time it can read the row's position and the adapter's state.
            moreButton.setOnClickListener(new HomeCategoryMoreClickListener(this, HomeCategoryAdapter.this));
        }
    }
}
