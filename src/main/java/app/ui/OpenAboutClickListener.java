/*
 * Opens the About screen activity when the settings entry it is attached to is clicked.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.norrifen.geet.Activities.AboutUsActivity;

class OpenAboutClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    OpenAboutClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The intent uses the fragment's context, and startActivity is called through the
        // fragment.
        Intent intent = new Intent(fragment.getContext(), AboutUsActivity.class);
        fragment.startActivity(intent);
    }
}
