/*
 * Shows auction status messages in a sliding popup with two labels: a message label that slides in
 * and out, and a static label with lasting status text that slides back in whenever a message is
 * dismissed. Every public show method ends in showMessageImpl. It uses the previously requested
 * type, an outbid flag and a countdown flag to show a message at once, queue it on a Handler, or
 * start a fair-warning CountDownTimer that rewrites the static label each second. Because init
 * makes the view visible, a new message first waits one animation period through an animator
 * listener, then showNextMessage slides it in and schedules its dismissal. Calls belong on the UI
 * thread, since they drive views and animations.
 */
package com.fentazo.auctions.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.StringUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.Utils;

public class AuctionMessagePopupView extends FrameLayout {

    /**
     * Error and warning backgrounds both read the same build-rule color. Sliding and outbid types
     * have no entry of their own and fall back to the info color in getBackgroundColorForType.
     */
    private static final int BACKGROUND_ERROR_COLOR_RES_ID = DefaultBuildRules.getInstance().liveSalesWarningErrorBackgroundColor();
    private static final int BACKGROUND_WARNING_COLOR_RES_ID =
            DefaultBuildRules.getInstance().liveSalesWarningErrorBackgroundColor();
    private static final int BACKGROUND_INFO_COLOR_RES_ID =  R.color.footer_popup_background_color;
    private static final int BACKGROUND_NEUTRAL_COLOR_RES_ID = R.color.grey_66;

    /**
     * Delay for a warning that follows an info message while the outbid flag is still set (see
     * showMessageImpl).
     */
    private static final long DURATION_WARNING_MESSAGE_DELAY = 5000;
    /**
     * Default time a message stays before mDismissRunnable slides it out. It is also the value
     * mMessageDisplayDuration returns to after each use, and the queue delay after an outbid
     * message.
     */
    private static final long DURATION_MESSAGE_DISPLAYED = 3000;

    /**
     * Type codes passed to showMessage(String, int); they pick the background color and which
     * branch of showMessageImpl runs.
     */
    public static final int TYPE_INFO = 0;
    public static final int TYPE_ERROR = 1;
    public static final int TYPE_WARNING = 2;
    public static final int TYPE_NEUTRAL = 3;
    public static final int TYPE_SLIDING = 4;
    public static final int TYPE_OUTBID_MSG = 5;


    private TextView mLabel;
    private TextView mStaticLabel;
    private ImageView mStatusImageView;
    private ImageView mBackgroundImageView;

    private Interpolator mAnimInterpolator;

    private AnimatorListenerAdapter mDismissAnimatorListener;
    private AnimatorListenerAdapter mFadeOutExistingMessageAnimatorListener;

    private int mAnimDuration;
    private int mPopupHeight;
    private final Handler messageHandler = new Handler();
    /**
     * Set when an outbid message is shown or a message is queued behind one. While it is set, an
     * info-then-warning sequence delays the warning by DURATION_WARNING_MESSAGE_DELAY. The other
     * branches clear it, except a countdown warning after an outbid message, which leaves it as
     * is.
     */
    private boolean isPreviouslyOutBidded = false;

    private String mText = "";
    /**
     * Message held while the current one animates away; read by
     * mFadeOutExistingMessageAnimatorListener when that animation ends.
     */
    private String mNextMessage;
    /**
     * Type of the last message passed to showMessageImpl, stored at its end, so the next call can
     * compare against the previous type; it is also the type handed to showNextMessage.
     */
    private int mNextMessageType;
    private boolean mIsConnected;
    /**
     * One-shot override for how long the next message stays. showWarning sets it with a nonzero
     * duration, and it resets to DURATION_MESSAGE_DISPLAYED once a dismissal is scheduled or a
     * countdown starts.
     */
    private long mMessageDisplayDuration = DURATION_MESSAGE_DISPLAYED;
    /**
     * Bid amount inserted into the countdown text; kept across warnings when a later call passes
     * an empty amount.
     */
    private String currentBidAmount = "";

    /**
     * When true, a warning starts the countdown instead of a sliding message; only the showWarning
     * overloads set it.
     */
    private boolean showCountDownTimer = false;
    private boolean isCountDownTimerRunning = false;
    private CountDownTimer countDownTimerForFairWarning;
    /**
     * Pending delayed show on messageHandler; it is removed before a countdown starts or before a
     * message is queued behind an outbid message.
     */
    private Runnable runnable;

    public AuctionMessagePopupView(Context context) {
        super(context);
        init();
    }

    public AuctionMessagePopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AuctionMessagePopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Refreshes the static text first so the label appears with the current mText. When visible,
     * the label is moved one popup height below and slid up to 0; with false it is set to GONE.
     */
    private void animateCommonText(boolean visible) {

        // update text in second text view before animating
        setStaticText(mText);

        if (visible) {
            mStaticLabel.setTranslationY(mPopupHeight);
        }
        mStaticLabel.setVisibility(visible ? View.VISIBLE : View.GONE);

        mStaticLabel.animate().setDuration(mAnimDuration).
                translationY(0).start();
    }

    /**
     * Slides the message label down out of the popup while the static label slides back in, so the
     * two labels swap places.
     */
    private void dismiss() {
        mLabel.clearAnimation();

        // slide it out of view
        mLabel.animate().setDuration(mAnimDuration).
                translationY(mPopupHeight).start();

        animateCommonText(true);
    }

    /**
     * Posted with a delay once a message appears. showCurrentMessageWithSpecificDuration and
     * startWarningTimer remove it, so a pending dismissal cannot cut a newer message short.
     */
    private Runnable mDismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };
    private static final long DURATION_ONE_SECOND = 1000;

    /**
     * Binds the child views, applies brand text colors and an optional overlay tint, and reads the
     * popup height and animation time from resources. Every slide needs both values, since
     * mPopupHeight is the off-screen offset.
     */
    private void init() {
        inflate(getContext(), R.layout.view_auction_message_popup, this);
        mLabel = findViewById(R.id.lblLabel);
        mStaticLabel = findViewById(R.id.lblStaticLabel);
        ColorManager manager = StringUtil.getColorManager();
        if (manager.isBrandAutomated()) {
            mLabel.setTextColor(manager.getMessagePopupViewTextColor());
            mStaticLabel.setTextColor(manager.getMessagePopupViewTextColor());
        }
        mStatusImageView = findViewById(R.id.imgConnectionStatus);
        mBackgroundImageView = findViewById(R.id.imgBackground);
        if (DefaultBuildRules.getInstance().isUsingMessageViewOverlayLiveSales()) {
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.black20), PorterDuff.Mode.OVERLAY);
            mBackgroundImageView.setImageResource(R.drawable.bg_messagepopupview);
            mBackgroundImageView.setColorFilter(colorFilter);
        }
        mAnimInterpolator = new AccelerateDecelerateInterpolator();

        mPopupHeight = getResources().getDimensionPixelSize(R.dimen.auction_room_message_popup_height);
        mAnimDuration = getResources().getInteger(R.integer.auction_message_popup_animTime);
        mDismissAnimatorListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(View.VISIBLE);
            }
        };

        // Chains the two animation phases: when the holding animation on mLabel ends, the stored
        // next message is slid in.
        mFadeOutExistingMessageAnimatorListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showNextMessage(mNextMessage, mNextMessageType);
            }
        };

        // Starting visible makes showCurrentMessageWithSpecificDuration take its queued path
        // rather than showing directly.
        setVisibility(View.VISIBLE);
    }

    /**
     * With the custom slider, empty text is skipped and the previous static text stays; nonempty
     * text gets a semibold span over its full length. Otherwise the label is set from the mText
     * field.
     */
    private void setStaticText(String mText) {
        if (DefaultBuildRules.getInstance().isUsingCustomLiveSalesSlider()) {
            if (!TextUtils.isEmpty(mText)) {
                SpannableString spannableString = Utils.setCustomFontTypeSpan(mStaticLabel.getContext(), mText,
                        0, mText.length(), R.font.sourcesanspro_semibold);
                mStaticLabel.setText(spannableString);
            }
        } else {
            mStaticLabel.setText(this.mText);
        }
    }

    /**
     * Removing the pending dismissal first keeps an older message's timer from sliding out the new
     * one. When visible, the animate call changes no property, so it acts as a delay of
     * mAnimDuration before the listener calls showNextMessage. Otherwise the text and background
     * are applied directly and the dismissal is scheduled.
     */
    private void showCurrentMessageWithSpecificDuration(String message, int type) {
        mLabel.clearAnimation();
        mLabel.removeCallbacks(mDismissRunnable);

        if (getVisibility() == View.VISIBLE) {
            // if we are already showing a message,
            // allow for animating away the old message before animating in the new one
            mNextMessage = message;
            mNextMessageType = type;
            mLabel.animate().
                    setDuration(mAnimDuration).
                    setListener(mFadeOutExistingMessageAnimatorListener).start();

        } else {
            setBackgroundColor(getBackgroundColorForType(type));
            mLabel.setText(Utils.getStringFromHtml(message));
            postDelayed(mDismissRunnable, mMessageDisplayDuration);
            // The override lasts for one message; the next falls back to 3000 ms unless
            // showWarning sets it again.
            mMessageDisplayDuration = DURATION_MESSAGE_DISPLAYED;
        }
    }

    /**
     * Maps a type code to a resolved color; unknown codes, including TYPE_SLIDING and
     * TYPE_OUTBID_MSG, use the info color.
     */
    private int getBackgroundColorForType(int type) {
        int colorResId;
        switch (type) {
            case TYPE_INFO:
                colorResId = BACKGROUND_INFO_COLOR_RES_ID;
                break;
            case TYPE_NEUTRAL:
                colorResId = BACKGROUND_NEUTRAL_COLOR_RES_ID;
                break;
            case TYPE_ERROR:
                colorResId = BACKGROUND_ERROR_COLOR_RES_ID;
                break;
            case TYPE_WARNING:
                colorResId = BACKGROUND_WARNING_COLOR_RES_ID;
                break;
            default:
                colorResId = BACKGROUND_INFO_COLOR_RES_ID;
        }
        return getResources().getColor(colorResId);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Swaps the status icon and records the state for clearText, which shows the connected string
     * only while it is true.
     */
    public void setConnected(boolean connected) {
        mIsConnected = connected;
        if(connected) {
            mStatusImageView.setImageResource(R.drawable.ic_connected);
        } else {
            mStatusImageView.setImageResource(R.drawable.ic_disconnected);
        }
    }

    public void setImageVisibility(int visibility) {
        mStatusImageView.setVisibility(visibility);
    }

    /**
     * Stores the lasting status text that animateCommonText restores to the static label after
     * every dismissal.
     */
    public void setText(String text) {
        mText = text;
        setStaticText(text);
    }

    public void showError(String string) {
        showMessage(string, TYPE_ERROR);
    }

    public void showMessage(String string) {
        showMessage(string, TYPE_INFO);
    }

    public void showNeutral(String string) {
        showMessage(string, TYPE_NEUTRAL);
    }

    /**
     * Cancels any countdown while the old countdown flag is still set, then turns countdown mode
     * off so this warning takes a non-timer path.
     */
    public void showWarning(String string) {
        cancelTimer();
        showCountDownTimer = false;
        showMessage(string, TYPE_WARNING);
    }

    public void showMessage(String message, int type) {
        showMessageImpl(message, type);
    }

    /**
     * Any running countdown is cancelled first. For example, an outbid message followed by an info
     * message queues the info for 3000 ms. A warning that then arrives with countdown off is
     * posted after 5000 ms, because the outbid flag is still set.
     */
    private void showMessageImpl(final String message, final int type) {
        cancelTimer();

        // Outbid messages show at once, outside the queue, unless the brand rule is set; with the
        // rule set, they go through the branches below.
        if (type == TYPE_OUTBID_MSG && !DefaultBuildRules.getInstance().isBonhamsBrand()) {
            isPreviouslyOutBidded = true;
            showCurrentMessageWithSpecificDuration(message, type);
        } else {
            // After an outbid message, any non-sliding message is queued for
            // DURATION_MESSAGE_DISPLAYED, replacing the queued item. A countdown warning instead
            // drops the queued item and starts the timer.
            if (mNextMessageType == TYPE_OUTBID_MSG && type != TYPE_SLIDING) {
                //if the current message thats showing is a outbid message and,
                // if new message that comes next is for warning type
                if (showCountDownTimer && type == TYPE_WARNING) {
                    if (runnable != null) {
                        messageHandler.removeCallbacks(runnable);
                    }
                    startWarningTimer(mMessageDisplayDuration);
                } else {
                    //every new message coming remove the ones in queue and load the new one.
                    isPreviouslyOutBidded = true;
                    messageHandler.removeCallbacks(runnable);
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            showCurrentMessageWithSpecificDuration(message, type);
                        }
                    };
                    messageHandler.postDelayed(runnable, DURATION_MESSAGE_DISPLAYED);
                }
            } else if (mNextMessageType == TYPE_INFO && type == TYPE_WARNING) {
                if (showCountDownTimer) {
                    if (runnable != null) {
                        messageHandler.removeCallbacks(runnable);
                    }
                    startWarningTimer(mMessageDisplayDuration);
                } else {
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            showCurrentMessageWithSpecificDuration(message, type);
                        }
                    };
                    messageHandler.postDelayed(runnable, isPreviouslyOutBidded ? DURATION_WARNING_MESSAGE_DELAY : 0);
                }
                isPreviouslyOutBidded = false;
            }  else if ((type == TYPE_WARNING ) && showCountDownTimer) {
                if (runnable != null) {
                    messageHandler.removeCallbacks(runnable);
                }
                startWarningTimer(mMessageDisplayDuration);
                isPreviouslyOutBidded = false;
            } else {
                isPreviouslyOutBidded = false;
                showCurrentMessageWithSpecificDuration(message, type);
            }
        }
        // Recorded after branching, so the next call compares against this type.
        mNextMessageType = type;
    }
    /**
     * must run on UI thread
     */
    private void showNextMessage(String message, int type) {
        // Hides the static label while the message shows. Detaching the listener keeps later
        // animations on mLabel from calling this method again.
        animateCommonText(false);
        mLabel.animate().setListener(null);

        // If the popup was hidden in the meantime, the message is sent again through showMessage
        // as an info message, and its type is dropped.
        if(getVisibility() != View.VISIBLE) {
            showMessage(message);
            return;
        }

        mLabel.setText(Utils.getStringFromHtml(message));

        // Starts one popup height below and slides up to its resting place.
        mLabel.setTranslationY(mPopupHeight);
        mLabel.animate().
                setDuration(mAnimDuration).
                translationY(0).start();
        // Under the brand rule, only sliding (4) and warning (2) types stay for the display
        // duration. Other types get a zero delay, so they begin sliding out right away.
        if (DefaultBuildRules.getInstance().isBonhamsBrand()) {
            postDelayed(mDismissRunnable, type == 4 || type == 2 ? mMessageDisplayDuration : 0);
        } else {
            postDelayed(mDismissRunnable, mMessageDisplayDuration);
        }
        mMessageDisplayDuration = DURATION_MESSAGE_DISPLAYED;
    }

    /**
     * Runs only in countdown mode. Dismissing first swaps the static label in, and the ticks then
     * overwrite it with countdown text. The display duration is reset because the caller already
     * passed it as the timer length.
     */
    private void startWarningTimer(long duration) {
        isCountDownTimerRunning = false;
        dismiss();
        mLabel.removeCallbacks(mDismissRunnable);
        mMessageDisplayDuration = DURATION_MESSAGE_DISPLAYED;
        countDownTimerForFairWarning = new CountDownTimer(duration, DURATION_ONE_SECOND) {
        @Override
        public void onFinish() {
            isCountDownTimerRunning = false;
            countDownTimerForFairWarning = null;
                // Slides the static label in again with mText, replacing the last countdown text.
                dismiss();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            isCountDownTimerRunning = true;
            // Rounds to the nearest whole second: 4600 ms left shows 5, and 4400 ms shows 4.
            long time = Math.round((double)millisUntilFinished/1000);
            mStaticLabel.setText(getContext().getString(R.string.live_sales_fair_warning_with_time, currentBidAmount, String.valueOf(time)));
        }
    }.start();
    }

    /**
     * Acts only when the feature is enabled, a timer exists and countdown mode is on. cancel() is
     * called whether or not the timer has ticked yet.
     */
    public void cancelTimer() {
        if (DefaultBuildRules.getInstance().hasFeatureShowFairWarningCountdownTimerEnable() &&
                countDownTimerForFairWarning != null && showCountDownTimer) {
            if (countDownTimerForFairWarning != null) {
                countDownTimerForFairWarning.cancel();
            }
            countDownTimerForFairWarning = null;
            isCountDownTimerRunning = false;
            // Dismissing restores mText in the static label in place of the countdown text.
            dismiss();
        }
    }

    /**
     * Show warning with specific duration to show the message in warning slider
     * @param message - text to display
     * @param displayDuration -- time to display the message.
     */
    public void showWarning(String message, long displayDuration, String bidAmount,  boolean showCountDownTimerValue) {
        // A zero duration keeps the current override, and an empty bid amount keeps the last one.
        if (displayDuration != 0) {
            mMessageDisplayDuration = displayDuration;
        }
        if (!TextUtils.isEmpty(bidAmount)) {
            currentBidAmount = bidAmount;
        }
        // cancelTimer checks the old countdown flag, so it must run before the flag is replaced;
        // otherwise a running countdown would keep ticking when the new value is false.
        cancelTimer();
        showCountDownTimer = showCountDownTimerValue;
        showMessage(message, TYPE_WARNING);
    }

    /**
     * Shows the connected string only while connected, otherwise empty text, and empties the
     * message label.
     */
    public void clearText() {
        cancelTimer();
        mText = "";
        String connectedStatus = mIsConnected ? getContext().getString(R.string.bidding_room_connected) : "";
        mStaticLabel.setText(connectedStatus);
        mLabel.setText(mText);
    }

    /**
     * Works like clearText(), but depending on build rules the status can include the paddle
     * number, and the custom slider gets font spans.
     */
    public void clearText(String paddleNumber) {
        cancelTimer();
        mText = "";
        if (DefaultBuildRules.getInstance().isUsingCustomLiveSalesSlider()) {
            String statusText = DefaultBuildRules.getInstance().isUsingLiveSalesStatusWithPaddleNumber() ?
                    getContext().getString(R.string.bidding_room_connected_with_paddle, paddleNumber) :
                    getContext().getString(R.string.bidding_room_connected);
            mStaticLabel.clearComposingText();
            // Bold covers the text up to one character before "(", and regular covers the range
            // from "(" to ")". For "Connected (12)", the bounds are 0 to 9 and 10 to 13.
            SpannableString string = Utils.setCustomFontTypeSpan(mStaticLabel.getContext(), statusText,
                    0, statusText.indexOf("(") - 1, R.font.sourcesanspro_bold,
                    statusText.indexOf("("), statusText.indexOf(")"), R.font.sourcesanspro_regular);
            mStaticLabel.setText(mIsConnected ? string : "");
        } else {
            String connectedStatus = DefaultBuildRules.getInstance().isUsingLiveSalesStatusWithPaddleNumber() ?
                    getContext().getString(R.string.bidding_room_connected_with_paddle, paddleNumber) :
                    getContext().getString(R.string.bidding_room_connected);
            mStaticLabel.setText(mIsConnected ? connectedStatus : "");
        }
        mLabel.setText(Utils.getStringFromHtml(mText));
    }
}
