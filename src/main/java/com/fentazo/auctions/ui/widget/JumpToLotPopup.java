package com.fentazo.auctions.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.util.Utils;

/**
 * The bar shown over a lot list while the user types a lot number: "Jump to lot N" with an arrow;
 * a tap jumps to that lot.
 */
public class JumpToLotPopup extends LinearLayout {

    private final TextView textView;
    private final ImageView arrowView;
    private String lotNumber;

    public JumpToLotPopup(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = Utils.convertDpToPx(12);
        setPadding(padding, padding, padding, padding);
        setBackgroundResource(R.color.jump_to_lot_popup_background);
        textView = new TextView(context);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        arrowView = new ImageView(context);
        arrowView.setImageResource(R.drawable.ic_bid_arrow);
        addView(arrowView);
    }

    /** Shows the lot number typed and keeps it for the jump. */
    public void parseText(String text) {
        lotNumber = text;
        setText(BrandingController.transformToHybridText(getContext().getString(R.string.jump_to_lot_number, text)));
        setArrowVisible(true);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setArrowVisible(boolean visible) {
        arrowView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public String getLotNumber() {
        return lotNumber;
    }
}
