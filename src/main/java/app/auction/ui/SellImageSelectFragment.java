/*
 * Abstract type joining the images base fragment with AdapterView item clicks, which subclasses
 * must handle; TAG holds the class's simple name.
 */
package app.auction.ui;

import android.widget.AdapterView;

import com.fentazo.auctions.SellProcessImagesBaseFragment;

public abstract class SellImageSelectFragment extends SellProcessImagesBaseFragment implements AdapterView.OnItemClickListener {
    public static final String TAG = SellImageSelectFragment.class.getSimpleName();
}
