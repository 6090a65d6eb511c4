/*
 * Wraps AppCompatTextView with the three standard view constructors so it can be built in code or
 * inflated from XML; measuring goes straight to the superclass, so it sizes exactly like its
 * parent.
 */
package com.auth0.android.lock.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

@SuppressLint("Instantiatable")

public class LineSpacingTextView extends AppCompatTextView {


    public LineSpacingTextView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public LineSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineSpacingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
