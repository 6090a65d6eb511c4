package com.fentazo.auctions.util;

import androidx.fragment.app.Fragment;

/**
 * Told by a hosted fragment when it pauses or resumes.
 */
public interface FragmentLifecycleListener {
    void onPauseFragment(Fragment fragment);

    void onResumeFragment(Fragment fragment);
}
