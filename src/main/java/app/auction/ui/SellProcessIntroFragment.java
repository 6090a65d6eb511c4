/*
 * Creates the first sell-process step. It tries to load a branded implementation by class name
 * through reflection, falls back to the default implementation, and then stores the consignment
 * record in the new fragment's arguments.
 */
package app.auction.ui;

import android.os.Bundle;

import com.fentazo.auctions.util.ConsignmentRecordWrapper;
import com.fentazo.auctions.util.LogUtil;

public abstract class SellProcessIntroFragment extends ConsignmentStepFragment {
    public static final String TAG = SellProcessIntroFragment.class.getSimpleName();
    
    public static SellProcessIntroFragment create(ConsignmentRecordWrapper record) {
    	SellProcessIntroFragment fragment = null;
    	try {
    		// newInstance needs an accessible no-argument constructor. If the class is missing or
    		// cannot be instantiated, the code falls to the default.
    		fragment = (SellProcessIntroFragment) Class.forName("com.fentazo.auctions.branding.SellProcessIntroFragmentBrandImpl").newInstance();
    		if (fragment == null) {
    			throw new ClassNotFoundException("factory method returned null");
			}
    	} catch(ClassNotFoundException | java.lang.InstantiationException | IllegalAccessException e) {
    		LogUtil.LOGD(TAG, "Using default sell process fragment impl");
            fragment = new SellProcessIntroFragmentDefault();
        } finally {
			// Covers any path that leaves fragment null when the try block ends.
			if (fragment == null) {
				LogUtil.LOGD(TAG, "Using default sell process fragment impl");
				fragment = new SellProcessIntroFragmentDefault();
			}
		}
    	
    	Bundle args = new Bundle();
    	// Whichever implementation was created receives the record under ConsignmentStepFragment's
    	// argument key.
    	args.putParcelable(ConsignmentStepFragment.ARG_CONSIGNMENT_RECORD, record);
    	fragment.setArguments(args);
		return fragment;
	}	
}
