package app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.norrifen.geet.Activities.HomeScreen;

import app.navigation.BackHandler;
import app.navigation.FragmentBackHandler;

/**
 * {@link Fragment} that reports itself, or its innermost nested child fragment, to
 * {@link HomeScreen} so the toolbar subtitle can be updated
 */
public class BaseFragment extends Fragment implements BackHandler {
    private boolean visibleToUser = false;
    private boolean hiddenPending = false;
    private boolean hintApplied = false;
    String subtitle = null;

    /**
     * Setter method to update subtitle
     * @param subtitle the subtitle value to be displayed
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public boolean handleBackPress() {
        return new FragmentBackHandler(this).handleBackPress();
    }

    /**
     * Getter method for subtitle
     * @return  the subtitle value
     */
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visible and resumed: report to the activity now
        if (isVisibleToUser && isResumed()) {
            visibleToUser = true;
            hiddenPending = false;
            hintApplied = true;
            notifyVisibility(true);
        } else if (isVisibleToUser) {
            // Visible but not resumed yet
            visibleToUser = false;
            hiddenPending = true;
            hintApplied = true;
        } else if (!isVisibleToUser && hintApplied) {
            hiddenPending = false;
            visibleToUser = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hiddenPending) {
            hiddenPending = false;
            visibleToUser = true;
            notifyVisibility(true);
        }
    }

    /**
     * A method to notify the parent activity to update toolbar subtitle
     * @param isVisible if true the innermost nested child fragment is reported instead of this one
     */
    public void notifyVisibility(Boolean isVisible) {
        getBaseFragment();
        BaseFragment fragment = this;
        int backStack;
        if (isVisible) {
            backStack = getChildFragmentManager().getBackStackEntryCount();
            while (backStack > 0) {
                //Nested recursively
                fragment = (BaseFragment) fragment.getChildFragmentManager().getFragments().get(0);
                backStack = fragment.getChildFragmentManager().getBackStackEntryCount();
            }
        }
        if (fragment.getParentFragment() != null) {
            ((HomeScreen) getActivity()).showFragment(fragment, fragment.getSubtitle(),true);
        } else {
            ((HomeScreen) getActivity()).showFragment(fragment, fragment.getSubtitle(), false);
        }
    }

    /**
     * method to replace child fragments
     */
    public void replaceFragment(Fragment fragment, int container) {
        FragmentTransaction fm = getChildFragmentManager().beginTransaction();
        fm.replace(container, fragment);
        fm.addToBackStack(null);
        fm.commit();
    }

    @Override
    public BaseFragment getBaseFragment() {
        return this;
    }
}
