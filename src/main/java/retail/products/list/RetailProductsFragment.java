/*
 * Lists shop products in an endlessly paging list with search and filter support, loading pages
 * through the shared ProductPager and receiving the results as EventBus messages. loadNextPage
 * sets the loading flag, shows a loader, builds a Storefront GraphQL query from the pager's
 * interactor and enqueues it; the LoadProducts message handlers clear the flag, hide the loader
 * and append the products. A load starts on scrolling to the last row, on submitting or clearing a
 * search, and on a sticky filter message; the last three first empty the list and reset the pager.
 * Products, search term and scroll position survive recreation through the saved-state bundle, and
 * a restored non-empty list is not fetched again.
 */
package retail.products.list;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DividerItemDecoration;

import app.shop.init.ShopInitializer;
import app.checkout.CheckoutCreator;
import app.product.pager.ProductPager;
import app.product.pager.RetailPage;
import app.product.pager.ShopCollectionsSelector;
import app.product.pager.ShopProductsSelector;
import app.retail.checkout.CheckoutView;
import shop.cart.ui.CartBadge;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.databinding.FragmentRetailProductsBinding;
import com.fentazo.auctions.retail.entities.RetailProduct;
import com.fentazo.auctions.retail.shop.product_filter.FiltersAppliedMessage;
import com.fentazo.auctions.retail.shop.product_filter.ProductFilter;
import com.fentazo.auctions.retail.shop.product_pager.LoadPageInteractor;
import com.fentazo.auctions.retail.shop.product_pager.LoadProductsFailedMessage;
import com.fentazo.auctions.retail.shop.product_pager.LoadProductsSuccessfulMessage;
import com.fentazo.auctions.retail.ui.retail_products.RetailProductsAdapter;
import com.fentazo.auctions.util.BaseFragment;
import com.shopify.buy3.GraphClient;
import com.shopify.buy3.Storefront;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class RetailProductsFragment extends BaseFragment {
    public static final int NO_OFFSET;
    public CheckoutCreator appCart;

    @Nullable
    public MenuItem filterMenuItem;
    public LinearLayoutManager layoutManager;
    /**
     * True from loadNextPage until a success or failure message arrives, which stops the scroll
     * listener from stacking requests.
     */
    public boolean loading = false;
    public ProgressBar noDataLoader;

    @Nullable
    public ConstraintLayout noResultsContainer;
    public ProductPager pager;
    public ProductFilter productFilter;

    @Nullable
    public RecyclerView productList;
    public RetailProductsAdapter productsAdapter;
    public ProgressBar pagingLoader;
    public ShopInitializer shop;

    @Nullable
    public String searchTerm = null;
    public CartBadge toolbar;

    /**
     * Layout manager state, filled in onDestroyView or onSaveInstanceState and restored in
     * onCreateView.
     */
    @Nullable
    public Parcelable listState;
    public final ArrayList<RetailProduct> products = new ArrayList<>();

    static {
        NO_OFFSET = 0;
    }

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            RetailProductsFragment retailProductsFragment = RetailProductsFragment.this;
            if (retailProductsFragment.loading) {
                return;
            }
            int firstVisible = retailProductsFragment.layoutManager.findFirstVisibleItemPosition();
            // Loads when the last item is on screen: with 20 items, the first visible at 12 and 8
            // rows shown, 8 + 12 >= 20 triggers it. A page that reports no next page stops paging.
            if (RetailProductsFragment.this.layoutManager.getChildCount() + firstVisible >= RetailProductsFragment.this.layoutManager.getItemCount()) {
                RetailPage lastPage = RetailProductsFragment.this.pager.currentPage;
                if (lastPage != null && lastPage.hasNextPage) {
                    RetailProductsFragment.this.loadNextPage();
                }
            }
        }
    };
    public final MenuItem.OnActionExpandListener searchExpandListener = new MenuItem.OnActionExpandListener() {
        @Override // android.view.MenuItem.OnActionExpandListener
        public boolean onMenuItemActionCollapse(MenuItem menuItem) {
            // The filter item is hidden while the search field is open and shown again when it
            // closes; returning true lets the expand or collapse go ahead.
            RetailProductsFragment.this.filterMenuItem.setVisible(true);
            return true;
        }

        @Override // android.view.MenuItem.OnActionExpandListener
        public boolean onMenuItemActionExpand(MenuItem menuItem) {
            RetailProductsFragment.this.filterMenuItem.setVisible(false);
            return true;
        }
    };
    public final SearchView.OnQueryTextListener searchQueryListener = new SearchView.OnQueryTextListener() {
        @Override
        public final boolean onQueryTextSubmit(String str) {
            RetailProductsFragment.this.searchTerm = str;
            RetailProductsFragment.this.products.clear();
            RetailProductsFragment.this.productsAdapter.notifyDataSetChanged();
            RetailProductsFragment.this.pager.reset();
            // The search text is stored in the interactor's collectionId, which loadNextPage
            // checks to choose the product-search selector.
            RetailProductsFragment.this.pager.interactor.collectionId = str;
            RetailProductsFragment.this.hideNoResults();
            RetailProductsFragment.this.loadNextPage();
            return true;
        }

        @Override
        public final boolean onQueryTextChange(String str) {
            // Acts only when the fragment is visible, a search is active and the field has just
            // been emptied; any other change returns false and waits for a submit.
            if (!RetailProductsFragment.this.isVisible() || !RetailProductsFragment.this.hasSearchTerm() || !TextUtils.isEmpty(str)) {
                return false;
            }
            // Drops the search and reloads the unfiltered list from the first page.
            RetailProductsFragment.this.searchTerm = null;
            RetailProductsFragment.this.products.clear();
            RetailProductsFragment.this.productsAdapter.notifyDataSetChanged();
            RetailProductsFragment.this.pager.reset();
            RetailProductsFragment.this.hideNoResults();
            RetailProductsFragment.this.loadNextPage();
            return true;
        }
    };

    public final boolean hasProducts() {
        return !this.products.isEmpty();
    }

    public final void hideNoResults() {
        this.noResultsContainer.setVisibility(View.INVISIBLE);
    }

    public final void loadNextPage() {
        // Set to false only in the success and failure message handlers.
        this.loading = true;
        // A non-empty list gets the small paging loader and an empty one gets the full loader; the
        // handlers make the same test to hide the loader that was shown.
        if (hasProducts()) {
            this.pagingLoader.setVisibility(View.VISIBLE);
        } else {
            this.noDataLoader.setVisibility(View.VISIBLE);
        }
        ProductPager productPager = this.pager;
        RetailPage retailPage = productPager.currentPage;
        // Continues after the current page's cursor; with no current page, the interactor's cursor
        // is left as it is.
        if (retailPage != null) {
            productPager.interactor.cursor = retailPage.cursor;
        }
        LoadPageInteractor interactor = productPager.interactor;
        // The pager's listener is attached on each call, so the interactor reports this request to
        // it.
        interactor.listener = productPager.listener;
        GraphClient client = interactor.storefront;
        Storefront.QueryRootQuery query;
        // With a search term the shop query selects matching products, otherwise the plain listing
        if (!TextUtils.isEmpty(interactor.collectionId)) {
            // The query text builds up in the builder, with braces opened before and closed after
            // whatever the selector adds.
            StringBuilder builder = new StringBuilder("{");
            query = new Storefront.QueryRootQuery(builder);
            query.shop(new ShopProductsSelector(interactor));
            builder.append('}');
        } else {
            StringBuilder builder = new StringBuilder("{");
            query = new Storefront.QueryRootQuery(builder);
            query.shop(new ShopCollectionsSelector(interactor));
            builder.append('}');
        }
        // The returned call is kept on the interactor, and the response goes to
        // interactor.callback.
        interactor.call = client.queryGraph(query).enqueue(interactor.callback);
    }

    public final boolean hasSearchTerm() {
        return !TextUtils.isEmpty(this.searchTerm);
    }

    @Override
    public String getAnalyticsScreenName() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (this.shop == null) {
            // Each dependency is fetched only while it is still null, so attaching the same
            // instance again keeps the objects it already holds.
            this.shop = getBaseApplication().getShop();
        }
        if (this.appCart == null) {
            this.appCart = this.shop.loader;
        }
        if (this.pager == null) {
            this.pager = this.shop.productModel;
        }
        if (this.toolbar == null) {
            this.toolbar = new CartBadge();
        }
        if (this.productFilter == null) {
            this.productFilter = this.shop.productFilter;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_retail_list, menu);
        this.filterMenuItem = menu.findItem(R.id.menu_retail_filters);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        FragmentRetailProductsBinding fragmentRetailProductsBinding = (FragmentRetailProductsBinding) androidx.databinding.DataBindingUtil.inflate(layoutInflater, R.layout.fragment_retail_products, viewGroup, false);
        // A saved bundle restores products, search term and scroll state, and onViewCreated then
        // skips the fetch because the list is not empty.
        if (bundle != null) {
            this.listState = bundle.getParcelable("key_list_state");
            this.products.addAll(bundle.getParcelableArrayList("key_products"));
            this.searchTerm = bundle.getString("key_search_term");
        }
        this.productList = fragmentRetailProductsBinding.retailList;
        this.noDataLoader = fragmentRetailProductsBinding.loaderNoData;
        this.pagingLoader = fragmentRetailProductsBinding.loaderPaging;
        this.layoutManager = new LinearLayoutManager(getContext());
        Parcelable parcelable = this.listState;
        // The instanceof test also skips a null state, as on first creation.
        if (parcelable instanceof LinearLayoutManager.SavedState) {
            this.layoutManager.onRestoreInstanceState((LinearLayoutManager.SavedState) parcelable);
            this.layoutManager.requestLayout();
        }
        this.productList.setLayoutManager(this.layoutManager);
        this.productList.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        this.productsAdapter = new RetailProductsAdapter(this.shop.getShop(), this.products, new ProductsAdapterListener(this));
        this.productList.setAdapter(this.productsAdapter);
        this.noResultsContainer = fragmentRetailProductsBinding.containerNoResults;
        // Starts hidden; only an empty search result shows it.
        hideNoResults();
        return fragmentRetailProductsBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Kept so a recreated view restores the scroll position; onSaveInstanceState writes this
        // field when no view is live.
        this.listState = this.layoutManager.onSaveInstanceState();
    }

    public void onEventMainThread(LoadProductsSuccessfulMessage loadProductsSuccessfulMessage) {
        this.loading = false;
        // Checked before appending, so it matches the loader that loadNextPage showed: on the
        // first page the list was empty, so noDataLoader is hidden even though products now exist.
        if (hasProducts()) {
            this.pagingLoader.setVisibility(View.GONE);
        } else {
            this.noDataLoader.setVisibility(View.GONE);
        }
        this.products.addAll(loadProductsSuccessfulMessage.products);
        // An empty result counts as no results only during a search; an empty unfiltered listing
        // just stays blank.
        if (hasSearchTerm() && !hasProducts()) {
            this.noResultsContainer.setVisibility(View.VISIBLE);
        } else {
            hideNoResults();
        }
        this.productsAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.menu_retail_filters) {
            return super.onOptionsItemSelected(menuItem);
        }
        ((CheckoutView) getActivity()).showLoading();
        return true;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem findItem = menu.findItem(R.id.menu_retail_search);
        SearchView searchView = (SearchView) findItem.getActionView();
        findItem.setOnActionExpandListener(this.searchExpandListener);
        // Restores an active search after recreation: expanding the action view also hides the
        // filter item through searchExpandListener, set just above, and the term is put back
        // without being submitted. A width of -1 is MATCH_PARENT, so the field fills its parent.
        if (hasSearchTerm()) {
            findItem.expandActionView();
            searchView.setQuery(this.searchTerm, false);
            ViewGroup.LayoutParams layoutParams = searchView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = -1;
            }
        }
        searchView.setOnQueryTextListener(this.searchQueryListener);
        searchView.setOnSearchClickListener(new SearchClickListener(this));
        this.toolbar.bindMenu(menu);
        this.toolbar.cartActionView.setOnClickListener(new ShopActivityClickListener(this));
        // The badge shows the cart's current item count each time the menu is prepared.
        this.toolbar.setBadgeCount(this.appCart.cartItemCount());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // With a live view the state is read fresh; otherwise the copy kept by onDestroyView is
        // saved. The keys match those read in onCreateView.
        if (getView() != null) {
            this.listState = this.layoutManager.onSaveInstanceState();
        }
        bundle.putParcelable("key_list_state", this.listState);
        bundle.putParcelableArrayList("key_products", this.products);
        bundle.putString("key_search_term", this.searchTerm);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.productList.addOnScrollListener(this.scrollListener);
        // onViewCreated may have registered already, so registration is guarded; registerSticky
        // delivers the latest sticky events, such as a pending FiltersAppliedMessage.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paging by scroll stops while the fragment is stopped.
        this.productList.removeOnScrollListener(this.scrollListener);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        getReallySupportActionBar().setTitle(R.string.retail_all);
        // Only an empty list is fetched; it registers here because onStart has not run yet, so the
        // first page's result message reaches this fragment.
        if (!hasProducts()) {
            this.pager.reset();
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().registerSticky(this);
            }
            loadNextPage();
        }
    }

    public void onEventMainThread(LoadProductsFailedMessage loadProductsFailedMessage) {
        this.loading = false;
        if (hasProducts()) {
            this.pagingLoader.setVisibility(View.GONE);
        } else {
            this.noDataLoader.setVisibility(View.GONE);
        }
        // Products stay as they were and loading is false, so a later scroll to the end can send
        // the request again.
        showToast(loadProductsFailedMessage.error);
    }

    public void onEventMainThread(FiltersAppliedMessage filtersAppliedMessage) {
        // Removed first so that a later registerSticky does not deliver it again and trigger
        // another reload.
        EventBus.getDefault().removeStickyEvent(filtersAppliedMessage);
        // Filters restart the listing from the first page, and the search term is left as it is.
        this.products.clear();
        this.productsAdapter.notifyDataSetChanged();
        this.pager.reset();
        loadNextPage();
    }
}
