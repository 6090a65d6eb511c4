/*
 * Turns a Storefront GraphQL response into a product page and announces the outcome on the default
 * EventBus. The callback field is what gets enqueued with a GraphCall. On failure it posts
 * LoadProductsFailedMessage, unless the call was cancelled. On success it maps either the shop's
 * products (when collectionId is set) or the first collection's products into a RetailPage. It
 * stores that page on the pager reached through listener before posting
 * LoadProductsSuccessfulMessage, so listener must be set, and must be a
 * ProductPager.ProductPagerListener, before a response arrives.
 */
package com.fentazo.auctions.retail.shop.product_pager;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.retail.mapping.ProductMapper;
import app.product.pager.ProductPager;
import app.product.pager.RetailPage;

import core.shopify.client.ShopifyClient;

import com.fentazo.auctions.retail.shop.product_filter.ProductFilter;
import com.shopify.buy3.GraphCall;
import com.shopify.buy3.GraphCallCanceledError;
import com.shopify.buy3.GraphError;
import com.shopify.buy3.GraphResponse;
import com.shopify.buy3.Storefront;

import de.greenrobot.event.EventBus;

public class LoadPageInteractor {

    public final ProductFilter filter;
    public final ProductMapper productMapper;
    public final ShopifyClient storefront;
    public String cursor;
    /**
     * Picks which part of the response is read: null or empty means the first collection's
     * products are used.
     */
    public String collectionId;
    /**
     * Cast to ProductPager.ProductPagerListener in onResponse, so any other implementation fails
     * there.
     */
    public PageListener listener;
    public GraphCall<Storefront.QueryRoot> call;

    public interface PageListener {
    }

    public LoadPageInteractor(ShopifyClient storefront,
        ProductFilter filter) {
        this.storefront = storefront;
        this.filter = filter;
        productMapper = new ProductMapper();
    }

    public final GraphCall.Callback<Storefront.QueryRoot> callback = new GraphCall.Callback<Storefront.QueryRoot>() {
        @Override public void onFailure(@NonNull GraphError error) {
            // A cancelled call posts nothing, so cancelling a pending load produces no failure
            // message.
            if (error instanceof GraphCallCanceledError) return;

            EventBus.getDefault().post(new LoadProductsFailedMessage(error.toString()));
        }

        @Override public void onResponse(@NonNull GraphResponse<Storefront.QueryRoot> response) {
            if (response.hasErrors()) {
                // Every GraphQL error in the response is folded into one formatted string for the
                // single message.
                EventBus.getDefault().post(
                    new LoadProductsFailedMessage(productMapper.formatErrors(response.errors())));
            } else {
                PageListener listener = LoadPageInteractor.this.listener;
                RetailPage page;
                // Without a collection id the response must hold at least one collection, since
                // get(0) throws on an empty edge list.
                if (!TextUtils.isEmpty(collectionId)) {
                    page = productMapper.toProductPage(response.data().getShop().getProducts());
                } else {
                    // get product for first collection
                    page = productMapper.toProductPage(
                        response.data().getShop().getCollections().getEdges().get(0).getNode()
                            .getProducts());
                }

                // store the page on the pager that owns the listener
                ((ProductPager.ProductPagerListener) listener).pager.currentPage = page;
                // Posted only after currentPage is assigned, so subscribers that read the pager
                // already see the new page.
                EventBus.getDefault().post(new LoadProductsSuccessfulMessage(page.products));
            }
        }
    };


}
