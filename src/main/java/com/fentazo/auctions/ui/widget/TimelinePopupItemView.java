package com.fentazo.auctions.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.lot_group.entities.LotWrapper;

/**
 * The tab at either end of the live-sale timeline that names the lot on the block while it is
 * scrolled out of sight; a tap scrolls back to it.
 */
public class TimelinePopupItemView extends TextView {

    public TimelinePopupItemView(Context context) {
        super(context);
    }

    public TimelinePopupItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEntry(LotWrapper lotWrapper) {
        setText(lotWrapper.isGroup() ? lotWrapper.getModeTitle(getResources())
                : getContext().getString(R.string.lot_number, lotWrapper.getLot().getLotIdentity()));
    }
}
