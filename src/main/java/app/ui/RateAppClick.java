/*
 * Opens this app's store listing on click, trying the market: scheme first and, when no activity
 * can handle it, the same listing's web address instead.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateAppClick implements View.OnClickListener {

    final SettingsFragment fragment;

    RateAppClick(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The fragment must be attached to an activity when clicked, since the package name is
        // read through it.
        String packageName = this.fragment.getActivity().getPackageName();
        try {
            this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
