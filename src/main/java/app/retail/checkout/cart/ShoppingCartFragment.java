/*
 * Shows the shopping cart: an item-count header, the list of cart items, subtotal and total, an
 * optional disclaimer link, and a proceed button that starts checkout. onAttach takes the
 * presenter and price formatter from the shop initializer, and onCreateView binds the views and
 * builds the adapter over the presenter's cart item list. Between onStart and onStop the fragment
 * is registered on EventBus. Cart removals and quantity changes refresh the header, totals and
 * button, and checkout load results hide the spinner and re-enable proceeding.
 */
package app.retail.checkout.cart;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shop.init.ShopInitializer;
import app.checkout.CheckoutCreator;
import shop.cart.ui.PriceFormatter;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.databinding.FragmentShoppingCartBinding;
import com.fentazo.auctions.retail.shop.cart.CartUpdatedMessage;
import com.fentazo.auctions.retail.shop.cart.load_checkout_url.LoadCheckoutFailedMessage;
import com.fentazo.auctions.retail.shop.cart.load_checkout_url.LoadCheckoutSuccessfulMessage;
import com.fentazo.auctions.retail.ui.cart.RetailShoppingCartListAdapter;
import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.CurrencyUtils;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.ShareUtils;

import de.greenrobot.event.EventBus;

public class ShoppingCartFragment extends BaseFragment implements View.OnClickListener {
    public ConstraintLayout disclaimerContainer;
    public RecyclerView cartList;
    public Button proceedButton;
    public TextView subtotalView;
    public TextView totalView;
    public TextView disclaimerLink;

    /**
     * Source of the cart items, their count and total, and the checkout submission.
     */
    public CheckoutCreator presenter;
    /**
     * Supplies the currency code used when formatting totals.
     */
    public PriceFormatter cartTotals;
    public RetailShoppingCartListAdapter adapter;
    public TextView headerView;
    public ProgressBar loader;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        final ShopInitializer initializer = getBaseApplication().getShop();
        // Both null checks keep any presenter or formatter already assigned before attach.
        if (this.presenter == null) {
            this.presenter = initializer.loader;
        }
        if(this.cartTotals == null) {
            this.cartTotals = initializer.getShop();
        }
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the two views this fragment registered itself on.
        if(view == proceedButton) {
            loader.setVisibility(View.VISIBLE);
            // The button stays disabled until a LoadCheckoutFailedMessage or
            // LoadCheckoutSuccessfulMessage re-enables it, so one tap submits once.
            proceedButton.setEnabled(false);
            presenter.submitCheckout();

        } else if(view == disclaimerLink) {
            final String retailCartHeaderUrl = DefaultBuildRules
                    .getInstance()
                    .getRetailCartHeaderUrl();
            ShareUtils.openInExternalBrowser(getActivity(), retailCartHeaderUrl);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final FragmentShoppingCartBinding binding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_shopping_cart, container, false);

        this.getSupportActionBar().setTitle(R.string.shopping_cart);
        disclaimerContainer = binding.containerDisclaimer;
        disclaimerLink = binding.disclaimerLink;

        String retailCartHeaderUrl = DefaultBuildRules
                .getInstance()
                .getRetailCartHeaderUrl();
        final String retailCartHeaderUrlTitle = DefaultBuildRules
                .getInstance()
                .getRetailCartHeaderUrlTitle();

        // The disclaimer shows only when both URL and title are non-empty; e.g. a URL with an
        // empty title leaves the container GONE and the link without a click listener.
        final boolean containsHeaderUrl = !TextUtils.isEmpty(retailCartHeaderUrl)
                && !TextUtils.isEmpty(retailCartHeaderUrlTitle);

        if (containsHeaderUrl) {
            disclaimerContainer.setVisibility(View.VISIBLE);
            disclaimerLink.setText(getString(R.string.cart_disclaimer_link_stencil,
                    retailCartHeaderUrlTitle));
            disclaimerLink.setOnClickListener(this);

        } else {
            disclaimerContainer.setVisibility(View.GONE);
        }

        this.headerView = binding.retailShoppingCartHeader;
        // headerView must be assigned before updateHeader runs, which the line above ensures.
        this.updateHeader();

        cartList = binding.retailCartList;
        // The adapter shares presenter.cartItems, so a removal from that list followed by
        // notifyItemRemoved keeps the rows in step with the data.
        adapter = new RetailShoppingCartListAdapter(cartTotals, presenter.cartItems,
                new CartItemListener(this));
        cartList.setLayoutManager(new LinearLayoutManager(getContext()));
        cartList.addItemDecoration(new DividerItemDecoration(getContext(), RecyclerView.VERTICAL));
        cartList.setNestedScrollingEnabled(false);
        cartList.setAdapter(adapter);

        subtotalView = binding.subtotalValue;
        totalView = binding.totalValue;
        proceedButton = binding.buttonProceed;
        proceedButton.setOnClickListener(this);

        // Needs subtotalView and totalView, which are bound just above.
        updateTotals();
        // An empty cart leaves proceed disabled.
        proceedButton.setEnabled(!presenter.cartItems.isEmpty());

        // loader is bound only here, so onClick and the event handlers rely on the view having
        // been created.
        this.loader = binding.loader;
        return binding.getRoot();
    }

    public final void updateHeader() {
        this.headerView.setText(getString(R.string.number_items,presenter.cartItemCount()));
    }

    /**
     * Subtotal and total are both formatted from presenter.cartTotal() with the same currency
     * code, so the two fields always show the same amount.
     */
    public final void updateTotals() {
        subtotalView.setText(CurrencyUtils.formatPriceString(presenter.cartTotal().toString(),
                cartTotals.currencyCode));
        totalView.setText(CurrencyUtils.formatPriceString(presenter.cartTotal().toString(),
                cartTotals.currencyCode));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means cart and checkout events are
        // delivered only while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public String getAnalyticsScreenName() {
        return null;
    }

    // EventBus subscriber methods
    public void onEventMainThread(CartUpdatedMessage message) {
        // REMOVED uses message.position to animate the removed row and refreshes count, totals and
        // button. QUANTITY_CHANGED only refreshes totals. Other actions, such as CLEARED, are
        // ignored here.
        if(CartUpdatedMessage.Action.REMOVED == message.action) {
            adapter.notifyItemRemoved(message.position);
            updateHeader();
            updateTotals();
            proceedButton.setEnabled(!presenter.cartItems.isEmpty());

        } else if (CartUpdatedMessage.Action.QUANTITY_CHANGED == message.action){
            updateTotals();
        }
    }

    /**
     * A failed load restores the screen so the user can retry.
     */
    public void onEventMainThread(LoadCheckoutFailedMessage message) {
        loader.setVisibility(View.GONE);
        proceedButton.setEnabled(true);
    }

    /**
     * Success also hides the spinner and re-enables proceeding, just as failure does.
     */
    public void onEventMainThread(LoadCheckoutSuccessfulMessage message) {
        loader.setVisibility(View.GONE);
        proceedButton.setEnabled(true);
    }
}
