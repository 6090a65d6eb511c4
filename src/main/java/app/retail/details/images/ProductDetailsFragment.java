/*
 * Shows one retail product fetched by ID: title, price, HTML description and image pager. It also
 * lets the user add a quantity picked in a spinner to the shared cart list. onAttach fills each
 * dependency that is still null from the application's shop, and onCreateView binds views that
 * stay hidden until data arrives. onViewCreated then binds a product that is already set, or
 * registers on EventBus and sends a Storefront node query whose outcome returns as a success or
 * failure message. Cart changes are posted as CartUpdatedMessage, which this fragment also
 * receives so it can refresh the badge, spinner and button.
 */
package app.retail.details.images;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import app.retail.details.dialogs.GoToCartDialogFragment;
import shop.cart.ui.CartBadge;
import shop.cart.ui.PriceFormatter;
import app.shop.init.ShopInitializer;
import app.checkout.CheckoutCreator;
import app.retail.shop.query.ProductNodeQuery;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.databinding.FragmentRetailProductDetailsBinding;
import com.fentazo.auctions.retail.entities.RetailProductDetails;
import com.fentazo.auctions.retail.shop.cart.CartUpdatedMessage;
import com.fentazo.auctions.retail.shop.load_product_details.LoadProductDetailsInteractor;
import com.fentazo.auctions.retail.shop.load_product_details.LoadRetailProductDetailsFailedMessage;
import com.fentazo.auctions.retail.shop.load_product_details.LoadRetailProductDetailsSuccessfulMessage;
import com.fentazo.auctions.retail.ui.utils.QuantitySpinnerAdapter;
import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.Checks;
import com.rd.PageIndicatorView;
import com.shopify.buy3.GraphClient;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;

import de.greenrobot.event.EventBus;

/**
 * Shows the details of a retail product and lets the user add it to the cart.
 */
public class ProductDetailsFragment extends BaseFragment implements View.OnClickListener {

  public static final int DEFAULT_SELECTION = 0;

  /**
   * Pass an  {@link ProductDetailsFragment#ITEM_ID} key in fragment arguments to instantiate.
   */
  static final String ITEM_ID = "key_retail_item_id";

  /** Most items a customer can pick in the quantity spinner. */
  private static final int QUANTITY_PER_CUSTOMER_MAX = 50;

  /**
   * Every ImagePagerAdapter built in bindProduct receives this same handler, which keeps a
   * reference to this fragment.
   */
  public final ImagePagerAdapter.ImageClickHandler imageClickHandler =
      new ImageClickHandlerImpl(this);

  /**
   * The dependency fields below are public and only assigned in onAttach when still null, so
   * values set before attach are kept.
   */
  public CheckoutCreator cartManager;
  public CartBadge menuController;
  public Button addToCartButton;
  public Spinner quantitySpinner;
  public QuantitySpinnerAdapter quantityAdapter;
  public ProgressBar loader;

  public ViewPager imagePager;
  public PageIndicatorView pageIndicator;
  public TextView titleView;
  public TextView priceView;
  public TextView descriptionHeader;
  public WebView descriptionView;
  /**
   * Read from the arguments under ITEM_ID and used as the node ID of the product query.
   */
  public String itemId;
  public PriceFormatter priceFormatter;
  public ShopInitializer shop;
  /**
   * Null until a success message arrives or it is set before the view is created; bindProduct, the
   * update methods, getAvailableQuantity and onClick all read it without a null check.
   */
  public RetailProductDetails product;

  public ProductDetailsFragment() {
    // Required empty public constructor
  }

  /**
   * Stock minus the quantity of the cart entry with the same item ID, where a missing entry counts
   * as zero. For example, 10 in store and 3 in the cart gives 7, and checkTrue asserts the result
   * is not negative.
   */
  public final int getAvailableQuantity() {
    int quantityInStore = product.getQuantityInStore();

    RetailProductDetails cartItem = cartManager.findCartItem(product.getItemId());
    int quantityInCart = cartItem == null ? 0 : cartItem.getQuantity();

    int availableQty = quantityInStore - quantityInCart;
    Checks.checkTrue(availableQty >= 0);
    return availableQty;
  }

  public final void updateAddToCartButton() {
    addToCartButton.setVisibility(View.VISIBLE); // When data is loaded.

    // Availability is tested first, so an unavailable product never reaches getAvailableQuantity
    // and shows "unavailable" rather than "already in cart".
    if (!product.isAvailable()) {
      addToCartButton.setEnabled(false);
      addToCartButton.setText(R.string.unavailable);
    } else if (getAvailableQuantity() == 0) {
      addToCartButton.setEnabled(false);
      addToCartButton.setText(R.string.already_in_cart);
    } else {
      addToCartButton.setEnabled(true);
      addToCartButton.setText(R.string.add_to_cart);
    }
  }

  public final void updateQuantitySpinner() {
    if (!product.isAvailable()) {
      quantitySpinner.setVisibility(View.INVISIBLE);
    } else {
      int availableQty = getAvailableQuantity();
      if (availableQty == 0) {
        quantitySpinner.setVisibility(View.INVISIBLE);
      } else {
        quantitySpinner.setVisibility(View.VISIBLE);

        // Caps the choices at the smaller of remaining stock and the per-customer limit. For
        // example, 7 available gives 7, while 80 available gives 50.
        int maxAllowedToOrder = Math.min(availableQty, QUANTITY_PER_CUSTOMER_MAX);
        quantityAdapter.setQuantity(maxAllowedToOrder);
        // The first entry is selected again each time the count is rebuilt, for instance after an
        // add changes the remaining stock.
        quantitySpinner.setSelection(0);
      }
    }
  }

  public final void bindProduct() {
    // Display data...
    titleView.setText(product.getTitle());
    priceView.setText(priceFormatter.formatPrice(
        priceView.getContext(), product.getCompareAtPrice(), true, product.getUnitPrice()));

    String html = product.getDescriptionHtml();
    // A null or empty description leaves the header GONE, as set in onCreateView, and loads
    // nothing into the WebView.
    if (!TextUtils.isEmpty(html)) {

      descriptionHeader.setVisibility(View.VISIBLE);
      // Make protocol-relative image URLs in the description absolute with https.
      html = html.replaceAll("src=\"//", "src=\"https://");

      descriptionView.loadData(html, "text/html; charset=utf-8", "UTF-8");
    }

    // Show images...
    ImagePagerAdapter pagerAdapter =
        new ImagePagerAdapter(product.getImageUrls(), imageClickHandler);
    // A new adapter replaces any earlier one each time the product is bound.
    imagePager.setAdapter(pagerAdapter);
    pageIndicator.setVisibility(View.VISIBLE); // When data is loaded.

    // Enable/disable the spinner and button.
    updateQuantitySpinner();
    // Both controls are refreshed from the same availability and cart state, which makes them
    // agree on whether adding is possible.
    updateAddToCartButton();
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);

    // The shop is resolved first because cartManager and priceFormatter are both taken from it.
    if (shop == null) {
      shop = getBaseApplication().getShop();
    }
    if (cartManager == null) {
      cartManager = shop.loader;
    }
    if (itemId == null) {
      // Requires an arguments bundle, because getArguments() is dereferenced directly here.
      itemId = getArguments().getString(ITEM_ID);
    }
    if (menuController == null) {
      menuController = new CartBadge();
    }
    if (priceFormatter == null) {
      priceFormatter = shop.getShop();
    }
  }

  /**
   * The parameter is only acted on when it is the add-to-cart button, whose listener is set in
   * onCreateView.
   */
  @Override public void onClick(View addButton) {
    if (addButton.getId() == R.id.buttonDetailsAddToCart) {
      // Retrieve quantity from spinner
      int quantity = (Integer) quantitySpinner.getSelectedItem();
      Checks.checkTrue(product.isAvailable());
      RetailProductDetails cartItem = cartManager.findCartItem(product.getItemId());
      if (cartItem == null) {
        // The displayed product object itself is stored in the cart, so later lookups by item ID
        // return it. For example, with 10 in stock and 3 chosen, the cart holds 3 and 7 stay
        // available.
        product.setQuantity(quantity);
        cartManager.cartItems.add(product);
        // Posting ADDED also reaches this fragment's own handler while registered, updating the
        // badge and controls.
        EventBus.getDefault().post(new CartUpdatedMessage(CartUpdatedMessage.Action.ADDED));
      } else {
        // Already in the cart: increase its quantity.
        cartItem.setQuantity(cartItem.getQuantity() + quantity);
        CartUpdatedMessage message =
            new CartUpdatedMessage(CartUpdatedMessage.Action.QUANTITY_CHANGED);
        message.retailProductDetails = cartItem;
        EventBus.getDefault().post(message);
      }
      GoToCartDialogFragment dialogFragment = new GoToCartDialogFragment();
      // The go-to-cart dialog appears after every successful add, whether new or merged.
      dialogFragment.show(getFragmentManager(), null);
    }
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_item_details, menu);
  }

  @Nullable @Override public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Inflated through data binding without attaching to the container, as the fragment contract
    // requires.
    FragmentRetailProductDetailsBinding fragmentBinding =
        (FragmentRetailProductDetailsBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout
            .fragment_retail_product_details, container, false);

    // Retrieve components and set their "initial" state.
    getSupportActionBar().setTitle(R.string.item_details);

    imagePager = fragmentBinding.viewPagerImages;
    pageIndicator = fragmentBinding.pageIndicator;
    pageIndicator.setViewPager(imagePager);
    // Stays hidden until bindProduct has images to page through.
    pageIndicator.setVisibility(View.INVISIBLE); // After data is loaded.

    titleView = fragmentBinding.retailDetailsTitle;
    priceView = fragmentBinding.retailDetailsPrice;
    descriptionHeader = fragmentBinding.retailDetailsDescriptionHeader;
    descriptionHeader.setVisibility(View.GONE); // If no description received.
    descriptionView = fragmentBinding.retailDetailsDescription;

    addToCartButton = fragmentBinding.buttonDetailsAddToCart;
    addToCartButton.setOnClickListener(this);
    // The button stays hidden until bindProduct calls updateAddToCartButton.
    addToCartButton.setVisibility(View.INVISIBLE); // When data is loaded.

    loader = fragmentBinding.loader;

    quantitySpinner = fragmentBinding.spinnerDetailsQuantity;
    quantitySpinner.setVisibility(View.INVISIBLE);// When data is loaded.

    quantityAdapter = new QuantitySpinnerAdapter(getContext());
    quantitySpinner.setAdapter(quantityAdapter);

    return fragmentBinding.getRoot();
  }

  /**
   * Failure callback from {@link LoadProductDetailsInteractor}.
   */
  public void onEventMainThread(LoadRetailProductDetailsFailedMessage response) {
    // Display the error message.
    loader.setVisibility(View.GONE);
    // On failure only the loader is hidden, so the button, spinner and indicator remain invisible.
    showToast(response.error);
  }

  @Override public String getAnalyticsScreenName() {
    // No screen name is reported for this fragment.
    return null;
  }

  @Override public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);

    menuController.bindMenu(menu);
    menuController.cartActionView.setOnClickListener(new CartButtonListener(this));

    // The badge starts from the cart's current item count each time the menu is prepared.
    int badgeCount = cartManager.cartItemCount();
    menuController.setBadgeCount(badgeCount);
  }

  @Override public void onStart() {
    super.onStart();
    // Guarded because onViewCreated may already have registered, and EventBus rejects registering
    // the same subscriber twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override public void onStop() {
    super.onStop();
    // While stopped, messages such as load results and cart updates are not delivered to this
    // fragment.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle state) {
    super.onViewCreated(view, state);

    boolean hasProduct = product != null;

    if (hasProduct) {
      // The product is already loaded.
      bindProduct();
    } else {
      // The product is not loaded yet. Go load it now.
      if (!EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().register(this);
      }

      String productDetailsId = itemId;
      loader.setVisibility(View.VISIBLE);
      LoadProductDetailsInteractor interactor = new LoadProductDetailsInteractor(shop.pendingRequest);
      GraphClient graphClient = interactor.shopifyClient;
      // Query the product node by its ID.
      StringBuilder queryBuilder = new StringBuilder("{");
      // The query object writes its selection into queryBuilder, which yields an opening brace,
      // the node selection for this ID, and the closing brace appended next.
      Storefront.QueryRootQuery query = new Storefront.QueryRootQuery(queryBuilder);
      query.node(new ID(productDetailsId), ProductNodeQuery.INSTANCE);
      queryBuilder.append('}');
      // The interactor's callback receives the response and is the source of the success and
      // failure messages handled below.
      graphClient.queryGraph(query).enqueue(interactor.callback);
    }
  }

  /**
   * Success callback from {@link LoadProductDetailsInteractor}.
   */
  public void onEventMainThread(LoadRetailProductDetailsSuccessfulMessage event) {
    loader.setVisibility(View.GONE);
    // Replaces any earlier product, then fills every view and enables the controls from its state.
    product = event.details;
    bindProduct();
  }

  /**
   * Should a product get added to the cart or its quantity change, update the cart indicator in
   * action bar and quantity available in the item.
   */
  public void onEventMainThread(CartUpdatedMessage event) {
    // ADDED changes the number of cart items, so the badge is refreshed as well as the controls.
    if (CartUpdatedMessage.Action.ADDED == event.action) {
      int badgeCount = cartManager.cartItemCount();
      menuController.setBadgeCount(badgeCount);
      updateQuantitySpinner();
      updateAddToCartButton();

    } else if (CartUpdatedMessage.Action.QUANTITY_CHANGED == event.action) {
      updateQuantitySpinner();
      updateAddToCartButton();
    }
  }
}
