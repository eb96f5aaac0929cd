/*
 * Click handler that finishes the activity passed to its constructor whenever the view it is
 * attached to is clicked.
 */
package com.norrifen.geet.Activities;

import android.view.View;

class AboutUsCloseListener implements View.OnClickListener {
    final AboutUsActivity activity;

    AboutUsCloseListener(AboutUsActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
