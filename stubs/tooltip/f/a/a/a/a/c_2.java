// Stands in for the sephiroth tooltip library's Tooltip.Builder (not served), under the shrunk name
// its caller uses: b = text, c = anchor, d = gravity, e = close policy, f = show duration (0: until
// touched), g = show delay, h = style, i = max width, j = arrow, k = overlay.
package f.a.a.a.a;

import android.view.View;

import it.sephiroth.android.library.tooltip.Tooltip;

public class c_2 {
    public CharSequence b;
    public View c;
    public Tooltip.Gravity d;
    public int e;
    public long f;
    public long g;
    public int h;
    public int i;
    public boolean j;
    public boolean k = true;
    public boolean built;

    /** Fails once the tooltip has been built from this builder. */
    public void a() {
        if (built) {
            throw new IllegalStateException("Builder cannot be modified");
        }
    }
}
