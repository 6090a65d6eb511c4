/*
 * Builds the photo step of the consignment flow and gives its subclasses the shared handling. The
 * factory first tries to load a branding subclass by name, picking the generic or the art variant
 * from a build rule, and uses the default fragment if loading fails. The consignment record is
 * passed on in the arguments. updateUI hands the record's images to the subclass through
 * setPhotos, the next button moves to the next page, and the images are kept in the saved state
 * across rotation.
 */
package com.fentazo.auctions;

import android.os.Bundle;
import android.view.View;

import app.auction.ui.ConsignmentImagesBaseFragment;
import app.auction.ui.ConsignmentImagesFragment;
import app.auction.ui.ConsignmentStepFragment;
import app.auction.ui.SellImageSelectFragment;
import app.auction.ui.SellprocessImagesFragment;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.util.ConsignmentRecordWrapper;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.LocalConsignmentImagesDelegate;
import com.fentazo.auctions.util.LogUtil;

public abstract class SellProcessImagesBaseFragment extends ConsignmentStepFragment implements View.OnClickListener {

    public final static String TAG = SellProcessImagesBaseFragment.class.getSimpleName();
    private final static String EXTRA_IMAGES = TAG + ".images";

    public static SellProcessImagesBaseFragment createInstance(ConsignmentRecordWrapper consignmentRecord) {

        SellProcessImagesBaseFragment fragment = null;

        // The build rule picks between the generic image-select variant and the art variant; each
        // branch has its own branding class name and default.
        if (DefaultBuildRules.getInstance().isGenericConsignmentImages()) {
            String fragmentClassName = SellImageSelectFragment.TAG;
            try {
                Class<?> c = Class.forName(
                        "com.fentazo.auctions.branding.SellProcessGenericImagesFragmentBrandImpl");
                fragment = (SellImageSelectFragment) c.newInstance();
            } catch (ClassNotFoundException | IllegalAccessException | java.lang.InstantiationException e) {
                // fall back to the default implementation below
            } finally {
                // The finally block covers every caught failure: when loading or creating the
                // branding class failed, fragment is still null and the default is used.
                if (fragment == null) {
                    LogUtil.LOGD(fragmentClassName, "Using default sell process generic images fragment impl");
                    fragment = new SellprocessImagesFragment();
                }
            }
        } else {
            String fragmentClassName = ConsignmentImagesBaseFragment.TAG;
            try {
                Class<?> c = Class.forName(
                        "com.fentazo.auctions.branding.SellProcessArtImagesFragmentBrandImpl");
                fragment = (ConsignmentImagesBaseFragment) c.newInstance();
            } catch (ClassNotFoundException | IllegalAccessException | java.lang.InstantiationException e) {
                // fall back to the default implementation below
            } finally {
                if (fragment == null) {
                    LogUtil.LOGD(fragmentClassName, "Using default sell process art images fragment impl");
                    fragment = new ConsignmentImagesFragment();
                }
            }
        }

        Bundle args = new Bundle();
        args.putParcelable(ARG_CONSIGNMENT_RECORD, consignmentRecord);
        // The record is stored under ARG_CONSIGNMENT_RECORD, which the ConsignmentStepFragment
        // base is expected to read.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Public and set by subclasses; onSaveInstanceState writes it as a Parcelable, so it may be
     * null.
     */
    public LocalConsignmentImagesDelegate images;

    /**
     * override method
     */
    public abstract void setPhotos(LocalConsignmentImagesDelegate images);


    @Override
    public void onClick(View view) {
        // DEFAULT onClick handling
        switch (view.getId()) {
            // Only btnNext is handled here; subclasses that override onClick for other views must
            // forward this id themselves.
            case R.id.btnNext:
                goToNextPage();
                break;
        }
    }

    @Override
    public final void updateRecord() {
        // no privately updated fields
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        /**
         * PUT ANY VALUES TO SAVE FOR SCREEN ROTATE HERE
         */
        outState.putParcelable(EXTRA_IMAGES, images);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btnNext).setOnClickListener(this);
    }

    @Override
    public final void updateUI(View view, ConsignmentRecordWrapper consignmentRecord) {
        // Final, so subclasses react to record changes only through setPhotos, which receives the
        // record's images and not the whole record.
        setPhotos(consignmentRecord.getImages());
    }

    @Override
    public final String getAnalyticsScreenName() {
        return "ConsignmentImagesScreen";
    }
}
