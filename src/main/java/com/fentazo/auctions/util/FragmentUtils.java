/*
 * Runs fragment transactions that add or replace a fragment in a container. Each fragment, and its
 * back stack entry when requested, is tagged with the fragment class's simple name, which lets
 * getFragmentByTag find a fragment by class alone. Each transaction ends by logging the back stack
 * names.
 */
package com.fentazo.auctions.util;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Static methods for fragments management (adding, replacing, etc)
 */

public class FragmentUtils {
    /**
     * Adds on top of what the container already holds; commit only schedules the transaction, so
     * the stack logged right after may not show it yet.
     */
    public static void addFragment(FragmentManager fragmentManager, int container, Fragment fragment, boolean addToBackStack) {
        FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
        String fragmentTag = getTag(fragment);
        fragTransaction.add(container, fragment, fragmentTag);
        if (addToBackStack) {
            fragTransaction.addToBackStack(fragmentTag);
        }
        fragTransaction.commit();
        showStackLog(fragmentManager);
    }

    /**
     * Replaces the container's fragments instead of adding to them; with addToBackStack true,
     * going back restores the previous ones.
     */
    public static void commitFragment(FragmentManager fragmentManager, int container, Fragment fragment, boolean addToBackStack) {
        FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
        String fragmentTag = getTag(fragment);
        fragTransaction.replace(container, fragment, fragmentTag);
        if (addToBackStack) {
            fragTransaction.addToBackStack(fragmentTag);
        }
        fragTransaction.commit();
        showStackLog(fragmentManager);
    }

    /**
     * Two fragment classes with the same simple name in different packages share one tag, so this
     * may return the other one.
     */
    public static Fragment getFragmentByTag(FragmentManager fragmentManager, Class<?> fragmentClass) {
        return fragmentManager.findFragmentByTag(getTag(fragmentClass));
    }

    public static String getTag(Fragment fragment) {
        return fragment.getClass().getSimpleName();
    }

    public static String getTag(Class<?> fragmentClass) {
        return fragmentClass.getSimpleName();
    }

    public static void showStackLog(FragmentManager fm) {
        String stackMessage = "BackStack was changed \n";
        // The count is read again on each pass; an empty stack logs only the header and separator.
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
            stackMessage = new StringBuilder().append(stackMessage).append(fm.getBackStackEntryAt(i).getName()).append("\n").toString();
        }
        stackMessage = stackMessage + "---------------------------------------------------------- \n\n";
        Log.v(FragmentUtils.class.getSimpleName(), stackMessage);
    }
}
