/*
 * Contract for a fragment that can take a back press and expose itself as a BaseFragment.
 */
package app.navigation;

import app.ui.BaseFragment;

public interface BackHandler {

    BaseFragment getBaseFragment();

    boolean handleBackPress();

}
