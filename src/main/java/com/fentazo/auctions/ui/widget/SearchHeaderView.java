/*
 * A search header row that inflates its own layout, holding a title and an optional clear label.
 * XML attributes decide whether the clear label is visible and what the title says. A click on the
 * clear label is forwarded to whichever listener was set last, and the listener receives the
 * header view itself rather than the label.
 */
package com.fentazo.auctions.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.auction.ui.ThemeAttributes;

import com.fentazo.auctions.abcauctions.R;

public class SearchHeaderView extends RelativeLayout {

    private TextView mTitleTextView;
    private TextView mClearTextView;
    private OnClearClickListener mOnClearClickListener;

    public interface OnClearClickListener {
        void onClearClick(View v);
    }

    public SearchHeaderView(Context context) {
        this(context, null);
    }

    public SearchHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Views are inflated before the attributes are read because obtainAttributes writes into the
     * title and clear text views.
     */
    public SearchHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
        obtainAttributes(context, attrs);
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_search_header, this);

        mTitleTextView = findViewById(R.id.lblTitle);
        mClearTextView = findViewById(R.id.lblClear);
    }

    private void obtainAttributes(Context context, AttributeSet attrs) {
        // Without attributes, as in the one-argument constructor, the clear label keeps its layout
        // visibility and gets no click handler, so the listener is never called.
        if (attrs != null) {
            // Index 0 is the clear flag and index 1 is the title.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, ThemeAttributes.ATTRS_SIXTH, 0,0);
            try {
                boolean clear = typedArray.getBoolean(0, false);
                String title = typedArray.getString(1);

                mClearTextView.setVisibility(clear ? VISIBLE : GONE);
                // The listener field is read at click time, so a listener set after construction
                // still receives clicks.
                mClearTextView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnClearClickListener != null) {
                            mOnClearClickListener.onClearClick(SearchHeaderView.this);
                        }
                    }
                });

                // A missing title attribute leaves the layout's own title text unchanged.
                if (title != null) {
                    mTitleTextView.setText(title);
                }
            } finally {
                typedArray.recycle();
            }
        }
    }

    /**
     * Both setters write the same field, so whichever is called last wins.
     */
    public void setClearClickListener(OnClearClickListener listener) {
        mOnClearClickListener = listener;
    }

    public void setOnClearClickListener(OnClearClickListener listener) {
        mOnClearClickListener = listener;
    }
}
