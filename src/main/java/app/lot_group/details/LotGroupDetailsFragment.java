/*
 * Shows one lot group: a header with the group's sold total and, below it, the group's lots as a
 * child list fragment. onCreateView keeps references to the price views, and onViewCreated fills
 * them from the parcelable entry passed in the arguments. Every options menu item is hidden while
 * this screen is shown.
 */
package app.lot_group.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.fentazo.auctions.LotQueryFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.databinding.FragmentAuctionLotGroupDetailsBinding;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiUrlParamBuilder;
import com.fentazo.auctions.svc.node.AuctionLotDetailEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.CurrencyUtils;

import java.math.BigDecimal;
import java.util.Objects;

public class LotGroupDetailsFragment extends BaseFragment {

    public static final int DEFAULT_INDEX = 0;

    public AuctionLotDetailEntry lotDetailEntry;

    public View totalPriceContainer;
    public TextView totalPrice;

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // The two views are stored in fields because onViewCreated, which runs after this method,
        // fills or hides them.
        final FragmentAuctionLotGroupDetailsBinding binding = (FragmentAuctionLotGroupDetailsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_auction_lot_group_details, container, false);
        totalPriceContainer = binding.totalPriceContainer;
        totalPrice = binding.totalPrice;
        return binding.getRoot();
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // hide all menu items.
        for (int i = 0; i < menu.size(); ++i) {
            final MenuItem menuItem = menu.getItem(i);
            menuItem.setVisible(false);
        }
    }

    @Override
    public String getAnalyticsScreenName() {
        return null;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Bundle bundle = getArguments();
        // Needs arguments holding the entry under this key. Without them, the calls below that use
        // the entry throw a NullPointerException.
        lotDetailEntry = bundle.getParcelable("key_auction_lot_detail");

        getSupportActionBar().setTitle(R.string.group);

        final BigDecimal groupWonPrice = lotDetailEntry.getAuctionLotGroup().getSoldPrice();
        // The total appears only when the group has a sold price and is not times-the-money.
        // Otherwise the whole header container is hidden, not just the text.
        if (Objects.nonNull(groupWonPrice)
                && !lotDetailEntry.getAuctionLotGroup().isTimesTheMoney()) {
            final String groupWonPriceStr = CurrencyUtils
                    .getSimpleCurrencyString(groupWonPrice, lotDetailEntry.getAuction());
            // Uses the branding "won" overlay colour so the total matches other won indicators.
            totalPrice.setTextColor(
                    BaseApplication
                            .getAppInstance()
                            .getBrandingController()
                            .getColorManager()
                            .getOverlayWon()
            );
            // Inserts the price, formatted with the auction's currency, into the total_number
            // string.
            totalPrice.setText(getString(R.string.total_number, groupWonPriceStr));
        } else {
            // hide the total price header.
            totalPriceContainer.setVisibility(View.GONE);
        }


        // show lots inside the group
        final FragmentManager fragmentManager = this.getChildFragmentManager();
        final Fragment currentFragment;
        {
            // The lookup and the add below use the same container id. This lets the check find a
            // list fragment the child fragment manager already holds, for example after the
            // fragment is recreated.
            currentFragment = fragmentManager.findFragmentById(com.auth0.android.lock.R.id.container);
        }

        // The list is added only when the container is empty, which stops a second copy being
        // stacked on a restored one.
        if (Objects.isNull(currentFragment)) {
            String lotQueryUrl = lotDetailEntry.getAuction().getLotUrl();
            final AuctionsApiUrlParamBuilder builder = new AuctionsApiUrlParamBuilder(lotQueryUrl);
            // Narrows the auction's lot URL to this group by adding its lot_group_id parameter.
            builder.addParameter("lot_group_id", lotDetailEntry.getAuctionLotGroup().getId());
            lotQueryUrl = builder.build();

            final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(com.auth0.android.lock.R.id.container, LotQueryFragment.createInstance(lotQueryUrl, 6));
            fragmentTransaction.commit();
        }
    }
}
