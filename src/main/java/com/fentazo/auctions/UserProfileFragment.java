/*
 * Base class for the user profile screen. Its factory loads a brand-specific subclass by
 * reflection when one is present and otherwise falls back to UserProfileScreenFragment; analytics
 * use a fixed screen name.
 */
package com.fentazo.auctions;

import app.auction.ui.UserProfileScreenFragment;

import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.LogUtil;

public abstract class UserProfileFragment extends BaseFragment {

    /**
     * Creates the brand-specific profile fragment if one exists, otherwise the default one.
     */
    public static UserProfileFragment createInstance() {
        UserProfileFragment fragment;
        try {
            // The brand class is found by fully qualified name at runtime and created through its
            // public no-argument constructor.
            Class clazz = Class.forName("com.fentazo.auctions.branding.UserProfileFragmentBrandImpl");
            fragment = (UserProfileFragment) clazz.newInstance();

            if (fragment == null) {
                LogUtil.LOGD("UserProfileFragment", "Using standard sign in fragment impl");
                fragment = new UserProfileScreenFragment();
            }
        } catch (ClassNotFoundException | java.lang.InstantiationException | IllegalAccessException e) {
            LogUtil.LOGD("UserProfileFragment", "Using standard sign in fragment impl");
            fragment = new UserProfileScreenFragment();
        } catch (Throwable e) {
            LogUtil.LOGD("UserProfileFragment", "Using standard sign in fragment impl");
            new UserProfileScreenFragment();
            throw e;
        }
        return fragment;
    }

    @Override
    public String getAnalyticsScreenName() {
        return "UserProfileFragment";
    }

}
