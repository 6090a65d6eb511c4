package com.fentazo.auctions.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.fentazo.auctions.abcauctions.R;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * Static helpers that show croutons on an activity. The styles are built once and shared by every
 * call.
 */
public final class CroutonWrapper {
    private static final String TAG = CroutonWrapper.class.getSimpleName();

    @SuppressLint("ResourceAsColor")
    private static final Style sAlertStyle;

    @SuppressLint("ResourceAsColor")
    private static final Style sInfoStyle;

    @SuppressLint("ResourceAsColor")
    private static final Style sAlertStyleWithIcon;

    static {
        // sAlertStyle and sInfoStyle are built from identical values.
        Style.Builder alertBuilder = new Style.Builder();
        alertBuilder.setBackgroundColor(R.color.black60);
        alertBuilder.setPaddingDimensionResId(R.dimen.element_spacing_normal);
        alertBuilder.setGravity(Gravity.CENTER);
        sAlertStyle = alertBuilder.build();

        Style.Builder infoBuilder = new Style.Builder();
        infoBuilder.setBackgroundColor(R.color.black60);
        infoBuilder.setPaddingDimensionResId(R.dimen.element_spacing_normal);
        infoBuilder.setGravity(Gravity.CENTER);
        sInfoStyle = infoBuilder.build();

        Style.Builder alertWithIconBuilder = new Style.Builder();
        alertWithIconBuilder.setBackgroundColor(R.color.black_transparent80);
        alertWithIconBuilder.setPaddingDimensionResId(R.dimen.padding_1X);
        alertWithIconBuilder.setImageResource(R.drawable.ic_info);
        alertWithIconBuilder.setTextShadowRadius(2.0f);
        alertWithIconBuilder.setTextSize(12);
        alertWithIconBuilder.setGravity(Gravity.CENTER);
        sAlertStyleWithIcon = alertWithIconBuilder.build();
    }

    /**
     * Returns null for any activity that is not a BaseActivity, which sends callers down the
     * constructor without a container.
     */
    public static Toolbar extractToolbarFromActivity(Activity activity) {
        Toolbar toolBar = null;

        if(activity instanceof BaseActivity) {
            LogUtil.LOGD("TOOLBAR", "base activity");
            toolBar = ((BaseActivity) activity).getToolbar();
        }

        return toolBar;
    }

    /**
     * Display a crouton from an {@link android.app.Activity}.
     *
     * @param activity
     * the activity from where to show the crouton.
     * @param msg
     * the alert message
     */
    public static void showAlert(final Activity activity, final String msg) {
        // A null activity is logged and the message dropped, never thrown.
        if (activity == null) {
            Log.w(TAG, "showAlert has no activity. dropping alert on the floor...");
            return;
        }
        final Toolbar toolBar = extractToolbarFromActivity(activity);

        if(toolBar == null) {
            Crouton.makeText(activity, Utils.getStringFromHtml(msg), sAlertStyle).show();
        } else {
            // With a toolbar, the crouton is built with the activity's croutonContainer view.
            // findViewById returns null if the current layout has no view with that id.
            Crouton.makeText(activity, Utils.getStringFromHtml(msg), sAlertStyle,
                            (ViewGroup) activity.findViewById(R.id.croutonContainer)).show();
        }
    }

    /**
     * Same as showAlert(Activity, String), but uses the style with the info icon.
     */
    public static void showAlertWithIcon(final Activity activity, final String msg) {
        if (activity == null) {
            Log.w(TAG, "showAlert has no activity. dropping alert on the floor...");
            return;
        }
        final Toolbar toolBar = extractToolbarFromActivity(activity);

        if(toolBar == null) {
            Crouton.makeText(activity, Utils.getStringFromHtml(msg), sAlertStyleWithIcon).show();
        } else {
            Crouton.makeText(activity, Utils.getStringFromHtml(msg), sAlertStyleWithIcon,
                            (ViewGroup) activity.findViewById(R.id.croutonContainer)).show();
        }
    }


    /**
     * Display a crouton from an {@link android.app.Activity}.
     *
     * @param activity
     * the activity from where to show the crouton.
     * @param msg
     * the message
     */
    public static void showText(final Activity activity, final String msg) {
        if (activity == null) {
            Log.w(TAG, "showText has no activity. dropping alert on the floor...");
            return;
        }

        final Toolbar toolBar = extractToolbarFromActivity(activity);

        if(toolBar == null) {
            // Unlike showAlert, this passes the text as is, not through getStringFromHtml.
            Crouton.makeText(activity, msg, sInfoStyle).show();
        } else {
            Crouton.makeText(activity, msg, sInfoStyle, (ViewGroup) activity.findViewById(R.id.croutonContainer)).show();
        }
    }

    /**
     * Display a crouton from an {@link android.app.Activity}.
     *
     * @param activity
     * the activity from where to show the crouton.
     * @param msgId
     * the resource id of the alert message.
     */
    public static void showAlert(final Activity activity, final int msgId) {
        if (activity == null) {
            Log.w(TAG, "showAlert has no activity. dropping alert on the floor...");
            return;
        }
        final Toolbar toolBar = extractToolbarFromActivity(activity);

        if(toolBar == null) {
            // msgId must be a string resource, or getString throws Resources.NotFoundException.
            Crouton.makeText(activity, activity.getString(msgId), sAlertStyle).show();
        } else {
            Crouton.makeText(activity, activity.getString(msgId), sAlertStyle,
                    (ViewGroup) activity.findViewById(R.id.croutonContainer)).show();
        }
    }

    /**
     * Display a crouton from an {@link android.app.Activity}.
     *
     * @param activity
     * the activity from where to show the crouton.
     * @param msgId
     * the resource id of the message.
     */
    public static void showText(final Activity activity, final int msgId) {
        if (activity == null) {
            Log.w(TAG, "showText has no activity. dropping alert on the floor...");
            return;
        }
        final Toolbar toolBar = extractToolbarFromActivity(activity);

        if(toolBar == null) {
            Crouton.makeText(activity, activity.getString(msgId), sInfoStyle).show();
        } else {
            Crouton.makeText(activity, activity.getString(msgId), sInfoStyle,
                            (ViewGroup) activity.findViewById(R.id.croutonContainer)).show();
        }
    }

    /**
     * Clean-up any stray crouton in the activity.
     *
     * @param activity
     * the activity whose croutons are cleared.
     */
    public static void cleanup(Activity activity) {
        // Removes this activity's croutons from the crouton manager.
        Crouton.clearCroutonsForActivity(activity);
    }
}
