/*
 * Sends a back press into a fragment's child back stack. The first child handler gets the press
 * first; if it does not handle it, the child stack is popped.
 */
package app.navigation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import app.ui.BaseFragment;

public class FragmentBackHandler implements BackHandler {
    private Fragment fragment;

    public FragmentBackHandler(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BaseFragment getBaseFragment() {
        return (BaseFragment) fragment;
    }

    @Override
    public boolean handleBackPress() {
        if (fragment == null)
            return false;
        // Returning false for a null fragment or an empty child back stack lets the caller handle
        // the press itself.
        if ((fragment.getChildFragmentManager().getBackStackEntryCount()) == 0)
            return false;

        FragmentManager manager = fragment.getChildFragmentManager();
        // the first child gets the back press first; pop only if it did not handle it
        BackHandler handler = (BackHandler) manager.getFragments().get(0);
        // The first child must implement BackHandler, or this cast throws. The method returns true
        // whether the child handled the press or the stack was popped.
        if (!handler.handleBackPress())
            manager.popBackStackImmediate();
        return true;
    }

}
