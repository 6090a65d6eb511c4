// Stand-in for the storefront SDK's CheckoutLineItemInput under its shrunk name (c.b0.a): quantity and variant id.
package c.b0.a;

import com.shopify.graphql.support.ID;
import com.shopify.graphql.support.Query;

public class n1 {
    public final int quantity;
    public final ID variantId;

    public n1(int quantity, ID variantId) {
        this.quantity = quantity;
        this.variantId = variantId;
    }

    void appendTo(StringBuilder sb) {
        sb.append("{quantity:").append(quantity).append(",variantId:");
        Query.appendQuotedString(sb, variantId.toString());
        sb.append('}');
    }
}
