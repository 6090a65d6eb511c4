package app.product.pager;

import com.fentazo.auctions.retail.shop.product_filter.ProductFilter;
import com.fentazo.auctions.retail.shop.product_pager.LoadPageInteractor;
import com.shopify.buy3.GraphCall;
import com.shopify.buy3.Storefront;

/**
 * Responsible for organizing requests for the Shopify API.
 * Tracks the current page of loaded entities.
 */
public class ProductPager {

  /**
   * Loads the product pages.
   */
  public LoadPageInteractor interactor;

  /**
   * Currently loaded page.
   */
  public RetailPage currentPage;

  public final LoadPageInteractor.PageListener listener = new ProductPagerListener(this);

  public final ProductFilter filter;

  /**
   * Creates a new pager.  Does not load the first page
   * until a call for that is made.
   *
   * @param filter initial sort and filter values.
   */
  public ProductPager(ProductFilter filter) {
    this.filter = filter;
  }

  /**
   * Interrupts any pending request, and resets the cursor,
   * the search query and the current page.
   */
  public final void reset() {
    // interactor must be set before reset, or this throws NullPointerException.
    LoadPageInteractor interactor = this.interactor;
    GraphCall<Storefront.QueryRoot> call = interactor.call;
    // The pending call is cancelled and cleared, so a second reset finds no call and skips this.
    if (call != null) {
      call.cancel();
      interactor.call = null;
    }
    // With cursor and collectionId cleared, the next request carries neither after nor query
    // arguments.
    interactor.cursor = null;
    interactor.collectionId = null;
    currentPage = null;
  }

  /**
   * Receives the loaded pages for its pager.
   */
  public static final class ProductPagerListener implements LoadPageInteractor.PageListener {

    public final ProductPager pager;

    public ProductPagerListener(ProductPager pager) {
      this.pager = pager;
    }
  }
}
