/*
 * Abstract base for the second registration step. create() builds a brand-specific subclass looked
 * up by class name, or else SecondStepRegistrationFragment. It then hands that fragment the
 * shipping address as a parcelable argument under "arg_shipping_address". Subclasses handle view
 * clicks.
 */
package com.fentazo.auctions;

import android.os.Bundle;
import android.view.View;

import app.auction.ui.SecondStepRegistrationFragment;

import com.fentazo.auctions.svc.node.AddressEntry;
import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.LogUtil;

public abstract class RegistrationSecondStepFragment extends BaseFragment
        implements View.OnClickListener {

    public static RegistrationSecondStepFragment create(AddressEntry shippingAddress) {
        RegistrationSecondStepFragment f = null;
        f = createFragmentInstance();
        Bundle b = new Bundle();
        b.putParcelable("arg_shipping_address", shippingAddress);
        // Arguments are set on whichever implementation was chosen; a null shippingAddress is
        // stored as a null parcelable rather than skipped.
        f.setArguments(b);
        return f;
    }

    // Uses the brand-specific implementation if one is bundled, otherwise the default one.
    private static RegistrationSecondStepFragment createFragmentInstance() {
        RegistrationSecondStepFragment impl = null;
        try {
            Class<?> registerClass =
                    Class.forName("com.fentazo.auctions.branding.RegistrationSecondStepFragmentBrandImpl");
            // Any of the three caught failures leaves impl null, which the finally block replaces
            // with the default implementation.
            impl = (RegistrationSecondStepFragment) registerClass.newInstance();
        } catch (ClassNotFoundException e) {
        } catch (java.lang.InstantiationException e) {
        } catch (IllegalAccessException e) {
        } finally {
            if (impl == null) {
                LogUtil.LOGD("RegistrationSecondStepFragment",
                        "Using standard register first step fragment impl");
                impl = new SecondStepRegistrationFragment();
            }
        }
        return impl;
    }
}
