/*
 * Runs the app's home screen: a tabbed pager with bottom navigation, a sliding-up player panel,
 * and per-song actions (favorite, share, add to playlist, download). Player state comes in through
 * PlayerEvents callbacks, which are registered in onResume and unregistered in onPause, while
 * button presses drive the PlayerManager singleton directly. Downloads go through a Fetch
 * instance: startSongDownload enqueues a request, onStarted builds the notification that
 * onProgress keeps updating, and onCompleted copies the file into private storage, records it, and
 * clears the download. Server calls go through ApiService with a cookie read from shared
 * preferences, and each call's response goes to a callback object that is given this activity.
 */
package com.norrifen.geet.Activities;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.BaseFragment;
import app.navigation.ApiService;
import app.navigation.BackHandler;
import app.player.util.PlayMode;
import app.player.util.ViewUtils;
import app.network.ServiceLocator;
import app.ui.tabs.TabsPagerAdapter;

import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.Extras;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrifen.geet.R;
import com.norrifen.geet.Models.DisplayPlaylistModel.Datum;
import com.norrifen.geet.Player.manager.PlayerEvents;
import com.norrifen.geet.Player.manager.PlayerManager;
import com.norrifen.geet.Player.manager.PlayerStore;
import com.norrifen.geet.Player.manager.Song2;
import com.norrifen.geet.Player.slidinguppanelhelper.SlidingUpPanelLayout;
import com.norrifen.geet.Player.uicomponent.PlayPauseView;
import com.norrifen.geet.Player.uicomponent.Slider;
import com.norrifen.geet.Utils.NetworkUtils;
import com.norrifen.geet.Utils.PlaylistManager;
import com.norrifen.geet.Utils.StringRegistry;
import com.norrifen.geet.Utils.db.DownloadsDbHelper;
import com.norrifen.geet.Utils.db.RecentSongsDbHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Request;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, slider, player-event, menu-expand and Fetch download listener, so the
 * many callbacks below all share the fields declared here.
 */
public class HomeScreen extends AppCompatActivity
        implements View.OnClickListener, Slider.SliderListener, PlayerEvents.PlayerListener,
        MenuItem.OnActionExpandListener, FetchListener {

    ImageView favoriteIcon;

    ApiService apiService;
    RecentSongsDbHelper localSongLoader;
    ArrayList<Song2> localSongs;
    StringRegistry favoriteManager;
    ArrayList<String> pendingSongIds;
    PlaylistManager playlistStore;
    AHBottomNavigation bottomNavigation;
    TabsPagerAdapter pagerAdapter;
    AHBottomNavigationViewPager viewPager;
    Fragment currentFragment;
    AHBottomNavigationAdapter bottomNavigationHelper;
    String selectedPlaylistName;
    String selectedPlaylistId;
    /**
     * A single Fetch downloader created in initViewsAndDownloader, with this activity registered
     * as its listener; every song download is enqueued through it.
     */
    public Fetch downloader;
    /**
     * The progress notification builder for downloads. It stays null until onStarted calls
     * showDownloadNotification, so onCompleted treats null as meaning no download has started in
     * this activity.
     */
    public Notification.Builder notificationBuilder;
    SlidingUpPanelLayout slidingPanel;
    RelativeLayout panelTopViewOne;
    RelativeLayout panelTopViewTwo;
    Toolbar toolbar;

    /**
     * The song shown in the panel and targeted by favorite, share, playlist and download actions.
     * It is replaced on song-changed and song-ready events and in playSongsFromLibrary.
     */
    Song2 currentSong;

    /**
     * While true, updateProgressUi leaves the slider position alone but still refreshes the
     * elapsed-time text.
     */
    private boolean seeking;
    private TextView playingSongNameText, playingArtistText, songNameText, artistNameText, progressTimeText, totalTimeText;
    ImageView albumArtMid;
    private PlayPauseView playPauseButton;
    private Slider progressSlider;
    private PlayPauseView bottomPlayPauseButton;
    private ImageView bottomFavoriteButton, forwardButton, backwardButton, bottomSlideImage, smallImage;
    /**
     * Captured from PlayerManager each time registerPlayerListeners runs.
     */
    private int playbackMode;
    private int[] tabColors;

    /**
     * Songs enqueued for download, in enqueue order. onCompleted finds the finished one by
     * comparing each song id with the download's tag.
     */
    List<Song2> downloadingSongs = new ArrayList<>();
    List<Datum> playlists = new ArrayList<>();

    /**
     * Read by onBackPressed: when true, Back collapses the player panel instead of navigating.
     */
    boolean panelExpanded = false;

    private void setupTabListener() {
        // Tab selection is handled by HomeTabListener, which receives this activity.
        bottomNavigation.setOnTabSelectedListener(new HomeTabListener(this));
    }

    private boolean hasStoragePermission() {
        // Runtime permissions start at API 23 (M); below that, the install-time grant always
        // counts, so the method returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    private void setupBottomNavigation() {
        bottomNavigation.setDefaultBackgroundColor(getResources().getColor(R.color.white));
        bottomNavigation.setBehaviorTranslationEnabled(true);
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.SHOW_WHEN_ACTIVE);
        bottomNavigation.setUseElevation(true);
        // Selected-tab accent color, parsed from a hex string.
        bottomNavigation.setAccentColor(Color.parseColor("#E2483B"));
    }

    /**
     * Builds two index-aligned lists, playlist names and playlist ids, so position i in the dialog
     * maps to ids.get(i). With no playlists it passes nulls, which gives a dialog with buttons
     * only.
     */
    private void showPlaylistPicker() {
        List<String> playListIds = new ArrayList<>();
        // Reads whatever PlaylistManager holds when this is called; initPlaylistStore starts the
        // fetch that fills it.
        playlists = playlistStore.getPlaylists();
        if (playlists.size() > 0) {
            String[] names = new String[playlists.size()];
            for (int i = 0; i < playlists.size(); i++) {
                names[i] = playlists.get(i).getName();
            }
            for (int i = 0; i < playlists.size(); i++) {
                playListIds.add(playlists.get(i).getId());
            }
            showPlaylistChooser(names, playListIds);
        } else {
            showPlaylistChooser(null, null);
        }
    }

    /**
     * Every ApiService call in this class sends this value. It is the "Cookie" entry of the
     * private "User_info" preferences, or an empty string when that entry is absent.
     */
    private String getCookie() {
        SharedPreferences mPrefs = getSharedPreferences("User_info", MODE_PRIVATE);
        Log.d("cookie1", mPrefs.getString("Cookie", ""));
        return mPrefs.getString("Cookie", "");
    }

    /**
     * Must run before setSupportActionBar in onCreate, because it assigns the toolbar field.
     */
    private void initViewsAndDownloader() {
        pendingSongIds = new ArrayList<>();
        localSongLoader = new RecentSongsDbHelper(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        songNameText = (TextView) findViewById(R.id.songNameTxt);
        artistNameText = (TextView) findViewById(R.id.artistNameTxt);

        FetchConfiguration.Builder fetchConfigBuilder = new FetchConfiguration.Builder(getApplicationContext());
        // Fetch runs at most four downloads at once; any further requests wait in its queue.
        fetchConfigBuilder.setDownloadConcurrentLimit(4);

        FetchConfiguration fetchConfig = fetchConfigBuilder.build();
        downloader = Fetch.Impl.getInstance(fetchConfig);
        // Registering this activity routes every Fetch event (started, progress, completed and the
        // rest) to the overrides at the end of the class.
        downloader.addListener(this);
    }

    private void setupViewPager() {
        // bottomNavigation is assigned here, so this must run before setupBottomNavigation and
        // setupTabListener.
        viewPager = (AHBottomNavigationViewPager) findViewById(R.id.viewPager);
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);

        pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager(), this);
        // Keeps up to four pages on each side of the visible tab alive, so switching tabs does not
        // rebuild their fragments.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);

        // Captured once at setup; onBackPressed asks the adapter again rather than using this
        // field.
        currentFragment = pagerAdapter.getCurrentFragment();
    }

    private void initPlayerViews() {
        slidingPanel = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        albumArtMid = (ImageView) findViewById(R.id.image_songAlbumbg_mid);
        // apiService is resolved here, so any API call (playFirstSong, favorites, playlists)
        // depends on this method having run first.
        apiService = ServiceLocator.getInstance().get(ApiService.class);

        bottomSlideImage = (ImageView) findViewById(R.id.img_bottom_slideone);
        progressTimeText = (TextView) findViewById(R.id.slidepanel_time_progress);
        totalTimeText = (TextView) findViewById(R.id.slidepanel_time_total);
        backwardButton = (ImageView) findViewById(R.id.btn_backward);
        forwardButton = (ImageView) findViewById(R.id.btn_forward);
        favoriteIcon = (ImageView) findViewById(R.id.favoriteicon);
        playPauseButton = (PlayPauseView) findViewById(R.id.btn_play);
        progressSlider = (Slider) findViewById(R.id.audio_progress_control);
        bottomPlayPauseButton = (PlayPauseView) findViewById(R.id.bottombar_play);
        bottomFavoriteButton = (ImageView) findViewById(R.id.bottombar_img_Favorite);

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getTheme();

        // Resolves the theme's accent color; resolveRefs=true follows attribute references down to
        // the final color value.
        theme.resolveAttribute(R.attr.colorAccent, typedValue, true);
        int color = typedValue.data;

        progressSlider.setBackgroundColor(color);

        progressSlider.setValue(0);
        // This activity's onSeekChanged turns slider values (0 to 100) into seek fractions.
        progressSlider.setOnValueChangedListener(this);

        backwardButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        bottomFavoriteButton.setOnClickListener(this);

        // Both play buttons start out showing pause; onResume switches them to play when nothing
        // is playing.
        bottomPlayPauseButton.showPause();
        playPauseButton.showPause();

        playingSongNameText = (TextView) findViewById(R.id.txt_playesongname);
        playingArtistText = (TextView) findViewById(R.id.txt_songartistname);
        smallImage = (ImageView) findViewById(R.id.smallImageView);

        panelTopViewOne = (RelativeLayout) findViewById(R.id.slidepanelchildtwo_topviewone);

        panelTopViewTwo = (RelativeLayout) findViewById(R.id.slidepanelchildtwo_topviewtwo);
        // The panel starts with top view one shown and two hidden. The click listeners below
        // expand the panel from view one and collapse it from view two.
        panelTopViewOne.setVisibility(View.VISIBLE);
        panelTopViewTwo.setVisibility(View.INVISIBLE);
        panelTopViewOne.setOnClickListener(new ExpandPanelClickListener(this));
        panelTopViewTwo.setOnClickListener(new CollapsePanelClickListener(this));
        findViewById(R.id.bottombar_play).setOnClickListener(this);
        findViewById(R.id.btn_play).setOnClickListener(this);
        slidingPanel.setPanelSlideListener(new HomePanelSlideListener(this));
    }

    /**
     * Shows the song that PlayerStore persisted, without starting playback. Any exception from
     * loading or binding is printed and ignored.
     */
    private void restoreCurrentSong() {
        try {
            Song2 song = PlayerStore.loadCurrentSong(getApplicationContext());
            if (song != null) {
                updateSongViews(song);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initPlaylistStore() {
        playlistStore = PlaylistManager.getInstance();
        // Starts loading playlists into the singleton; showPlaylistPicker later reads the result
        // with getPlaylists.
        playlistStore.fetchPlaylists();
    }

    /**
     * Fallback used when there are no recent songs: it requests categories, and
     * SongByCategoryCallback handles the response.
     */
    private void playFirstSong() {
        apiService.getCategories(getCookie())
                .enqueue(new SongByCategoryCallback(this));
    }

    private void requestStoragePermissionWithHint() {
        // Shows a toast explaining the need first when Android says a rationale is due. Both
        // branches request with code 15001, which onRequestPermissionsResult maps back to
        // shareSong.
        if (ActivityCompat.shouldShowRequestPermissionRationale(HomeScreen.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(HomeScreen.this, "Please allow storage permission to store songs in App Settings.", Toast.LENGTH_LONG).show();
            ActivityCompat.requestPermissions(HomeScreen.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 15001);
        } else {
            ActivityCompat.requestPermissions(HomeScreen.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 15001);
        }
    }

    /**
     * Both branches use request code 140, which onRequestPermissionsResult maps back to
     * startSongDownload once the permission is granted.
     */
    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(HomeScreen.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(HomeScreen.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 140);
        } else {
            ActivityCompat.requestPermissions(HomeScreen.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 140);
        }
    }

    private void setupTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
            // the translucent-status flag cleared.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    /**
     * Click entry point for downloads. With permission (or below M) it downloads at once;
     * otherwise it asks for permission, and the download resumes from the request-code-140 result.
     */
    public void downloadSong(View view) {
        if (currentSong == null) {
            Toast.makeText(getApplicationContext(), "Song not found", Toast.LENGTH_LONG).show();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (hasStoragePermission()) {
                    startSongDownload();
                } else {
                    requestStoragePermission();
                }
            } else {
                startSongDownload();
            }
        }
    }

    /**
     * Uses request code 15002, which has no case in onRequestPermissionsResult, so a grant here
     * just records the permission.
     */
    public void requestStoragePermissionIfMissing() {
        if (!hasStoragePermission()) {
            ActivityCompat.requestPermissions(HomeScreen.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 15002);
        }
    }

    public void getAllPlaylists(View view) {
        showPlaylistPicker();
    }

    // Download finished: copy the file into app storage and record it.
    @Override
    public void onCompleted(Download download) {
        // A null builder means onStarted never ran in this activity for any download, and a toast
        // is shown instead of processing the file.
        if (notificationBuilder == null) {
            Toast.makeText(getApplicationContext(), "Song is already downloaded", Toast.LENGTH_SHORT).show();
        } else {
            try {
                Song2 songTemp = currentSong;
                int i = 0;
                // Finds the finished song by matching its id to the request tag set in
                // startSongDownload. If nothing matches, songTemp stays currentSong and i is reset
                // to 0.
                for (i = 0; i < downloadingSongs.size(); i++) {
                    if (downloadingSongs.get(i).getSongId().equals(download.getTag())) {
                        songTemp = downloadingSongs.get(i);
                        break;
                    }
                }
                if (i >= downloadingSongs.size()) {
                    i = 0;
                }
                DownloadsDbHelper localDownloadsDbHelper = new DownloadsDbHelper(this);
                // Copies the downloaded file into private app storage, named by song title. A null
                // return (read or write failure) skips everything below, so the external file, the
                // Fetch record and the list entry stay in place.
                String songContentUri = cacheSongFile(songTemp, download.getFile());
                Log.d("get_song_path_after", songTemp.getPath());
                if (songContentUri != null) {
                    // The database records the song with its private-storage path, which is the
                    // copy that is kept.
                    localDownloadsDbHelper.saveSong(songTemp, songContentUri);

                    File file = new File(download.getFile());
                    // Once the private copy exists, the external file and its Fetch record are
                    // removed; showDownloadedNotification then swaps the progress notice for a
                    // completion notice.
                    file.delete();
                    downloader.remove(download.getId());
                    showDownloadedNotification(download.getId());
                    Toast.makeText(getApplicationContext(), "Song downloaded successfully.", Toast.LENGTH_SHORT).show();
                    // Drops the matched entry so later completions do not match it again;
                    // deleteSong then reports the song id to the server.
                    downloadingSongs.remove(i);
                    deleteSong(download.getTag());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Target path is <external storage>/Geet Songs/Songs/<title>.mp3. Only the "Geet Songs" folder
     * is created here.
     */
    public void startSongDownload() {
        String songsFolderName = "Songs";
        File f = new File(Environment.getExternalStorageDirectory() + "/Geet Songs");
        if (!f.exists()) {
            f.mkdir();
        }
        String songTitle = currentSong.getTitle();
        String songUrl = currentSong.getPath();
        f = new File(f, songsFolderName);
        File songFileName = new File(f, songTitle);
        // The canonical-path check rejects titles that resolve outside the Songs folder. For
        // example, a title of "../x" resolves to .../Geet Songs/x.mp3, which does not start with
        // .../Geet Songs/Songs/, so the download is refused.
        if (!isInsideFolder(f, new File(songFileName.getPath() + ".mp3"))) {
            Toast.makeText(getApplicationContext(), "Song not found", Toast.LENGTH_LONG).show();
            return;
        }
        Request request = new Request(songUrl, songFileName.getPath() + ".mp3");
        Log.d("request_path", request.getFile());
        request.setPriority(Priority.HIGH);
        request.setNetworkType(NetworkType.ALL);
        // The tag carries the song id so onCompleted can find the matching entry in
        // downloadingSongs.
        request.setTag(currentSong.getSongId());

        HashMap<String, String> mapExtras = new HashMap<String, String>();
        // The song name rides along in the request extras; onProgress reads it back as the
        // notification title.
        mapExtras.put("songName", currentSong.getTitle());
        Extras requestExtras = new Extras(mapExtras);
        request.setExtras(requestExtras);

        // The song is added before enqueueing, so it is already in the list when Fetch callbacks
        // arrive.
        downloadingSongs.add(currentSong);
        downloader.enqueue(request, new DownloadQueuedListener(this), new FetchErrorListener(this));
    }

    /**
     * Compares canonical paths, which resolves ".." and symbolic links. The separator added to the
     * folder path stops a sibling such as "Songs2" from matching "Songs". An IOException counts as
     * outside.
     */
    private boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Does nothing while something is already playing. Otherwise it plays the recent-songs list,
     * or fetches categories when that list is empty.
     */
    public void playSongsFromLibrary() {
        if (!PlayerManager.getInstance().isPlaying()) {
            localSongs = localSongLoader.getRecentSongs();
            if (localSongs.size() > 0) {
                currentSong = localSongs.get(0);
                // Because the outer check already ruled out playback, this branch reduces to the
                // first recent song not being the player's current one. In that case the whole
                // recent list is queued, starting from that song; otherwise the existing song is
                // simply resumed.
                if (!PlayerManager.getInstance().isCurrentSong(currentSong) || PlayerManager.getInstance().isPlaying()) {
                    updateSongViews(currentSong);
                    PlayerManager.getInstance().playQueue(localSongs, currentSong, PlayMode.All.ordinal(), -1, false);
                } else {
                    PlayerManager.getInstance().play(currentSong);
                }
            } else {
                playFirstSong();
            }
        }
    }

    /**
     * The icon and the song flag change before the server replies; FavoriteCallback handles the
     * response.
     */
    public void addToFavorites() {
        favoriteIcon.setImageResource(R.drawable.favr);
        currentSong.setFavorite(true);
        apiService.markFavourite(getCookie(), currentSong.getSongId())
                .enqueue(new FavoriteCallback(this));
    }

    /**
     * Must unregister the same five event types that registerPlayerListeners registers, so no
     * events reach a paused activity.
     */
    public void unregisterPlayerListeners() {
        PlayerEvents.getInstance().unregister(this, PlayerEvents.PLAYBACK_STATE);
        PlayerEvents.getInstance().unregister(this, PlayerEvents.QUEUE_CHANGED);
        PlayerEvents.getInstance().unregister(this, PlayerEvents.PLAYBACK_MODE);
        PlayerEvents.getInstance().unregister(this, PlayerEvents.PROGRESS);
        PlayerEvents.getInstance().unregister(this, PlayerEvents.SONG_CHANGED);
    }

    /**
     * Mirrors addToFavorites: the UI is reset first, then the unfavourite call goes out, and
     * UnfavoriteCallback handles the response.
     */
    public void removeFromFavorites() {
        favoriteIcon.setImageResource(R.drawable.favoriteicon);
        currentSong.setFavorite(false);
        apiService.markUnfavourite(getCookie(), currentSong.getSongId())
                .enqueue(new UnfavoriteCallback(this));
    }

    /**
     * Whether to add or remove is decided by the id's presence in favoriteManager, not by the
     * song's own isFavorite flag, which updateSongViews uses for the icon.
     */
    public void markSongFavoriteClick(View v) {
        if (currentSong != null) {
            if (favoriteManager.contains(currentSong.getSongId())) {
                removeFromFavorites();
            } else {
                addToFavorites();
            }
        }
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        return true;
    }

    @Override
    public void onBackPressed() {
        // The first Back press only collapses an expanded player panel.
        if (panelExpanded) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            BackHandler currentFragment = (BackHandler) pagerAdapter.getCurrentFragment();
            // A null fragment, or one whose handleBackPress returns false, means nothing handled
            // Back. The app then asks before exiting while music plays, or otherwise moves the
            // task to the background without finishing it.
            if (currentFragment != null ? !currentFragment.handleBackPress() : true) {
                if (PlayerManager.getInstance().isPlaying()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(HomeScreen.this);
                    builder.setMessage("Are you sure you want to exit?");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Yes", new ExitAppClickListener(this));
                    builder.setNegativeButton("No", new CancelDialogListener(this));
                    builder.create().show();
                } else {
                    moveTaskToBack(true);
                }
                return;
            }
            // Otherwise it walks down nested child fragment managers, taking the first fragment at
            // each level while that level has back-stack entries, to reach the deepest fragment
            // shown.
            BaseFragment baseFragment = currentFragment.getBaseFragment();
            int backStackCount = baseFragment.getChildFragmentManager().getBackStackEntryCount();
            BaseFragment lastChildFragment = baseFragment;
            while (backStackCount > 0) {
                lastChildFragment = (BaseFragment) lastChildFragment.getChildFragmentManager().getFragments()
                        .get(0);
                backStackCount = lastChildFragment.getChildFragmentManager().getBackStackEntryCount();
            }
            // A nested fragment gets the toolbar up arrow; a top-level one does not. Both show
            // that fragment's subtitle.
            if (lastChildFragment.getParentFragment() != null) {
                showFragment(lastChildFragment, lastChildFragment.getSubtitle(), true);
            } else {
                showFragment(lastChildFragment, lastChildFragment.getSubtitle(), false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both play buttons toggle with the clicked view, so only that view's icon flips; the
            // other button follows the next time updatePlaybackUi runs. Each action is skipped
            // when the player has no current song.
            case R.id.btn_play:
                if (PlayerManager.getInstance().getCurrentSong() != null) {
                    togglePlayPause(v);
                }
                break;

            case R.id.btn_backward:
                if (PlayerManager.getInstance().getCurrentSong() != null) {
                    PlayerManager.getInstance().playPrevious();
                }
                break;
            case R.id.btn_forward:
                if (PlayerManager.getInstance().getCurrentSong() != null) {
                    PlayerManager.getInstance().playNext();
                }
                break;
            case R.id.bottombar_play:
                if (PlayerManager.getInstance().getCurrentSong() != null) {
                    togglePlayPause(v);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);

        // The order below matters: views and the toolbar are found before the action bar is set,
        // the pager before navigation styling, and player views (including apiService) before
        // playSongsFromLibrary, which fills those views and may call the API.
        setupTransparentStatusBar();
        initViewsAndDownloader();
        setSupportActionBar(toolbar);
        favoriteManager = StringRegistry.getInstance();
        setupViewPager();
        setupBottomNavigation();
        setupTabListener();
        tabColors = getApplicationContext().getResources().getIntArray(R.array.tab_colors);
        bottomNavigationHelper = new AHBottomNavigationAdapter(this, R.menu.navigation);
        bottomNavigationHelper.setupWithBottomNavigation(bottomNavigation, tabColors);
        initPlayerViews();
        playSongsFromLibrary();
        initPlaylistStore();
        // Asks for storage permission up front with code 15002 when it is missing.
        requestStoragePermissionIfMissing();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_screen, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int selectedItemId = item.getItemId();
        // The toolbar up arrow (android.R.id.home) behaves exactly like the Back key.
        if (selectedItemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with registerPlayerListeners in onResume, so player events reach this activity
        // only while it is in the foreground.
        unregisterPlayerListeners();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 140 comes from a download attempt. A grant retries the download; a denial or an
            // empty result (an interrupted request) shows a toast.
            case 140: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startSongDownload();
                } else {
                    Toast.makeText(getApplicationContext(), "Please enable storage permissions to store songs", Toast.LENGTH_LONG).show();
                }
            }
            break;
            // Code 15001 comes from a share attempt; a grant retries sharing.
            case 15001: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareSong(null);
                } else {
                    Toast.makeText(getApplicationContext(), "Please enable storage permissions to share songs", Toast.LENGTH_LONG).show();
                }
            }
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerPlayerListeners();
        // When nothing is playing, both buttons show play and the last persisted song is put back
        // into the panel.
        if (!PlayerManager.getInstance().isPlaying()) {
            playPauseButton.showPlay();
            bottomPlayPauseButton.showPlay();
            restoreCurrentSong();
        }
    }

    /**
     * Flips the view's selected state and maps it to repeatMode: 1 when selected, 0 when not.
     */
    public void repeatSongs(View view) {
        view.setSelected(!view.isSelected());
        PlayerManager.getInstance().repeatMode = view.isSelected() ? 1 : 0;
        ViewUtils.setToggled(this, (ImageView) view, view.isSelected());
    }

    /**
     * Shares the song's cover image, not its audio. A relative image URL is prefixed with
     * server_url on M and above, but it is always prefixed below M.
     */
    public void shareSong(View view) {
        Toast.makeText(getApplicationContext(), "Sharing song.", Toast.LENGTH_LONG).show();
        if (currentSong != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (hasStoragePermission()) {
                    if (currentSong.getImageUrl().contains(getString(R.string.server_url))) {
                        new ShareImageTask().execute(currentSong.getImageUrl());
                    } else {
                        new ShareImageTask().execute(getString(R.string.server_url) + currentSong.getImageUrl());
                    }
                } else {
                    requestStoragePermissionWithHint();
                }
            } else {
                new ShareImageTask().execute(getString(R.string.server_url) + currentSong.getImageUrl());
            }
        } else {
            Toast.makeText(getApplicationContext(), "Could not connect to the network. Try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Downloads the image off the main thread, then saves it to external storage and opens a share
     * chooser on the main thread.
     */
    private class ShareImageTask extends AsyncTask<String, String, Bitmap> {
        String sharedImagePath;

        @Override
        protected Bitmap doInBackground(String... uri) {
            try {
                // Only uri[0] is used. Any IOException (bad URL, connection, read) yields null,
                // which onPostExecute reports as a network error.
                URL url = new URL(uri[0]);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream input = conn.getInputStream();
                Bitmap myBitmap = BitmapFactory.decodeStream(input);
                input.close();
                conn.disconnect();
                return myBitmap;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }

        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                // The saved file is exposed through this app's FileProvider authority;
                // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read it.
                sharedImagePath = saveShareImage(bitmap);

                if (sharedImagePath != null) {
                    Uri uri = FileProvider.getUriForFile(HomeScreen.this, getPackageName() + ".fileprovider", new File(sharedImagePath));
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.putExtra(Intent.EXTRA_TEXT, "Song Name: " + currentSong.getTitle() + "\n This song was shared using GEET. Download now: https://play.google.com/store/apps/details?id=YOUR_APP_ID");
                    startActivity(Intent.createChooser(intent, "Choose app to share"));
                }
            } else {
                Toast.makeText(getApplicationContext(), "Could not fetch song information due to network error. Try again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Works only once PlayerStore holds a saved queue. Turning shuffle on shuffles that queue;
     * turning it off clears the shuffle.
     */
    public void shuffleSongs(View view) {
        if (PlayerStore.savedQueue != null) {
            view.setSelected(!view.isSelected());
            PlayerManager.getInstance().shuffleEnabled = view.isSelected();
            if (PlayerManager.getInstance().shuffleEnabled) {
                PlayerManager.getInstance().shuffleQueue(PlayerStore.savedQueue);
            } else {
                PlayerManager.getInstance().clearShuffle();
            }
            ViewUtils.setToggled(this, (ImageView) view, view.isSelected());
        }
    }

    /**
     * Skips the call for a null or empty playlist id or when there is no current song;
     * AddSongToPlaylistCallback handles the reply.
     */
    void addSongToPlaylist(String playlistId) {
        if (playlistId != null && !playlistId.equals("") && currentSong != null) {
            apiService.addSongToPlaylist(getCookie(), buildAddSongBody(playlistId, currentSong.getSongId()))
                    .enqueue(new AddSongToPlaylistCallback(this));
        }
    }

    @Override
    public void onSongChangedEvent(Object... args) {
        // args[0] is expected to be the new Song2.
        currentSong = (Song2) args[0];
        updateSongViews(currentSong);
    }

    /**
     * Stores the playback mode, then subscribes this activity to state, queue, mode, progress and
     * song-change events.
     */
    public void registerPlayerListeners() {
        playbackMode = PlayerManager.getInstance().getPlaybackMode();
        PlayerEvents.getInstance().register(this, PlayerEvents.PLAYBACK_STATE);
        PlayerEvents.getInstance().register(this, PlayerEvents.QUEUE_CHANGED);
        PlayerEvents.getInstance().register(this, PlayerEvents.PLAYBACK_MODE);
        PlayerEvents.getInstance().register(this, PlayerEvents.PROGRESS);
        PlayerEvents.getInstance().register(this, PlayerEvents.SONG_CHANGED);
    }

    private void updateProgressUi(Song2 playerSong) {
        if (progressSlider != null && playerSong != null) {
            if (!seeking) {
                // progress is a fraction scaled to the slider's 0 to 100 range, and played is
                // formatted as m:ss. For example, progress 0.5 and duration 245 give slider 50,
                // played 122, and text "2:02".
                progressSlider.setValue((int) (playerSong.progress * 100.0f));
            }
            int played = (int) (playerSong.progress * playerSong.duration);
            progressTimeText.setText(String.format("%d:%02d", played / 60, played % 60));
        }
    }

    private void showDownloadNotification(int notificationId) {
        Log.d("songTitleShow", currentSong.getTitle());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and above, the notification needs a channel. Recreating an existing channel id
            // only updates its name and description, so "channelid1" is shared and its name
            // becomes the latest download id.
            NotificationChannel channel = new NotificationChannel("channelid1", String.valueOf(notificationId), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("This is description");
            channel.setSound(null, null);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            notificationBuilder = new Notification.Builder(getApplicationContext(), channel.getId());
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText("Downloading...")
                    .setContentTitle(currentSong.getTitle())
                    .setProgress(100, 0, false);

            // The notification id equals the Fetch download id, so onProgress can update this same
            // notification and showDownloadedNotification can cancel it.
            NotificationManagerCompat.from(getApplicationContext()).notify(notificationId, notificationBuilder.build());
        } else {
            notificationBuilder = new Notification.Builder(getApplicationContext());
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher).setSound(null).setContentTitle(currentSong.getTitle())
                    .setContentText("Downloading...").setProgress(100, 0, false);

            NotificationManagerCompat.from(getApplicationContext()).notify(notificationId, notificationBuilder.build());
        }
    }

    /**
     * Updates only the action bar: it shows the up arrow when removeSelf is true and sets the
     * subtitle to title.
     */
    public void showFragment(Fragment fragment, String title, Boolean removeSelf) {
        if (removeSelf) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        getSupportActionBar().setSubtitle(title);
    }

    private void showDownloadedNotification(int notificationId) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
        // Cancels the progress notification, which uses the download id, before posting the
        // completion notice.
        notificationManager.cancel(notificationId);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("channelid1", "002", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("This is description");
            channel.setSound(null, null);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            // The completion notice gets a random id from 0 to 9999, so it does not replace the
            // progress notification's id and several completion notices can stay visible.
            int doneNotificationId = new Random().nextInt(10000);
            Notification.Builder doneNotificationBuilder = new Notification.Builder(getApplicationContext(), channel.getId());
            doneNotificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText("Song Downloaded")
                    .setContentTitle("Geet");
            notificationManager.notify(doneNotificationId, doneNotificationBuilder.build());
        } else {
            int doneNotificationId = new Random().nextInt(10000);
            Notification.Builder doneNotificationBuilder = new Notification.Builder(getApplicationContext());
            doneNotificationBuilder.setSmallIcon(R.mipmap.ic_launcher).setContentTitle("Geet")
                    .setContentText("Song Downloaded");
            notificationManager.notify(doneNotificationId, doneNotificationBuilder.build());
        }
    }

    /**
     * Pauses or plays the player's current song, depending on the playing state, and sets the icon
     * of the clicked button only.
     */
    private void togglePlayPause(View v) {
        if (PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().pause(PlayerManager.getInstance().getCurrentSong());
            ((PlayPauseView) v).showPlay();
        } else {
            PlayerManager.getInstance().play(PlayerManager.getInstance().getCurrentSong());
            ((PlayPauseView) v).showPause();
        }
    }

    @Override
    public void onPlayerEvent(int eventType, Object... args) {
        // Mode, queue and state events refresh the buttons and progress. Only a state event whose
        // args[1] is true asks updatePlaybackUi to stop when there is no current song.
        if (eventType == (PlayerEvents.PLAYBACK_MODE) || eventType == (PlayerEvents.QUEUE_CHANGED)
                || eventType == (PlayerEvents.PLAYBACK_STATE)) {
            updatePlaybackUi((eventType == PlayerEvents.PLAYBACK_STATE) && (Boolean) args[1]);
        } else {
            if (eventType == PlayerEvents.PROGRESS) {
                // Progress events read the song from PlayerManager instead of from args.
                updateProgressUi(PlayerManager.getInstance().getCurrentSong());
            }
        }
    }

    public void resetPlayer() {
        PlayerManager.getInstance().stopPlayback(true, true);
    }

    @Override
    public void onSongReady(Object... args) {
        // Handled the same way as onSongChangedEvent: args[0] becomes the current song and the
        // views are refreshed.
        currentSong = (Song2) args[0];
        updateSongViews(currentSong);
    }

    public void updateSongViews(Song2 song) {
        if (song != null) {
            playingSongNameText.setText(song.getTitle());
            playingArtistText.setText(song.getArtist());
            artistNameText.setText(song.getArtist());
            songNameText.setText(song.getTitle());
            totalTimeText.setText(song.getTotalTime());
        }
        // The favorite icon follows the song's own flag.
        if (song.isFavorite()) {
            favoriteIcon.setImageResource(R.drawable.favr);
        } else {
            favoriteIcon.setImageResource(R.drawable.favoriteicon);
        }
        // A full, valid URL is loaded as is; anything else is treated as a path relative to
        // server_url. The same image goes to the panel's bottom image, the small image and the
        // middle cover, and each of the two branches gives the cover its own callback class.
        if (URLUtil.isValidUrl(song.getImageUrl())) {
            RequestCreator bottomImageRequest = Picasso
                    .get()
                    .load(song.getImageUrl());
            bottomImageRequest.placeholder(R.drawable.newplacebg);
            bottomImageRequest.into(bottomSlideImage);

            RequestCreator smallImageRequest = Picasso
                    .get()
                    .load(song.getImageUrl());
            smallImageRequest.placeholder(R.drawable.newplacebg);
            smallImageRequest.into(smallImage);

            RequestCreator coverRequest = Picasso
                    .get()
                    .load(song.getImageUrl());
            coverRequest.placeholder(R.drawable.newplacebg);
            coverRequest.into(albumArtMid, new HomeScreenCoverCallback(this));
        } else {
            RequestCreator bottomImageRequest = Picasso
                    .get()
                    .load(getString(R.string.server_url) + song.getImageUrl());
            bottomImageRequest.placeholder(R.drawable.newplacebg);
            bottomImageRequest.into(bottomSlideImage);

            RequestCreator smallImageRequest = Picasso
                    .get()
                    .load(getString(R.string.server_url) + song.getImageUrl());
            smallImageRequest.placeholder(R.drawable.newplacebg);
            smallImageRequest.into(smallImage);

            RequestCreator coverRequest = Picasso
                    .get()
                    .load(getString(R.string.server_url) + song.getImageUrl());
            coverRequest.placeholder(R.drawable.newplacebg);
            coverRequest.into(albumArtMid, new HomeScreenBlurCoverCallback(this));
        }
    }

    /**
     * Sends the finished song's id to the service's downloadSong call; ResponseCloseCallback
     * handles the response.
     */
    private void deleteSong(String id) {
        apiService.downloadSong(getCookie(), id)
                .enqueue(new ResponseCloseCallback(this));
    }

    @Override
    public void onSeekChanged(int value) {
        // Converts the slider's 0 to 100 value to a fraction; for example, 40 becomes a seek to
        // 0.4 of the current song.
        PlayerManager.getInstance().seek(PlayerManager.getInstance().getCurrentSong(), value / 100.0f);
    }

    private void updatePlaybackUi(boolean checkForEmpty) {
        // This local variable hides the currentSong field; it reads the player's song directly.
        Song2 currentSong = PlayerManager.getInstance().getCurrentSong();
        if (currentSong == null && checkForEmpty) {
            return;
        }
        updateProgressUi(currentSong);
        // Sets both play buttons from the player state, so the button not clicked in
        // togglePlayPause catches up here.
        if (PlayerManager.getInstance().isPlaying()) {
            bottomPlayPauseButton.showPause();
            playPauseButton.showPause();
        } else {
            bottomPlayPauseButton.showPlay();
            playPauseButton.showPlay();
        }
        updateProgressUi(PlayerManager.getInstance().getCurrentSong());
    }

    private String saveShareImage(Bitmap finalBitmap) {

        // Writes to <external storage>/ShareImages, creating the folder when needed.
        String root = Environment.getExternalStorageDirectory() + File.separator + "ShareImages";
        File myDir = new File(root);
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        // In SimpleDateFormat, "S" means milliseconds, so file names vary by hour, minute and
        // millisecond rather than by seconds.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HH_mm_SS", Locale.US).format(new Date());
        String fname = timeStamp.concat(".jpg");
        File file = new File(myDir, fname);
        try (FileOutputStream out = new FileOutputStream(file.getAbsolutePath())) {
            // Returns the absolute path once the bitmap is written. An IOException is logged and
            // null is returned, and onPostExecute then skips sharing.
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            Log.d("file_path", file.getAbsolutePath());
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e("PictureDemo", "Exception in photoCallback", e);
        }
        return null;
    }

    private void showPlaylistChooser(String[] playList, List<String> ids) {
        // Clears any earlier choice before the dialog opens. The list items, the ADD button and
        // "Create New Playlist" are each handled by listener objects given this activity and the
        // id list.
        selectedPlaylistId = null;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(HomeScreen.this);
        alertDialogBuilder.setTitle("Add to Playlist");
        alertDialogBuilder.setSingleChoiceItems(playList, -1, new PlaylistSelectListener(this, playList, ids));
        alertDialogBuilder.setPositiveButton("ADD", new PlaylistConfirmListener(this, ids));
        alertDialogBuilder.setNegativeButton("Create New Playlist", new NewPlaylistDialogListener(this));
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Creates a playlist on the server; CreatePlaylistCallback receives this activity and the
     * dialog, so it can follow up once the reply arrives.
     */
    void createPlaylistAndAdd(String playListName, DialogInterface dialogInterface) {
        apiService.addPlaylist(getCookie(), buildCreatePlaylistBody(playListName))
                .enqueue(new CreatePlaylistCallback(this, dialogInterface));
    }

    /**
     * Builds the body with org.json, then reparses it into a Gson JsonObject for ApiService. For
     * example, "Chill" becomes {"playlist_name":"Chill"}. On a JSONException it returns an empty
     * object.
     */
    private JsonObject buildCreatePlaylistBody(String playlistName) {
        final JsonObject emptyBody = new JsonObject();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("playlist_name", playlistName);
            JsonElement result = new JsonParser().parse(jsonObject.toString());
            return (JsonObject) result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return emptyBody;
    }

    /**
     * Produces {"playlistId":<id>,"songs":[<song id>]}. For example, ("p1","s9") gives
     * {"playlistId":"p1","songs":["s9"]}. It falls back to an empty object on a JSONException.
     */
    private JsonObject buildAddSongBody(String playlistId, String id) {
        final JsonObject emptyBody = new JsonObject();
        JSONObject jsonObject;
        ArrayList<String> idArray = new ArrayList<>();
        jsonObject = new JSONObject();
        idArray.add(id);
        try {
            jsonObject.put("playlistId", playlistId);
            JSONArray songsArray = new JSONArray();
            songsArray.put(id);
            jsonObject.put("songs", songsArray);
            final JsonElement result = new JsonParser().parse(jsonObject.toString());
            return result.getAsJsonObject();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return emptyBody;
    }

    /**
     * Reads the entire file into memory, then writes it to a private file named after the song
     * title. It returns filesDir/title, or null on a not-found or I/O error.
     */
    public String cacheSongFile(Song2 songData, String originalFilePath) {
        String newMp3File = "";
        byte[] mp3Bytes;
        try {
            newMp3File = songData.getTitle();
            File originalFile = new File(originalFilePath);
            mp3Bytes = readFileBytes(originalFile);
            // openFileOutput accepts only a plain file name: a title containing a path separator
            // makes it throw IllegalArgumentException, which reaches onCompleted's catch.
            FileOutputStream originalFileOutputStream = openFileOutput(newMp3File, Context.MODE_PRIVATE);
            originalFileOutputStream.write(mp3Bytes);
            originalFileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.d("exception123", "file not found");
            return null;
        } catch (IOException e) {
            Log.d("exception123", "i/o exception");
            e.printStackTrace();
            return null;
        }
        return getFilesDir() + "/" + newMp3File;
    }

    @Override
    public void onStarted(Download download, List<? extends DownloadBlock> list, int i) {
        Toast.makeText(getApplicationContext(), "Downloading song", Toast.LENGTH_LONG).show();
        // Builds the progress notification for this download and sets notificationBuilder, which
        // onProgress and onCompleted depend on.
        showDownloadNotification(download.getId());
    }

    @Override
    public void onQueued(Download download, boolean waitingOnNetwork) {

    }

    @Override
    public void onProgress(Download download, long etaSeconds, long downloadedBytesPerSecond) {
        try {
            int progress = download.getProgress();
            // Reuses the single shared builder and reposts it under this download's id. A null
            // builder throws, and the exception is caught and printed.
            notificationBuilder.setProgress(100, progress, false);
            notificationBuilder.setContentText("Geet");
            // The title comes from the "songName" extra attached in startSongDownload, so each
            // download shows its own song name.
            notificationBuilder.setContentTitle(download.getExtras().getMap().get("songName"));
            NotificationManagerCompat.from(getApplicationContext()).notify(download.getId(), notificationBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public byte[] readFileBytes(File file) throws IOException {
        // Uses Commons IO to load the whole file into one byte array.
        return FileUtils.readFileToByteArray(file);
    }

    @Override
    public void onAdded(Download download) {

    }

    @Override
    public void onWaitingNetwork(Download download) {

    }

    @Override
    public void onPaused(Download download) {

    }

    @Override
    public void onResumed(Download download) {

    }

    @Override
    public void onCancelled(Download download) {

    }

    @Override
    public void onRemoved(Download download) {

    }

    @Override
    public void onDeleted(Download download) {

    }


    @Override
    public void onDownloadBlockUpdated(Download download, DownloadBlock downloadExtra, int i) {

    }

    @Override
    public void onError(Download download, com.tonyodev.fetch2.Error fetchError, Throwable throwable) {

    }

    public void playSongList(Song2 song, ArrayList<Song2> songList) {
        // Without a network, nothing is queued and a snackbar appears instead. With one, the list
        // is queued from the given song and reshuffled if shuffle is on.
        if (NetworkUtils.isNetworkAvailable(this)) {
            PlayerManager.getInstance().playQueue(songList, song,
                    PlayMode.All.ordinal(), -1, true);
            if (PlayerManager.getInstance().shuffleEnabled)
                PlayerManager.getInstance().shuffleQueue(PlayerStore.savedQueue);
            requestStoragePermissionIfMissing();
        } else {
            Snackbar.make(viewPager, "No internet connection", Snackbar.LENGTH_LONG)
                    .show();
        }
    }
}
