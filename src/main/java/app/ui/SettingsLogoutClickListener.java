/*
 * Forwards a click on the settings logout control to SettingsFragment.logOut. It holds no state
 * besides the fragment.
 */
package app.ui;

import android.view.View;

class SettingsLogoutClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    SettingsLogoutClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.logOut();
    }
}
