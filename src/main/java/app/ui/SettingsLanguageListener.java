/*
 * Listens to the language selector on the settings screen for a SettingsFragment. It reads the
 * chosen entry's text and compares it with "English".
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

class SettingsLanguageListener implements AdapterView.OnItemSelectedListener {

    final SettingsFragment fragment;

    SettingsLanguageListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Uses the item's toString, so the exact, case-sensitive text of the adapter entry decides
        // the branch.
        String item = parent.getItemAtPosition(position).toString();
        if (item.equals("English")) {
        } else {
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
