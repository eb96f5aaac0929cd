/*
 * Click listener that collapses HomeScreen's sliding panel, reaching the panel through the
 * HomeScreen reference given at construction on every click.
 */
package com.norrifen.geet.Activities;

import android.view.View;

import com.norrifen.geet.Player.slidinguppanelhelper.SlidingUpPanelLayout;

class CollapsePanelClickListener implements View.OnClickListener {

    final HomeScreen homeScreen;

    CollapsePanelClickListener(HomeScreen homeScreen) {
        this.homeScreen = homeScreen;
    }

    @Override
    public void onClick(View view) {
        homeScreen.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }
}
