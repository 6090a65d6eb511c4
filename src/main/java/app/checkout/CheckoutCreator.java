package app.checkout;

import androidx.annotation.Nullable;

import app.checkout.args.CheckoutSelector;

import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.retail.entities.RetailProductDetails;
import com.fentazo.auctions.retail.shop.cart.load_checkout_url.LoadCheckoutInteractor;
import com.fentazo.auctions.svc.node.AddressEntry;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.fentazo.auctions.util.AuthController;

import core.shopify.client.ShopifyClient;
import com.shopify.buy3.GraphClient;
import com.shopify.buy3.HttpCachePolicy;
import com.shopify.buy3.RealMutationGraphCall;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;
import com.shopify.graphql.support.Input;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects all of the user's cart items, and submits them
 * to Shopify to create a checkout session.
 */
public class CheckoutCreator {
  /**
   * Cart entries in insertion order; findCartItem returns the first entry whose item ID matches.
   */
  public final List<RetailProductDetails> cartItems = new ArrayList<>();

  public final UserController userController;
  public ShopifyClient shopifyApiClient;

  public CheckoutCreator(UserController userController) {
    this.userController = userController;
  }

  /**
   * Attempts to retrieve the cart item corresponding
   * to the given ID.  If not found, returns null.
   */
  @Nullable
  public final RetailProductDetails findCartItem(String itemId) {
    for (RetailProductDetails prdts : cartItems) {
      // itemId is the receiver here, so a null itemId throws NullPointerException, while an entry
      // with a null item ID simply doesn't match.
      if (itemId .equals(prdts.getItemId())) {
        return prdts;
      }
    }

    // Not found:
    return null;
  }

  /**
   * Returns the number of entries in the cart.
   * -- NOT the amount of product items contained within.
   */
  public int cartItemCount() {
    return cartItems.size();
  }

  /**
   * Computes the total cost of the cart items.
   */
  public BigDecimal cartTotal() {
    BigDecimal total = BigDecimal.valueOf(0.0);
    for (RetailProductDetails details : cartItems) {
      total = total.add(BigDecimal.valueOf(details.getTotalPrice().doubleValue()));
    }

    // An empty cart yields 0.0.
    return total;
  }

  /**
   * Builds the checkout-create mutation from the cart items
   * (and the registered user's e-mail and home address)
   * and sends it to Shopify.
   */
  public final void submitCheckout() {
    // A new interactor is built on every submit, and its callback receives the response.
    LoadCheckoutInteractor imp = new LoadCheckoutInteractor(userController, shopifyApiClient, cartItems);
    GraphClient client = imp.shopifyClient;
    Storefront.CheckoutCreateInput checkoutInput = new Storefront.CheckoutCreateInput();
    // One line item per cart entry, carrying its quantity and variant ID; an empty cart sends an
    // empty list.
    ArrayList list = new ArrayList<>(imp.lineItems.size());
    for (RetailProductDetails details : imp.lineItems) {
      list.add(new Storefront.CheckoutLineItemInput(details.getQuantity(), new ID(details.getVariantId())));
    }
    Input lineItems = Input.value(list);
    if (lineItems == null) {
      throw new IllegalArgumentException("Input can not be null");
    }
    checkoutInput.lineItems = lineItems;
    // Only registered users get an address attached, and only when a home address is on record.
    if (AuthController.getInstance().isRegistered()) {
      CustomerDetailRecord customer = imp.userController.customerDetails;
      checkoutInput.email = Input.optional(customer.getEmail());
      AddressEntry homeAddress = customer.getHomeAddress();
      if (homeAddress != null) {
        Storefront.MailingAddressInput address = new Storefront.MailingAddressInput();
        address.firstName = Input.optional(customer.getName());
        address.lastName = Input.optional(customer.getFamilyName());
        address.address1 = Input.optional(homeAddress.getAddressLine1());
        address.city = Input.optional(homeAddress.getLocality());
        address.province = Input.optional(homeAddress.getState());
        address.country = Input.optional(homeAddress.getCountryCode());
        address.zip = Input.optional(homeAddress.getPostalCode());
        checkoutInput.shippingAddress = Input.optional(address);
      }
    }
    // The mutation text is written into this builder, so the closing brace must come after
    // checkoutCreate has appended its fields.
    StringBuilder builder = new StringBuilder("mutation{");
    Storefront.MutationQuery query = new Storefront.MutationQuery(builder);
    query.checkoutCreate(checkoutInput, CheckoutSelector.instance);
    builder.append('}');
    // Sent asynchronously with the client's settings; the result arrives at imp.checkoutCallback.
    new RealMutationGraphCall(query, client.serverUrl, client.httpCallFactory, client.dispatcher, HttpCachePolicy.NETWORK_ONLY, client.httpCache).enqueue(imp.checkoutCallback);
  }
}
