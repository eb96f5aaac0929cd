/*
 * Follows the sliding panel and cross-fades two header views of HomeScreen as it moves.
 * onPanelSlide sets HomeScreen.panelExpanded at both ends of the slide and reads it in between to
 * choose which view fades. The collapsed and expanded callbacks also set that flag, while the
 * anchored and hidden callbacks only log.
 */
package com.norrifen.geet.Activities;

import android.util.Log;
import android.view.View;

import com.norrifen.geet.Player.slidinguppanelhelper.SlidingUpPanelLayout;

class HomePanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {

    final HomeScreen homeScreen;

    HomePanelSlideListener(HomeScreen homeScreen) {
        this.homeScreen = homeScreen;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        Log.i("ActivityDMPlayerBase", "onPanelSlide, offset " + slideOffset);
        // An offset of exactly 0 means fully collapsed, so the first header view is shown and the
        // second hidden.
        if (slideOffset == 0) {
            homeScreen.panelExpanded = false;
            homeScreen.panelTopViewOne.setVisibility(View.VISIBLE);
            homeScreen.panelTopViewTwo.setVisibility(View.INVISIBLE);
        } else if (slideOffset > 0 && slideOffset < 1) {
            float alpha;
            // Leaving the expanded state, the second view fades with the offset: offset 0.25 gives
            // it alpha 0.75, while the first stays opaque.
            if (homeScreen.panelExpanded) {
                alpha = 1.0f;
                homeScreen.panelTopViewOne.setAlpha(alpha);
                alpha -= slideOffset;
                homeScreen.panelTopViewTwo.setAlpha(alpha);
            } else {
                // Leaving the collapsed state, the first view fades instead: offset 0.25 gives it
                // alpha 0.75, and the second is kept fully opaque.
                alpha = 1 - slideOffset;
                homeScreen.panelTopViewOne.setAlpha(alpha);
                alpha = 1.0f;
                homeScreen.panelTopViewTwo.setAlpha(alpha);
            }
        } else {
            // Any other offset, including 1, negatives and values above 1, is treated as fully
            // expanded and swaps which header view is visible.
            homeScreen.panelExpanded = true;
            homeScreen.panelTopViewOne.setVisibility(View.INVISIBLE);
            homeScreen.panelTopViewTwo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPanelAnchored(View panel) {
        Log.i("ActivityDMPlayerBase", "onPanelAnchored");
    }

    @Override
    public void onPanelCollapsed(View panel) {
        Log.i("ActivityDMPlayerBase", "onPanelCollapsed");
        homeScreen.panelExpanded = false;
    }

    @Override
    public void onPanelExpanded(View panel) {
        Log.i("ActivityDMPlayerBase", "onPanelExpanded");
        homeScreen.panelExpanded = true;
    }

    @Override
    public void onPanelHidden(View panel) {
        Log.i("ActivityDMPlayerBase", "onPanelHidden");
    }
}
