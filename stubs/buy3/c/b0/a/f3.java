// Stand-in for the storefront SDK's MailingAddressInput under its shrunk name (c.b0.a):
// a = address1, c = city, e = country, f = firstName, g = lastName, i = province, j = zip.
package c.b0.a;

import com.shopify.graphql.support.Input;
import com.shopify.graphql.support.Query;

public class f3 {
    public Input<String> a = Input.undefined();
    public Input<String> c = Input.undefined();
    public Input<String> e = Input.undefined();
    public Input<String> f = Input.undefined();
    public Input<String> g = Input.undefined();
    public Input<String> i = Input.undefined();
    public Input<String> j = Input.undefined();

    void appendTo(StringBuilder sb) {
        sb.append('{');
        String sep = append(sb, "", "address1", a);
        sep = append(sb, sep, "city", c);
        sep = append(sb, sep, "country", e);
        sep = append(sb, sep, "firstName", f);
        sep = append(sb, sep, "lastName", g);
        sep = append(sb, sep, "province", i);
        append(sb, sep, "zip", j);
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
