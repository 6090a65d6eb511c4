// Stand-in for the storefront SDK's Storefront schema classes (com.shopify.buy3): the response types the app reads.
// Each type keeps the fields of the JSON "data" answer in AbstractResponse.responseData; the query builders
// are the *Query classes nested below.
package com.shopify.buy3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shopify.graphql.support.AbstractResponse;
import com.shopify.graphql.support.ID;
import com.shopify.graphql.support.Input;
import com.shopify.graphql.support.Node;
import com.shopify.graphql.support.Query;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class Storefront {

    /** Selection on a node whose concrete type is picked by inline fragments. */
    public interface NodeQueryDefinition {
        void define(NodeQuery query);
    }

    // Stand-in for the storefront SDK's CheckoutCreatePayloadQueryDefinition.
    public interface CheckoutCreatePayloadQueryDefinition {
        void define(CheckoutCreatePayloadQuery query);
    }

    // Stand-in for the storefront SDK's CheckoutQueryDefinition: a selection on Checkout.
    public interface CheckoutQueryDefinition {
        void define(CheckoutQuery query);
    }

    // Stand-in for the storefront SDK's CollectionConnectionQueryDefinition: a selection on CollectionConnection.
    public interface CollectionConnectionQueryDefinition {
        void define(CollectionConnectionQuery query);
    }

    // Stand-in for the storefront SDK's CollectionEdgeQueryDefinition: a selection on CollectionEdge.
    public interface CollectionEdgeQueryDefinition {
        void define(CollectionEdgeQuery query);
    }

    // Stand-in for the storefront SDK's CollectionQueryDefinition: a selection on Collection.
    public interface CollectionQueryDefinition {
        void define(CollectionQuery query);
    }

    // Stand-in for the storefront SDK's ImageConnectionQueryDefinition: a selection on ImageConnection.
    public interface ImageConnectionQueryDefinition {
        void define(ImageConnectionQuery query);
    }

    // Stand-in for the storefront SDK's ImageEdgeQueryDefinition: a selection on ImageEdge.
    public interface ImageEdgeQueryDefinition {
        void define(ImageEdgeQuery query);
    }

    // Stand-in for the storefront SDK's ImageQueryDefinition: a selection on Image.
    public interface ImageQueryDefinition {
        void define(ImageQuery query);
    }

    // Stand-in for the storefront SDK's PageInfoQueryDefinition: a selection on PageInfo.
    public interface PageInfoQueryDefinition {
        void define(PageInfoQuery query);
    }

    // Stand-in for the storefront SDK's PaymentSettingsQueryDefinition: a selection on PaymentSettings.
    public interface PaymentSettingsQueryDefinition {
        void define(PaymentSettingsQuery query);
    }

    // Stand-in for the storefront SDK's ProductConnectionQueryDefinition: a selection on ProductConnection.
    public interface ProductConnectionQueryDefinition {
        void define(ProductConnectionQuery query);
    }

    // Stand-in for the storefront SDK's ProductEdgeQueryDefinition: a selection on ProductEdge.
    public interface ProductEdgeQueryDefinition {
        void define(ProductEdgeQuery query);
    }

    // Stand-in for the storefront SDK's ProductQueryDefinition: a selection on Product.
    public interface ProductQueryDefinition {
        void define(ProductQuery query);
    }

    // Stand-in for the storefront SDK's ProductVariantConnectionQueryDefinition: a selection on ProductVariantConnection.
    public interface ProductVariantConnectionQueryDefinition {
        void define(ProductVariantConnectionQuery query);
    }

    // Stand-in for the storefront SDK's ProductVariantEdgeQueryDefinition: a selection on ProductVariantEdge.
    public interface ProductVariantEdgeQueryDefinition {
        void define(ProductVariantEdgeQuery query);
    }

    // Stand-in for the storefront SDK's ProductVariantQueryDefinition: a selection on ProductVariant.
    public interface ProductVariantQueryDefinition {
        void define(ProductVariantQuery query);
    }

    // Stand-in for the storefront SDK's ShopQueryDefinition: a selection on Shop.
    public interface ShopQueryDefinition {
        void define(ShopQuery query);
    }

    // Stand-in for the storefront SDK's UserErrorQueryDefinition: a selection on UserError.
    public interface UserErrorQueryDefinition {
        void define(UserErrorQuery query);
    }

    public abstract static class Obj<T extends Obj<T>> extends AbstractResponse<T> {
        Obj(JsonObject json) {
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

    // Stand-in for the storefront SDK's CheckoutCreatePayload selection builder (com.shopify.buy3).
    public static class CheckoutCreatePayloadQuery extends SelectionQuery<CheckoutCreatePayloadQuery> {

        public CheckoutCreatePayloadQuery(StringBuilder builder) {
            super(builder);
        }

        public CheckoutCreatePayloadQuery checkout(CheckoutQueryDefinition queryDef) {
            open("checkout", null, null);
            queryDef.define(new CheckoutQuery(_queryBuilder));
            return close();
        }

        public CheckoutCreatePayloadQuery userErrors(UserErrorQueryDefinition queryDef) {
            open("userErrors", null, null);
            queryDef.define(new UserErrorQuery(_queryBuilder));
            return close();
        }
    }

    // Stand-in for the storefront SDK's Checkout selection builder (com.shopify.buy3).
    public static class CheckoutQuery extends SelectionQuery<CheckoutQuery> {

        public CheckoutQuery(StringBuilder builder) {
            super(builder);
            startField("id");
        }

        public CheckoutQuery webUrl() {
            return field("webUrl");
        }
    }

    // Stand-in for the storefront SDK's CollectionConnection selection builder (com.shopify.buy3).
    public static class CollectionConnectionQuery extends SelectionQuery<CollectionConnectionQuery> {

        public CollectionConnectionQuery(StringBuilder builder) {
            super(builder);
        }

        public CollectionConnectionQuery edges(CollectionEdgeQueryDefinition queryDef) {
            open("edges", null, null);
            queryDef.define(new CollectionEdgeQuery(_queryBuilder));
            return close();
        }
    }

    // Stand-in for the storefront SDK's CollectionEdge selection builder (com.shopify.buy3).
    public static class CollectionEdgeQuery extends SelectionQuery<CollectionEdgeQuery> {

        public CollectionEdgeQuery(StringBuilder builder) {
            super(builder);
        }

        public CollectionEdgeQuery node(CollectionQueryDefinition queryDef) {
            open("node", null, null);
            queryDef.define(new CollectionQuery(_queryBuilder));
            return close();
        }
    }

    // Stand-in for the storefront SDK's Collection selection builder (com.shopify.buy3).
    public static class CollectionQuery extends SelectionQuery<CollectionQuery> {

        public CollectionQuery(StringBuilder builder) {
            super(builder);
            startField("id");
        }

        public CollectionQuery products(ProductsArgumentsDefinition argsDef, ProductConnectionQueryDefinition queryDef) {
            ProductsArguments args = new ProductsArguments(this);
            open("products", args, () -> argsDef.define(args));
            queryDef.define(new ProductConnectionQuery(_queryBuilder));
            return close();
        }

        public interface ProductsArgumentsDefinition {
            void define(ProductsArguments args);
        }

        public static class ProductsArguments extends Args {
            public final CollectionQuery query;

            ProductsArguments(CollectionQuery query) {
                super(query._queryBuilder);
                this.query = query;
            }
        }
    }

    // Stand-in for the storefront SDK's ImageConnection selection builder (com.shopify.buy3).
    public static class ImageConnectionQuery extends SelectionQuery<ImageConnectionQuery> {

        public ImageConnectionQuery(StringBuilder builder) {
            super(builder);
        }

        public ImageConnectionQuery edges(ImageEdgeQueryDefinition queryDef) {
            open("edges", null, null);
            queryDef.define(new ImageEdgeQuery(_queryBuilder));
            return close();
        }
    }

    // Stand-in for the storefront SDK's ImageEdge selection builder (com.shopify.buy3).
    public static class ImageEdgeQuery extends SelectionQuery<ImageEdgeQuery> {

        public ImageEdgeQuery(StringBuilder builder) {
            super(builder);
        }

        public ImageEdgeQuery node(ImageQueryDefinition queryDef) {
            open("node", null, null);
            queryDef.define(new ImageQuery(_queryBuilder));
            return close();
        }
    }

    // Stand-in for the storefront SDK's Image selection builder (com.shopify.buy3).
    public static class ImageQuery extends SelectionQuery<ImageQuery> {

        public ImageQuery(StringBuilder builder) {
            super(builder);
        }

        public ImageQuery originalSrc() {
            return field("originalSrc");
        }
    }

    // Stand-in for the storefront SDK's mutation builder (com.shopify.buy3): checkoutCreate only.
    public static class MutationQuery extends SelectionQuery<MutationQuery> {

        public MutationQuery(StringBuilder builder) {
            super(builder);
        }

        public MutationQuery checkoutCreate(CheckoutCreateInput input, CheckoutCreatePayloadQueryDefinition queryDef) {
            startField("checkoutCreate");
            _queryBuilder.append("(input:");
            input.appendTo(_queryBuilder);
            _queryBuilder.append("){");
            queryDef.define(new CheckoutCreatePayloadQuery(_queryBuilder));
            return close();
        }
    }

    // Stand-in for the storefront SDK's Node selection builder (com.shopify.buy3): the type name and id, then
    // the fields of the concrete type in an inline fragment.
    public static class NodeQuery extends SelectionQuery<NodeQuery> {

        public NodeQuery(StringBuilder builder) {
            super(builder);
            startField("__typename");
            startField("id");
        }

        public NodeQuery onProduct(ProductQueryDefinition queryDef) {
            startInlineFragment("Product");
            queryDef.define(new ProductQuery(_queryBuilder));
            return close();
        }
    }

    // Stand-in for the storefront SDK's PageInfo selection builder (com.shopify.buy3).
    public static class PageInfoQuery extends SelectionQuery<PageInfoQuery> {

        public PageInfoQuery(StringBuilder builder) {
            super(builder);
        }

        public PageInfoQuery hasNextPage() {
            return field("hasNextPage");
        }
    }

    // Stand-in for the storefront SDK's PaymentSettings selection builder (com.shopify.buy3).
    public static class PaymentSettingsQuery extends SelectionQuery<PaymentSettingsQuery> {

        public PaymentSettingsQuery(StringBuilder builder) {
            super(builder);
        }

        public PaymentSettingsQuery currencyCode() {
            return field("currencyCode");
        }
    }

    // Stand-in for the storefront SDK's ProductCollectionSortKeys enum (com.shopify.buy3): the keys the app sorts by.
    public enum ProductCollectionSortKeys {
        TITLE, PRICE
    }

    // Stand-in for the storefront SDK's ProductConnection selection builder (com.shopify.buy3).
    public static class ProductConnectionQuery extends SelectionQuery<ProductConnectionQuery> {

        public ProductConnectionQuery(StringBuilder builder) {
            super(builder);
        }

        public ProductConnectionQuery pageInfo(PageInfoQueryDefinition queryDef) {
            open("pageInfo", null, null);
            queryDef.define(new PageInfoQuery(_queryBuilder));
            return close();
        }

        public ProductConnectionQuery edges(ProductEdgeQueryDefinition queryDef) {
            open("edges", null, null);
            queryDef.define(new ProductEdgeQuery(_queryBuilder));
            return close();
        }
    }

    // Stand-in for the storefront SDK's ProductEdge selection builder (com.shopify.buy3).
    public static class ProductEdgeQuery extends SelectionQuery<ProductEdgeQuery> {

        public ProductEdgeQuery(StringBuilder builder) {
            super(builder);
        }

        public ProductEdgeQuery cursor() {
            return field("cursor");
        }

        public ProductEdgeQuery node(ProductQueryDefinition queryDef) {
            open("node", null, null);
            queryDef.define(new ProductQuery(_queryBuilder));
            return close();
        }
    }

    // Stand-in for the storefront SDK's Product selection builder (com.shopify.buy3).
    public static class ProductQuery extends SelectionQuery<ProductQuery> {

        public ProductQuery(StringBuilder builder) {
            super(builder);
            startField("id");
        }

        public ProductQuery title() {
            return field("title");
        }

        public ProductQuery description() {
            return field("description");
        }

        public ProductQuery descriptionHtml() {
            return field("descriptionHtml");
        }

        public ProductQuery images(ImagesArgumentsDefinition argsDef, ImageConnectionQueryDefinition queryDef) {
            ImagesArguments args = new ImagesArguments(this);
            open("images", args, () -> argsDef.define(args));
            queryDef.define(new ImageConnectionQuery(_queryBuilder));
            return close();
        }

        public interface ImagesArgumentsDefinition {
            void define(ImagesArguments args);
        }

        public static class ImagesArguments extends Args {
            public final ProductQuery query;

            ImagesArguments(ProductQuery query) {
                super(query._queryBuilder);
                this.query = query;
            }
        }

        public ProductQuery variants(VariantsArgumentsDefinition argsDef, ProductVariantConnectionQueryDefinition queryDef) {
            VariantsArguments args = new VariantsArguments(this);
            open("variants", args, () -> argsDef.define(args));
            queryDef.define(new ProductVariantConnectionQuery(_queryBuilder));
            return close();
        }

        public interface VariantsArgumentsDefinition {
            void define(VariantsArguments args);
        }

        public static class VariantsArguments extends Args {
            public final ProductQuery query;

            VariantsArguments(ProductQuery query) {
                super(query._queryBuilder);
                this.query = query;
            }
        }
    }

    // Stand-in for the storefront SDK's ProductVariantConnection selection builder (com.shopify.buy3).
    public static class ProductVariantConnectionQuery extends SelectionQuery<ProductVariantConnectionQuery> {

        public ProductVariantConnectionQuery(StringBuilder builder) {
            super(builder);
        }

        public ProductVariantConnectionQuery edges(ProductVariantEdgeQueryDefinition queryDef) {
            open("edges", null, null);
            queryDef.define(new ProductVariantEdgeQuery(_queryBuilder));
            return close();
        }
    }

    // Stand-in for the storefront SDK's ProductVariantEdge selection builder (com.shopify.buy3).
    public static class ProductVariantEdgeQuery extends SelectionQuery<ProductVariantEdgeQuery> {

        public ProductVariantEdgeQuery(StringBuilder builder) {
            super(builder);
        }

        public ProductVariantEdgeQuery node(ProductVariantQueryDefinition queryDef) {
            open("node", null, null);
            queryDef.define(new ProductVariantQuery(_queryBuilder));
            return close();
        }
    }

    // Stand-in for the storefront SDK's ProductVariant selection builder (com.shopify.buy3).
    public static class ProductVariantQuery extends SelectionQuery<ProductVariantQuery> {

        public ProductVariantQuery(StringBuilder builder) {
            super(builder);
            startField("id");
        }

        public ProductVariantQuery availableForSale() {
            return field("availableForSale");
        }

        public ProductVariantQuery price() {
            return field("price");
        }

        public ProductVariantQuery compareAtPrice() {
            return field("compareAtPrice");
        }
    }

    // Stand-in for the storefront SDK's QueryRoot selection builder (com.shopify.buy3).
    public static class QueryRootQuery extends SelectionQuery<QueryRootQuery> {

        public QueryRootQuery(StringBuilder builder) {
            super(builder);
        }

        public QueryRootQuery shop(ShopQueryDefinition queryDef) {
            open("shop", null, null);
            queryDef.define(new ShopQuery(_queryBuilder));
            return close();
        }

        public QueryRootQuery node(ID id, Storefront.NodeQueryDefinition queryDef) {
            startField("node");
            _queryBuilder.append("(id:");
            appendQuotedString(_queryBuilder, id.toString());
            _queryBuilder.append("){");
            queryDef.define(new NodeQuery(_queryBuilder));
            return close();
        }
    }

    // Stand-in for the storefront SDK's Shop selection builder (com.shopify.buy3).
    public static class ShopQuery extends SelectionQuery<ShopQuery> {

        public ShopQuery(StringBuilder builder) {
            super(builder);
        }

        public ShopQuery paymentSettings(PaymentSettingsQueryDefinition queryDef) {
            open("paymentSettings", null, null);
            queryDef.define(new PaymentSettingsQuery(_queryBuilder));
            return close();
        }

        public ShopQuery collections(CollectionsArgumentsDefinition argsDef, CollectionConnectionQueryDefinition queryDef) {
            CollectionsArguments args = new CollectionsArguments(this);
            open("collections", args, () -> argsDef.define(args));
            queryDef.define(new CollectionConnectionQuery(_queryBuilder));
            return close();
        }

        public interface CollectionsArgumentsDefinition {
            void define(CollectionsArguments args);
        }

        public static class CollectionsArguments extends Args {
            public final ShopQuery query;

            CollectionsArguments(ShopQuery query) {
                super(query._queryBuilder);
                this.query = query;
            }
        }

        public ShopQuery products(ProductsArgumentsDefinition argsDef, ProductConnectionQueryDefinition queryDef) {
            ProductsArguments args = new ProductsArguments(this);
            open("products", args, () -> argsDef.define(args));
            queryDef.define(new ProductConnectionQuery(_queryBuilder));
            return close();
        }

        public interface ProductsArgumentsDefinition {
            void define(ProductsArguments args);
        }

        public static class ProductsArguments extends Args {
            public final ShopQuery query;

            ProductsArguments(ShopQuery query) {
                super(query._queryBuilder);
                this.query = query;
            }
        }
    }

    // Stand-in for the storefront SDK's UserError selection builder (com.shopify.buy3).
    public static class UserErrorQuery extends SelectionQuery<UserErrorQuery> {

        public UserErrorQuery(StringBuilder builder) {
            super(builder);
        }

        public UserErrorQuery field() {
            return field("field");
        }

        public UserErrorQuery message() {
            return field("message");
        }
    }

    // Stand-in for the storefront SDK's CheckoutCreateInput:
    // email, lineItems and shippingAddress, written as a GraphQL input object.
    public static class CheckoutCreateInput {
        public Input<String> email = Input.undefined();
        public Input<List<CheckoutLineItemInput>> lineItems = Input.undefined();
        public Input<MailingAddressInput> shippingAddress = Input.undefined();

        public void appendTo(StringBuilder sb) {
            sb.append('{');
            String sep = MailingAddressInput.append(sb, "", "email", email);
            if (lineItems.isDefined()) {
                sb.append(sep).append("lineItems:[");
                String itemSep = "";
                for (CheckoutLineItemInput item : lineItems.getValue()) {
                    sb.append(itemSep);
                    item.appendTo(sb);
                    itemSep = ",";
                }
                sb.append(']');
                sep = ",";
            }
            if (shippingAddress.isDefined()) {
                sb.append(sep).append("shippingAddress:");
                shippingAddress.getValue().appendTo(sb);
            }
            sb.append('}');
        }
    }

    // Stand-in for the storefront SDK's CheckoutLineItemInput: quantity and variant id.
    public static class CheckoutLineItemInput {
        public final int quantity;
        public final ID variantId;

        public CheckoutLineItemInput(int quantity, ID variantId) {
            this.quantity = quantity;
            this.variantId = variantId;
        }

        void appendTo(StringBuilder sb) {
            sb.append("{quantity:").append(quantity).append(",variantId:");
            Query.appendQuotedString(sb, variantId.toString());
            sb.append('}');
        }
    }

    // Stand-in for the storefront SDK's MailingAddressInput:
    // address1, city, country, firstName, lastName, province and zip.
    public static class MailingAddressInput {
        public Input<String> address1 = Input.undefined();
        public Input<String> city = Input.undefined();
        public Input<String> country = Input.undefined();
        public Input<String> firstName = Input.undefined();
        public Input<String> lastName = Input.undefined();
        public Input<String> province = Input.undefined();
        public Input<String> zip = Input.undefined();

        void appendTo(StringBuilder sb) {
            sb.append('{');
            String sep = append(sb, "", "address1", address1);
            sep = append(sb, sep, "city", city);
            sep = append(sb, sep, "country", country);
            sep = append(sb, sep, "firstName", firstName);
            sep = append(sb, sep, "lastName", lastName);
            sep = append(sb, sep, "province", province);
            append(sb, sep, "zip", zip);
            sb.append('}');
        }

        /** Writes a defined string field; returns the separator for the next one. */
        static String append(StringBuilder sb, String sep, String name, Input<String> value) {
            if (!value.isDefined()) return sep;
            sb.append(sep).append(name).append(':');
            Query.appendQuotedString(sb, value.getValue());
            return ",";
        }
    }
}
