/*
 * Opens a share chooser that offers a plain-text invitation message with the app's store link.
 */
package app.ui;

import android.content.Intent;
import android.support.v4.app.ShareCompat;
import android.view.View;

class ShareAppClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    ShareAppClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(this.fragment.getActivity());
        builder.setType("text/plain");
        builder.setText("Hey!Geet is an awesome Online Music Player app.Install Geet from: https://play.google.com/store/apps/details?id=com.example.musicplayer");
        // The NEW_TASK flag is set on the share intent itself, and the chooser wraps that intent.
        Intent intent = builder.getIntent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity returns null when no installed app accepts text/plain shares. In that
        // case the click does nothing, instead of throwing ActivityNotFoundException.
        if (intent.resolveActivity(this.fragment.getActivity().getPackageManager()) != null) {
            this.fragment.startActivity(Intent.createChooser(intent, "Share App"));
        }
    }
}
