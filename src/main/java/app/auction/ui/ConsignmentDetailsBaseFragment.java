/*
 * Base for the details step of the consignment flow, which also handles button clicks and switch
 * changes.
 */
package app.auction.ui;

import android.view.View;
import android.widget.CompoundButton;

import app.util.StringUtil;

import com.fentazo.auctions.svc.node.CustomerDetailRecord;

public abstract class ConsignmentDetailsBaseFragment extends ConsignmentStepFragment
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{

    public static final String TAG = ConsignmentDetailsBaseFragment.class.getSimpleName();
    /**
     * Bundle key for passing the customer detail record, formed as the class's simple name plus
     * ".userDetails".
     */
    public static final String USER_DETAILS_KEY = StringUtil.concat(TAG, ".userDetails");

    public abstract void setCustomerDetail(CustomerDetailRecord customerDetailRecord);

    /**
     * Returns whether the step's input is complete; each subclass decides what that means.
     */
    public abstract boolean validate();
}
