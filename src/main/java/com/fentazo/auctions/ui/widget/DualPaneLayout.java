/*
 * A horizontal two-pane container whose second pane slides in from the right while the first pane
 * shrinks to its width declared in the layout. After inflation the first pane is stretched to full
 * width, so the layout starts with only the left pane showing. showRight and hideRight run a width
 * animation on the left pane and a translation on the right pane together; when they end, hardware
 * layers are dropped and the listener gets the state worked out from the left pane's width.
 * Whether the right pane was open is saved into and read back from a SavedState.
 */
package com.fentazo.auctions.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class DualPaneLayout extends LinearLayout {
    public static final int STATE_RIGHT_PANE_CLOSED = 0;
    public static final int STATE_RIGHT_PANE_OPEN   = 1;

    /**
     * Length of each slide in milliseconds.
     */
    private static final int DURATION = 300;

    private AnimatorSet mAnimatorSet;

    private View mLeft;
    private View mRight;
    /**
     * Width declared for the left pane in the layout, kept as the left pane's width while the
     * right pane is open.
     */
    private int mLeftWidth;

    private OnRightPaneStateChangedListener mListener;

    public DualPaneLayout(Context context) {
        super(context);
        init();
    }

    public DualPaneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DualPaneLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The listener added here is copied into each new AnimatorSet by renewAnimatorSet, so end
     * handling survives the set being replaced.
     */
    private void init() {
        setOrientation(HORIZONTAL);

        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            // Runs when the set ends and also after cancel, so a slide cut off by a new one still
            // reports the state at that moment.
            public void onAnimationEnd(Animator animation) {
                mLeft.setLayerType(LAYER_TYPE_NONE, null);
                mRight.setLayerType(LAYER_TYPE_NONE, null);

                if(mListener != null) {
                    if(isRightPaneVisible()) {
                        mListener.onRightPaneStateChanged(STATE_RIGHT_PANE_OPEN);
                    } else {
                        mListener.onRightPaneStateChanged(STATE_RIGHT_PANE_CLOSED);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Needs at least two children: index 0 is the left pane and index 1 the right.
        mLeft = getChildAt(0);
        mRight = getChildAt(1);

        ViewGroup.LayoutParams params = mLeft.getLayoutParams();
        mLeftWidth = params.width;
        // Full width hides the right pane at start, and isRightPaneVisible reads MATCH_PARENT as
        // closed.
        params.width = LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The state must be one built by onSaveInstanceState, or the cast fails.
        SavedState ss = (SavedState)state;
        super.onRestoreInstanceState(ss.getSuperState());

        if(ss.isRightPaneVisible) {
            showRight(false);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.isRightPaneVisible = isRightPaneVisible();
        return ss;
    }

    public View getLeftView() {
        return mLeft;
    }

    public View getRightView() {
        return mRight;
    }

    public void setListener(OnRightPaneStateChangedListener listener) {
        mListener = listener;
    }

    /**
     * Setter for the animated "leftWidth" property; it asks for a layout on every frame so the
     * left pane's new width takes effect.
     */
    public void setLeftWidth(int width) {
        ViewGroup.LayoutParams params = mLeft.getLayoutParams();
        params.width = width;
        requestLayout();
    }

    /**
     * Open means the left pane has a concrete width narrower than this layout; after hideRight the
     * width equals getWidth(), so it reads as closed.
     */
    public boolean isRightPaneVisible() {
        LayoutParams params = (LayoutParams)mLeft.getLayoutParams();

        return (params.width != LayoutParams.MATCH_PARENT) &&
               (params.width < getWidth());
    }

    public void showRight() {
        showRight(true);
    }

    public void showRight(boolean animate) {
        if(animate) {
            showRightImpl();
        }
    }

    /**
     * With a layout width of 1000 and a saved left width of 400, the right pane is sized to 600,
     * moved 1000 px off to the right, then slid to 0 while the left pane shrinks from its current
     * width to 400.
     */
    private void showRightImpl() {
        if(mAnimatorSet != null) mAnimatorSet.cancel();
        mRight.clearAnimation();

        // Hardware layers are used only for the slide and are dropped in onAnimationEnd.
        mLeft.setLayerType(LAYER_TYPE_HARDWARE, null);
        mRight.setLayerType(LAYER_TYPE_HARDWARE, null);

        int rightWidth = getWidth() - mLeftWidth;
        mRight.getLayoutParams().width = rightWidth;
        mRight.setTranslationX(getWidth());

        requestLayout();

        // "leftWidth" is animated through setLeftWidth(int)
        ObjectAnimator animator1 = ObjectAnimator.ofInt(this, "leftWidth",
                mLeft.getWidth(), mLeftWidth).setDuration(DURATION);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mRight, "translationX",
                mRight.getTranslationX(), 0).setDuration(DURATION);

        renewAnimatorSet();
        mAnimatorSet.playTogether(animator1, animator2);
        mAnimatorSet.start();
    }

    public void hideRight() {
        if(mAnimatorSet != null) mAnimatorSet.cancel();
        mRight.clearAnimation();

        mLeft.setLayerType(LAYER_TYPE_HARDWARE, null);
        mRight.setLayerType(LAYER_TYPE_HARDWARE, null);

        // Closing grows the left pane to the full layout width and slides the right pane out by
        // that same width.
        ObjectAnimator animator1 = ObjectAnimator.ofInt(this, "leftWidth",
                mLeft.getWidth(), getWidth()).setDuration(DURATION);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mRight, "translationX",
                0, getWidth()).setDuration(DURATION);

        renewAnimatorSet();
        mAnimatorSet.playTogether(animator1, animator2);
        mAnimatorSet.start();
    }

    /**
     * Replaces the set rather than reusing it, since playTogether adds to a set's existing
     * animators; the old listeners are carried over.
     */
    private void renewAnimatorSet() {
        AnimatorSet set = new AnimatorSet();
        for(Animator.AnimatorListener l : mAnimatorSet.getListeners()) {
            set.addListener(l);
        }
        mAnimatorSet = set;
    }

    public interface OnRightPaneStateChangedListener {
        public void onRightPaneStateChanged(int currentState);
    }

    public static class SavedState extends BaseSavedState {
        private boolean isRightPaneVisible;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel source) {
            super(source);

            // Reads the flag after the parent state, in the same order writeToParcel writes them;
            // the byte is 1 for open and 0 for closed.
            isRightPaneVisible = source.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);

            out.writeByte((byte)(isRightPaneVisible ? 1 : 0));
        }

        @Override
        public String toString() {
            return new StringBuilder("DualPaneLayout.SavedState{")
                .append(Integer.toHexString(System.identityHashCode(this)))
                .append(" isRightPaneVisible=").append(isRightPaneVisible)
                .append("}")
                .toString();
        }

        /**
         * Android uses this creator to rebuild SavedState from a Parcel when the view state is
         * restored.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
