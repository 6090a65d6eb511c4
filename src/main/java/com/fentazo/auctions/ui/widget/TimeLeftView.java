package com.fentazo.auctions.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.databinding.ViewTimeLeftBinding;
import com.fentazo.auctions.util.DateUtils;

import app.util.StringUtil;

/**
 * The bar under the toolbar that counts down the time left in an auction, or the time until it
 * starts.
 */
public class TimeLeftView extends FrameLayout {

    private final ViewTimeLeftBinding binding;

    public TimeLeftView(Context context) {
        this(context, null);
    }

    public TimeLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewTimeLeftBinding.inflate(LayoutInflater.from(context), this, true);
        binding.setColorManager(StringUtil.getColorManager());
        binding.executePendingBindings();
    }

    /** Shows the time left; an ongoing auction shows the short form. */
    public void setTime(long timeLeftInMillis, boolean ongoing) {
        binding.lblText.setText(getContext().getString(R.string.auction_time_left,
                DateUtils.convertDateToTimeLeftString(timeLeftInMillis, ongoing)));
    }

    public void setStartTime(long timeStartInMillis) {
        binding.lblText.setText(getContext().getString(R.string.time_left_view_starts_in,
                DateUtils.convertDateToTimeLeftString(timeStartInMillis, false)));
    }
}
