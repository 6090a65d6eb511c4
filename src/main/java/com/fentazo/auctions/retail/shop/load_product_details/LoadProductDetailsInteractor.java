/*
 * Turns a Storefront product-node query result into a RetailProductDetails and posts it on the
 * default EventBus, or posts a failure message. The product is first mapped by ProductMapper; the
 * image URLs, the first variant's id and availability, and the HTML description are then set on
 * the result. GraphQL errors in the response and transport failures both end in the same failure
 * event through the callback's error helper.
 */
package com.fentazo.auctions.retail.shop.load_product_details;

import androidx.annotation.NonNull;

import app.retail.mapping.ProductMapper;

import core.shopify.client.ShopifyClient;

import com.fentazo.auctions.retail.entities.RetailProductDetails;
import com.shopify.buy3.GraphCall;
import com.shopify.buy3.GraphError;
import com.shopify.buy3.GraphResponse;
import com.shopify.buy3.Storefront;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LoadProductDetailsInteractor {

    public final ShopifyClient shopifyClient;
    public final ProductMapper converter;

    public LoadProductDetailsInteractor(ShopifyClient shopifyClient) {
        this.shopifyClient = shopifyClient;

        this.converter = new ProductMapper();
    }

    /**
     * Runs once per query; it posts exactly one success or failure event for each response or
     * failure.
     */
    public final GraphCall.Callback<Storefront.QueryRoot> callback = new GraphCall.Callback<Storefront.QueryRoot>() {

        @Override
        public void onResponse(@NonNull GraphResponse<Storefront.QueryRoot> response) {
            // Errors in the response body are joined into one text by the mapper before being
            // reported.
            if (response.hasErrors()) {
                String message = converter.formatErrors(response.errors());
                error(message);
            } else {
                EventBus bus = EventBus.getDefault();
                // The queried node is cast to Product, so a response whose node is any other type
                // throws ClassCastException.
                Storefront.Product product = (Storefront.Product) response.data().getNode();

                List<Storefront.ImageEdge> imageEdges = product.getImages().getEdges();
                // Pre-sized to the number of edges, since exactly one URL is added per edge.
                ArrayList<String> imageUrls = new ArrayList<>(imageEdges.size());
                for (Storefront.ImageEdge imageEdge : imageEdges) {
                    // Keeps the server's edge order and takes each image's original source URL.
                    imageUrls.add(imageEdge.getNode().getOriginalSrc());
                }
                // The first variant supplies id and availability
                Storefront.ProductVariant productVariant = product.getVariants().getEdges().get(0).getNode();
                String variantId = productVariant.getId().toString();
                boolean isAvailable = productVariant.getAvailableForSale();
                String description = product.getDescriptionHtml();

                // Base fields come from the mapped product; the setters that follow add the fields
                // this query alone supplies.
                RetailProductDetails details = RetailProductDetails.from(converter.toRetailProduct(product));
                details.setVariantId(variantId);
                details.setImageUrls(imageUrls);
                details.setAvailable(isAvailable);
                details.setDescriptionHtml(description);
                bus.post(new LoadRetailProductDetailsSuccessfulMessage(details));
            }
        }

        @Override
        public void onFailure(@NonNull GraphError graphError) {
            String errorMessage = graphError.toString();
            error(errorMessage);
        }

        // Shared by both failure paths, so subscribers see one message type for either kind of
        // error.
        private void error(String message) {
            EventBus.getDefault().post(new LoadRetailProductDetailsFailedMessage(message));
        }
    };

}
