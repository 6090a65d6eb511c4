/*
 * Holds the resource IDs for an empty-results display: a message (action) text, an explanation
 * text and an optional indicator image.
 */
package com.fentazo.auctions.ui.widget;

public class EmptyResultsInfo {

    private int mActionTextResId;
    private int mExplanationTextResId;
    private int mIndicatorImageResId;

    /**
     * Leaves the indicator image ID at 0 until setIndicatorImage is called.
     */
    public EmptyResultsInfo(int actionTextResId, int explanationTextResId) {
        this.mActionTextResId = actionTextResId;
        this.mExplanationTextResId = explanationTextResId;
    }

    public EmptyResultsInfo(int actionTextResId, int explanationTextResId, int indicatorImageResId) {
        this.mActionTextResId = actionTextResId;
        this.mExplanationTextResId = explanationTextResId;
        this.mIndicatorImageResId = indicatorImageResId;
    }

    public int getIndicatorImageResId() {
        return mIndicatorImageResId;
    }

    public void setIndicatorImage(int indicatorResId) {
        this.mIndicatorImageResId = indicatorResId;
    }

    public int getExplanationTextResId() {
        return mExplanationTextResId;
    }

    public void setExplanationText(int explanationTextResId) {
        this.mExplanationTextResId = explanationTextResId;
    }

    /**
     * The message getter and setter read and write the same field that the constructors fill from
     * actionTextResId.
     */
    public int getMessageTextResId() {
        return mActionTextResId;
    }

    public void setMessageText(int actionTextResId) {
        this.mActionTextResId = actionTextResId;
    }
}
