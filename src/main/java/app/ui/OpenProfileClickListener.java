/*
 * Opens the Profile activity from the settings screen when the attached view is clicked.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.norrifen.geet.Activities.Profile;

class OpenProfileClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    OpenProfileClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The intent is built from the fragment's context and launched through the fragment.
        Intent intent = new Intent(fragment.getContext(), Profile.class);
        fragment.startActivity(intent);
    }
}
