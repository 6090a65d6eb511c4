/*
 * Keeps a bid activity in step with its fragment back stack. Each time the stack changes, it
 * finishes the activity once the stack is empty. Otherwise it records the last listed fragment as
 * current and, for a bid fragment, stores it and hands it the activity's group.
 */
package app.callbacks;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fentazo.auctions.PlaceBidFragment;
import com.fentazo.auctions.ui.PlaceBidActivity;

import java.util.List;

public final class PlaceBidBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final PlaceBidActivity activity;

    public PlaceBidBackStackListener(PlaceBidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackStackChanged() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager != null) {
            int count = fragmentManager.getBackStackEntryCount();
            // Popping the final entry leaves nothing to show, so the whole activity closes.
            if (count == 0) {
                activity.finish();
            } else {
                // The top of the back stack becomes the current fragment
                List<Fragment> fragments = fragmentManager.getFragments();
                // The last added fragment is the top (androidx lists only the added fragments).
                Fragment fragment = fragments.get(fragments.size() - 1);
                activity.currentFragment = fragment;
                // Other fragment types leave the stored placeBidFragment and its group untouched.
                if (fragment instanceof PlaceBidFragment) {
                    (activity.placeBidFragment = (PlaceBidFragment) fragment).setGroupEntry(activity.group);
                }
            }
        }
    }
}
