// Stand-in for the storefront SDK's CheckoutCreateInput under its shrunk name (c.b0.a):
// a = email, b = lineItems, c = shippingAddress; written as a GraphQL input object.
package c.b0.a;

import com.shopify.graphql.support.Input;

import java.util.List;

public class c1 {
    public Input<String> a = Input.undefined();
    public Input<List<n1>> b = Input.undefined();
    public Input<f3> c = Input.undefined();

    public void appendTo(StringBuilder sb) {
        sb.append('{');
        String sep = f3.append(sb, "", "email", a);
        if (b.isDefined()) {
            sb.append(sep).append("lineItems:[");
            String itemSep = "";
            for (n1 item : b.getValue()) {
                sb.append(itemSep);
                item.appendTo(sb);
                itemSep = ",";
            }
            sb.append(']');
            sep = ",";
        }
        if (c.isDefined()) {
            sb.append(sep).append("shippingAddress:");
            c.getValue().appendTo(sb);
        }
        sb.append('}');
    }
}
