/*
 * Supplies the five top-level tab fragments to a ViewPager and tracks which one is on screen. The
 * constructor builds all five, gives each a subtitle, and keeps them in a list. The list order
 * fixes tab positions: 0 home, 1 genre, 2 my music, 3 search, 4 settings. getItem returns these
 * same instances. setPrimaryItem records the shown fragment for getCurrentFragment, which returns
 * null until the pager first calls it.
 */
package app.ui.tabs;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import app.ui.BaseFragment;
import app.ui.GenreFragment;
import app.ui.HomeFragment;
import app.ui.MyMusicFragment;
import app.ui.SearchFragment;
import app.ui.SettingsFragment;

import java.util.ArrayList;

public class TabsPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    private Fragment currentFragment;
    /**
     * Holds one instance per tab, made once and never replaced, so getCount stays 5.
     */
    private ArrayList<Fragment> fragments;

    public TabsPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.fragments = new ArrayList<>();
        this.context = context;

        this.fragments.clear();

        BaseFragment homeFragment = new HomeFragment();
        homeFragment.setSubtitle("Geet");
        fragments.add(homeFragment);

        BaseFragment genreFragment = new GenreFragment();
        genreFragment.setSubtitle("Genre");
        fragments.add(genreFragment);

        BaseFragment myMusicFragment = new MyMusicFragment();
        myMusicFragment.setSubtitle("My Music");
        fragments.add(myMusicFragment);

        BaseFragment searchFragment = new SearchFragment();
        searchFragment.setSubtitle("Search");
        fragments.add(searchFragment);

        BaseFragment settingsFragment = new SettingsFragment();
        settingsFragment.setSubtitle("Settings");
        fragments.add(settingsFragment);

    }


    @Override
    public int getCount() {
        return this.fragments.size();
    }

    // Remembers the fragment that is currently shown.
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Compares by reference, so the field is written only when the pager makes a different
        // page primary.
        if (getCurrentFragment() != object) {
            this.currentFragment = (Fragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment is attached yet for the position.
        // A position outside 0 to 4 throws IndexOutOfBoundsException.
        return this.fragments.get(position);
    }

    public Fragment getCurrentFragment() {
        return this.currentFragment;
    }
}
