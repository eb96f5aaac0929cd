/*
 * Shows the about screen from the activity_about_us layout and wires its back image to an
 * AboutUsCloseListener, which receives this activity so it can act on it.
 */
package com.norrifen.geet.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.norrifen.geet.R;

public class AboutUsActivity extends AppCompatActivity {

    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_about_us);

        backButton=(ImageView) findViewById(R.id.goBackButton);

        backButton.setOnClickListener(new AboutUsCloseListener(this));
    }
}
