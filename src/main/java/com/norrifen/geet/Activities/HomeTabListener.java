/*
 * Switches HomeScreen's view pager when a bottom-navigation tab is chosen. It keeps
 * HomeScreen.currentFragment in step with the pager adapter and collapses an expanded panel. Every
 * path returns true, so the tab selection is always accepted.
 */
package com.norrifen.geet.Activities;

import android.support.v4.app.Fragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.norrifen.geet.Player.slidinguppanelhelper.SlidingUpPanelLayout;

import app.ui.HomeFragment;

class HomeTabListener implements AHBottomNavigation.OnTabSelectedListener {

    final HomeScreen homeScreen;

    HomeTabListener(HomeScreen homeScreen) {
        this.homeScreen = homeScreen;
    }

    @Override
    public boolean onTabSelected(int position, boolean wasSelected) {
        // Fills currentFragment from the adapter on first use; the cast throws if the current page
        // is not a HomeFragment.
        if (homeScreen.currentFragment == null) {
            homeScreen.currentFragment = (HomeFragment) homeScreen.pagerAdapter.getCurrentFragment();
        }
        // Reselecting the tab that is already current changes nothing further.
        if (wasSelected) {
            return true;
        }
        Fragment previousFragment = homeScreen.currentFragment;
        homeScreen.viewPager.setCurrentItem(position, false);
        // With no fragment known, the page still switches, but the fragment refresh, panel
        // collapse and badge reset are skipped.
        if (homeScreen.currentFragment == null) {
            return true;
        }
        homeScreen.currentFragment = homeScreen.pagerAdapter.getCurrentFragment();
        if (homeScreen.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            homeScreen.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
        // Choosing the tab at index 1 sets an empty notification on that tab.
        if (position == 1) {
            homeScreen.bottomNavigation.setNotification("", 1);
        }
        return true;
    }
}
