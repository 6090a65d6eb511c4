package app.callbacks;

import android.content.Context;

import com.fentazo.auctions.ui.LiveSalesActivity;

/**
 * Only the context reaches the superclass. The activity argument is not kept.
 */
public class LiveSalesPageAdapter extends b.t.b.t {

    public LiveSalesPageAdapter(LiveSalesActivity activity, Context context) {
        super(context);
    }

    @Override
    public int i() {
        return -1;
    }
}
