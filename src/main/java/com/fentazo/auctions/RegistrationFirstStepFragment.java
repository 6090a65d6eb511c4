/*
 * Abstract base for the first registration step, whose create() chooses the concrete fragment at
 * runtime. It loads a brand-specific subclass by class name through reflection. If that class is
 * absent or cannot be instantiated, it logs a debug line and falls back to
 * FirstStepRegistrationFragment. Subclasses handle view clicks.
 */
package com.fentazo.auctions;

import android.view.View;

import app.auction.ui.FirstStepRegistrationFragment;

import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.LogUtil;

public abstract class RegistrationFirstStepFragment extends BaseFragment
        implements View.OnClickListener {

    public static RegistrationFirstStepFragment create() {
        RegistrationFirstStepFragment f = null;
        f = createFragmentInstance();
        return f;
    }

    // Uses the brand-specific implementation if one is bundled, otherwise the default one.
    private static RegistrationFirstStepFragment createFragmentInstance() {
        RegistrationFirstStepFragment impl = null;
        try {
            Class<?> registerClass =
                    Class.forName("com.fentazo.auctions.branding.RegistrationFirstStepFragmentBrandImpl");
            // newInstance needs an accessible no-argument constructor; any of the three caught
            // failures leaves impl null, so the finally block substitutes the default.
            impl = (RegistrationFirstStepFragment) registerClass.newInstance();
        } catch (ClassNotFoundException e) {
        } catch (java.lang.InstantiationException e) {
        } catch (IllegalAccessException e) {
        } finally {
            if (impl == null) {
                LogUtil.LOGD("RegistrationFirstStepFragment",
                        "Using standard register first step fragment impl");
                impl = new FirstStepRegistrationFragment();
            }
        }
        return impl;
    }
}
