/*
 * Main music screen: binds the text links and images, and toggles an expandable category section.
 * initViews must run before setListeners, because the listeners are attached to the views found
 * there. A click on the category header goes to this fragment's own onClick, which expands or
 * collapses the section and swaps the arrow icon. The artist and album images open those lists in
 * musicFrameLayout. The playlist, recent, favorites and downloads links each get their own click
 * class.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrifen.geet.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class MyMusicFragment extends BaseFragment implements View.OnClickListener {


    TextView playlistText;
    TextView recentPlayText;
    TextView favouritesText;
    TextView downloadsText;

    private ExpandableLayout expandableLayout;

    ImageView dropdownIcon;

    ImageView artistImage;
    ImageView albumImage;


    private void initViews(View view) {
        playlistText = view.findViewById(R.id.txtPlaylist);
        recentPlayText = view.findViewById(R.id.txtRecentplay);
        favouritesText = view.findViewById(R.id.txtFavourites);
        downloadsText = view.findViewById(R.id.txtDownloads);

        artistImage = view.findViewById(R.id.imgviewArtist);
        albumImage = view.findViewById(R.id.imageViewAlbum);

        expandableLayout = view.findViewById(R.id.expandable_layout_0);

        dropdownIcon = view.findViewById(R.id.imgdropdown);

        // The fragment listens only to the category header, so onClick can ignore which view was
        // clicked.
        view.findViewById(R.id.txtCategory).setOnClickListener(this);
    }

    private void setListeners() {
        playlistText.setOnClickListener(new PlaylistsClick(this));
        recentPlayText.setOnClickListener(new RecentPlayClick(this));
        favouritesText.setOnClickListener(new FavoritesClick(this));
        downloadsText.setOnClickListener(new DownloadsClick(this));
        expandableLayout.setOnExpansionUpdateListener(new MusicExpansionListener(this));
        artistImage.setOnClickListener(new ArtistsClickListener(this));
        albumImage.setOnClickListener(new AlbumsClickListener(this));
    }

    /**
     * Checks the current state. An expanded section collapses and shows the expand-more icon, and
     * a collapsed one expands and shows the expand-less icon.
     */
    public void onClick(View v) {
        if (expandableLayout.isExpanded()) {
            expandableLayout.collapse();
            dropdownIcon.setImageResource(R.drawable.ic_action_expand_more);
        } else {
            expandableLayout.expand();
            dropdownIcon.setImageResource(R.drawable.ic_action_expand_less);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_music, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);

        setListeners();
    }
}
