package app.auction.ui;

import com.fentazo.auctions.util.BaseFragment;

/**
 * A page opened over the lot details; back returns to the lot.
 */
public abstract class LotSubpageFragment extends BaseFragment {
}
