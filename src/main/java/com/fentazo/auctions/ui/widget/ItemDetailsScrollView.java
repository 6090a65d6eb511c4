package com.fentazo.auctions.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll view at the root of the lot details layout.
 */
public class ItemDetailsScrollView extends ScrollView {

    public ItemDetailsScrollView(Context context) {
        super(context);
    }

    public ItemDetailsScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
