/*
 * Converts Shopify Storefront query results into app models. toProductPage walks a page of product
 * edges and maps each one with toRetailProduct. It stores the products, the last edge's cursor and
 * the hasNextPage flag in a RetailPage. formatErrors joins script error messages into a single
 * newline-separated text.
 */
package app.retail.mapping;

import androidx.annotation.NonNull;

import app.product.pager.RetailPage;
import app.json.model.ScriptError;

import com.fentazo.auctions.retail.entities.RetailProduct;
import com.shopify.buy3.Storefront;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProductMapper {
    @NonNull
    public final String formatErrors(List<ScriptError> errors) {
        StringBuilder errorBuilder = new StringBuilder();
        // isFirst puts a newline only between messages; e.g. messages "A" and "B" give "A\nB", and
        // an empty list gives "".
        boolean isFirst = true;
        for (ScriptError error : errors) {
            if (isFirst) {
                isFirst = false;
            } else {
                errorBuilder.append("\n");
            }
            errorBuilder.append(error.message);
        }
        String errorMessage = errorBuilder.toString();
        return errorMessage;
    }

    @NonNull
    public final RetailProduct toRetailProduct(Storefront.Product product) {
        String itemId = product.getId().toString();
        String title = product.getTitle();
        String description = product.getDescription();

        // Only the first image is used; a product without images gets a null imageUrl.
        List<Storefront.ImageEdge> images = product.getImages().getEdges();
        String imageUrl = null;
        if (!images.isEmpty()) {
            Storefront.Image image = images.get(0).getNode();
            imageUrl = image.getOriginalSrc();
        }

        // Prices come from the first variant only, so each product must have at least one variant
        // for get(0) to succeed.
        List<Storefront.ProductVariantEdge> variants = product.getVariants().getEdges();
        Storefront.ProductVariant variant = variants.get(0).getNode();
        BigDecimal unitPrice = variant.getPrice();
        BigDecimal compareAtPrice = variant.getCompareAtPrice();

        RetailProduct productResult = new RetailProduct();
        productResult.setItemId(itemId);
        productResult.setTitle(title);
        productResult.setDescription(description);
        productResult.setImageUrl(imageUrl);
        productResult.setUnitPrice(unitPrice);
        productResult.setCompareAtPrice(compareAtPrice);
        return productResult;
    }

    @NonNull
    public final RetailPage toProductPage(final Storefront.ProductConnection productConnections) {
        final boolean hasNextPage = productConnections.getPageInfo().getHasNextPage();
        final ArrayList<RetailProduct> products = new ArrayList<>();
        // Ends as the cursor of the last edge, which marks where the next page starts; an empty
        // page leaves it null.
        String cursor = null;
        for (Storefront.ProductEdge productEdge : productConnections.getEdges()) {
            cursor = productEdge.getCursor();
            Storefront.Product product = productEdge.getNode();
            RetailProduct productResult = toRetailProduct(product);
            products.add(productResult);
        }
        final RetailPage result = new RetailPage();
        result.cursor = cursor;
        result.hasNextPage = hasNextPage;
        result.products = products;
        return result;
    }
}
