/*
 * Runs a search with the field's current text when the keyboard's search action fires. It returns
 * true only then, so other actions keep their default handling.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorListener implements TextView.OnEditorActionListener {
    final SearchFragment fragment;

    SearchEditorListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The Enter key and other IME actions fall through and return false.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.search(v.getText().toString());
            return true;
        }
        return false;
    }
}
