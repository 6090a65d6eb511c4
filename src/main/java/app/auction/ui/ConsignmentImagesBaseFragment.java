/*
 * Base for the photo step of the consignment flow, adding click handling to the shared image step
 * fragment.
 */
package app.auction.ui;

import android.view.View;

import com.fentazo.auctions.SellProcessImagesBaseFragment;

public abstract class ConsignmentImagesBaseFragment extends SellProcessImagesBaseFragment implements View.OnClickListener
{

    public static final String TAG = ConsignmentImagesBaseFragment.class.getSimpleName();

}
