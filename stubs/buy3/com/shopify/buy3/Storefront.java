// Stand-in for the storefront SDK's Storefront schema classes (com.shopify.buy3): the response types the app reads.
// Each type keeps the fields of the JSON "data" answer in AbstractResponse.responseData; the query builders
// are the Storefront$*Query classes beside this file.
package com.shopify.buy3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shopify.graphql.support.AbstractResponse;
import com.shopify.graphql.support.ID;
import com.shopify.graphql.support.Node;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class Storefront {

    /** Selection on a node whose concrete type is picked by inline fragments. */
    public interface NodeQueryDefinition {
        void define(Storefront$NodeQuery query);
    }

    public abstract static class Obj<T extends Obj<T>> extends AbstractResponse<T> {
        Obj(JsonObject json) {
            // Every key in the JSON becomes an entry, and each type's read picks what to build
            // from the key alone. Several types fall back to a fixed type for any key they do not
            // name: Shop's default branch, Mutation, and the edge and connection classes. The
            // SDK's generated response constructors instead switch on each schema field and throw
            // SchemaViolationError for a key the type does not have.
            for (String key : json.keySet()) {
                JsonElement v = json.get(key);
                responseData.put(key, v.isJsonNull() ? null : read(key, v));
            }
        }

        /** Objects and lists are read by the owning type; scalars stay strings unless it says otherwise. */
        Object read(String field, JsonElement v) {
            return v.getAsString();
        }

        static <E> List<E> list(JsonElement v, Function<JsonObject, E> make) {
            List<E> items = new ArrayList<>();
            for (JsonElement e : v.getAsJsonArray()) items.add(make.apply(e.getAsJsonObject()));
            return items;
        }

        @Override public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public abstract static class NodeObj<T extends NodeObj<T>> extends Obj<T> implements Node {
        NodeObj(JsonObject json) { super(json); }

        @Override Object read(String field, JsonElement v) {
            return field.equals("id") ? new ID(v.getAsString()) : v.getAsString();
        }

        public ID getId() { return (ID) get("id"); }

        public String getGraphQlTypeName() { return getClass().getSimpleName(); }
    }

    public static class QueryRoot extends Obj<QueryRoot> {
        public QueryRoot(JsonObject json) { super(json); }

        @Override Object read(String field, JsonElement v) {
            if (field.equals("shop")) return new Shop(v.getAsJsonObject());
            JsonObject o = v.getAsJsonObject();
            // a node answers with its type name; only products are asked for by node
            return "Product".equals(o.get("__typename").getAsString()) ? new Product(o) : new UnknownNode(o);
        }

        public Shop getShop() { return (Shop) get("shop"); }

        public Node getNode() { return (Node) get("node"); }
    }

    public static class UnknownNode extends NodeObj<UnknownNode> {
        UnknownNode(JsonObject json) { super(json); }
    }

    public static class Mutation extends Obj<Mutation> {
        public Mutation(JsonObject json) { super(json); }

        @Override Object read(String field, JsonElement v) {
            return new CheckoutCreatePayload(v.getAsJsonObject());
        }

        public CheckoutCreatePayload getCheckoutCreate() { return (CheckoutCreatePayload) get("checkoutCreate"); }
    }

    public static class Shop extends Obj<Shop> {
        Shop(JsonObject json) { super(json); }

        @Override Object read(String field, JsonElement v) {
            switch (field) {
                case "paymentSettings": return new PaymentSettings(v.getAsJsonObject());
                case "collections": return new CollectionConnection(v.getAsJsonObject());
                default: return new ProductConnection(v.getAsJsonObject());
            }
        }

        public PaymentSettings getPaymentSettings() { return (PaymentSettings) get("paymentSettings"); }

        public CollectionConnection getCollections() { return (CollectionConnection) get("collections"); }

        public ProductConnection getProducts() { return (ProductConnection) get("products"); }
    }

    public static class PaymentSettings extends Obj<PaymentSettings> {
        PaymentSettings(JsonObject json) { super(json); }

        public String getCurrencyCode() { return (String) get("currencyCode"); }
    }

    public static class CollectionConnection extends Obj<CollectionConnection> {
        CollectionConnection(JsonObject json) { super(json); }

        @Override Object read(String field, JsonElement v) { return list(v, CollectionEdge::new); }

        @SuppressWarnings("unchecked")
        public List<CollectionEdge> getEdges() { return (List<CollectionEdge>) get("edges"); }
    }

    public static class CollectionEdge extends Obj<CollectionEdge> {
        CollectionEdge(JsonObject json) { super(json); }

        @Override Object read(String field, JsonElement v) { return new Collection(v.getAsJsonObject()); }

        public Collection getNode() { return (Collection) get("node"); }
    }

    public static class Collection extends NodeObj<Collection> {
        Collection(JsonObject json) { super(json); }

        @Override Object read(String field, JsonElement v) {
            return field.equals("products") ? new ProductConnection(v.getAsJsonObject()) : super.read(field, v);
        }

        public ProductConnection getProducts() { return (ProductConnection) get("products"); }
    }

    public static class ProductConnection extends Obj<ProductConnection> {
        ProductConnection(JsonObject json) { super(json); }

        @Override Object read(String field, JsonElement v) {
            return field.equals("pageInfo") ? new PageInfo(v.getAsJsonObject()) : list(v, ProductEdge::new);
        }

        public PageInfo getPageInfo() { return (PageInfo) get("pageInfo"); }

        @SuppressWarnings("unchecked")
        public List<ProductEdge> getEdges() { return (List<ProductEdge>) get("edges"); }
    }

    public static class PageInfo extends Obj<PageInfo> {
        PageInfo(JsonObject json) { super(json); }

        @Override Object read(String field, JsonElement v) { return v.getAsBoolean(); }

        public Boolean getHasNextPage() { return (Boolean) get("hasNextPage"); }
    }

    public static class ProductEdge extends Obj<ProductEdge> {
        ProductEdge(JsonObject json) { super(json); }

        @Override Object read(String field, JsonElement v) {
            return field.equals("node") ? new Product(v.getAsJsonObject()) : v.getAsString();
        }

        public String getCursor() { return (String) get("cursor"); }

        public Product getNode() { return (Product) get("node"); }
    }

    public static class Product extends NodeObj<Product> {
        Product(JsonObject json) { super(json); }

        @Override Object read(String field, JsonElement v) {
            switch (field) {
                case "images": return new ImageConnection(v.getAsJsonObject());
                case "variants": return new ProductVariantConnection(v.getAsJsonObject());
                default: return super.read(field, v);
            }
        }

        public String getTitle() { return (String) get("title"); }

        public String getDescription() { return (String) get("description"); }

        public String getDescriptionHtml() { return (String) get("descriptionHtml"); }

        public ImageConnection getImages() { return (ImageConnection) get("images"); }

        public ProductVariantConnection getVariants() { return (ProductVariantConnection) get("variants"); }
    }

    public static class ImageConnection extends Obj<ImageConnection> {
        ImageConnection(JsonObject json) { super(json); }

        @Override Object read(String field, JsonElement v) { return list(v, ImageEdge::new); }

        @SuppressWarnings("unchecked")
        public List<ImageEdge> getEdges() { return (List<ImageEdge>) get("edges"); }
    }

    public static class ImageEdge extends Obj<ImageEdge> {
        ImageEdge(JsonObject json) { super(json); }

        @Override Object read(String field, JsonElement v) { return new Image(v.getAsJsonObject()); }

        public Image getNode() { return (Image) get("node"); }
    }

    public static class Image extends Obj<Image> {
        Image(JsonObject json) { super(json); }

        public String getOriginalSrc() { return (String) get("originalSrc"); }
    }

    public static class ProductVariantConnection extends Obj<ProductVariantConnection> {
        ProductVariantConnection(JsonObject json) { super(json); }

        @Override Object read(String field, JsonElement v) { return list(v, ProductVariantEdge::new); }

        @SuppressWarnings("unchecked")
        public List<ProductVariantEdge> getEdges() { return (List<ProductVariantEdge>) get("edges"); }
    }

    public static class ProductVariantEdge extends Obj<ProductVariantEdge> {
        ProductVariantEdge(JsonObject json) { super(json); }

        @Override Object read(String field, JsonElement v) { return new ProductVariant(v.getAsJsonObject()); }

        public ProductVariant getNode() { return (ProductVariant) get("node"); }
    }

    public static class ProductVariant extends NodeObj<ProductVariant> {
        ProductVariant(JsonObject json) { super(json); }

        @Override Object read(String field, JsonElement v) {
            switch (field) {
                case "availableForSale": return v.getAsBoolean();
                case "price": case "compareAtPrice": return new BigDecimal(v.getAsString());
                default: return super.read(field, v);
            }
        }

        public Boolean getAvailableForSale() { return (Boolean) get("availableForSale"); }

        public BigDecimal getPrice() { return (BigDecimal) get("price"); }

        public BigDecimal getCompareAtPrice() { return (BigDecimal) get("compareAtPrice"); }
    }

    public static class CheckoutCreatePayload extends Obj<CheckoutCreatePayload> {
        CheckoutCreatePayload(JsonObject json) { super(json); }

        @Override Object read(String field, JsonElement v) {
            return field.equals("checkout") ? new Checkout(v.getAsJsonObject()) : list(v, UserError::new);
        }

        public Checkout getCheckout() { return (Checkout) get("checkout"); }

        @SuppressWarnings("unchecked")
        public List<UserError> getUserErrors() { return (List<UserError>) get("userErrors"); }
    }

    public static class Checkout extends NodeObj<Checkout> {
        Checkout(JsonObject json) { super(json); }

        public String getWebUrl() { return (String) get("webUrl"); }
    }

    public static class UserError extends Obj<UserError> {
        UserError(JsonObject json) { super(json); }

        @Override Object read(String field, JsonElement v) {
            if (!field.equals("field")) return v.getAsString();
            List<String> path = new ArrayList<>();
            for (JsonElement e : v.getAsJsonArray()) path.add(e.getAsString());
            return path;
        }

        public String getMessage() { return (String) get("message"); }
    }
}
