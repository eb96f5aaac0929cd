/*
 * Starts the platform speech recognizer with the free-form language model for SearchFragment.
 * Request code 10 identifies this result when it returns to the fragment.
 */
package app.ui;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {

    final SearchFragment fragment;

    SearchButtonClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        this.fragment.startActivityForResult(intent, 10);
    }
}
