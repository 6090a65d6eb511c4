/*
 * Builds and launches Android share intents for an auction or lot: email, a tweet web intent,
 * Google Plus, a plain-text chooser, or an image share that downloads the lot picture first.
 * launchShare picks the title, link and body text, consulting DefaultBuildRules and the branding
 * response for custom values, then routes to one launcher by shareType. The image path is
 * asynchronous: Glide loads the bitmap, which is written as a PNG to the app cache and exposed
 * through a FileProvider URI before the chooser opens.
 */
package com.fentazo.auctions.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import androidx.core.app.ShareCompat;

import com.bumptech.glide.Glide;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.BrandingResponse;
import com.fentazo.auctions.svc.node.AuctionLotDetailEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Objects;

public class ShareUtils {

    /**
     * Values for launchShare's shareType. Any value not matched there, including
     * SHARE_TYPE_GENERIC, takes the generic share path, and SHARE_TYPE_FACEBOOK starts nothing.
     */
    public static final int SHARE_TYPE_GENERIC = 0;
    public static final int SHARE_TYPE_EMAIL = 1;
    public static final int SHARE_TYPE_TWITTER = 2;
    public static final int SHARE_TYPE_GOOGLE_PLUS = 3;
    public static final int SHARE_TYPE_FACEBOOK = 4;

    public static final String TAG = "ShareUtils";

    /**
     * Checks if there is an app to handle the given {@code Intent}.
     *
     * @param context an instance of {@link Context}.
     * @param intent of type {@link Intent}.
     * @return {@code true} if there is an app to handle the provided {@code Intent}.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        // Only activities that accept CATEGORY_DEFAULT count, matching what an implicit
        // startActivity can reach; an empty list means launching would throw
        // ActivityNotFoundException.
        final PackageManager packageManager = context.getPackageManager();
        final List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * Helper method to launch an email intent.
     *
     * @param bodyText - The email body text
     * @param pageTitle - The email subject
     */
    public static void launchEmailIntent(Activity activity, String pageTitle, String bodyText){

        ShareCompat.IntentBuilder shareBuilder = ShareCompat.IntentBuilder.from(activity);

        // A null subject or body is simply left out of the intent; the cast selects the
        // CharSequence overload of putExtra.
        if(pageTitle != null) shareBuilder.getIntent().putExtra(Intent.EXTRA_SUBJECT, pageTitle);

        if(bodyText != null) shareBuilder.getIntent().putExtra(Intent.EXTRA_TEXT, (CharSequence) bodyText);

        // The message/rfc822 type narrows the chooser to apps that declare email handling.
        shareBuilder.getIntent().setType("message/rfc822");
        activity.startActivity(shareBuilder.createChooserIntent());
    }

    /**
     * Launch Android's generic "share" intent
     * @param source Activity
     * @param bodyText String that is the body of the share intent
     */
    public static void launchGenericShareIntent(Activity source, String bodyText, String imageUrl){
        launchGenericShareIntent(source, "text/plain", bodyText, imageUrl);
    }

    /**
     * Launches the google plus intent to share text. Note that if google plus is not
     * installed an ActivityNotFound exception is thrown.
     */
    public static void launchGooglePlusIntent(Activity activity, String bodyText) throws ActivityNotFoundException {
        // Pinning the intent to this package means the chooser offers no other app.
        String packageName = "com.google.android.apps.plus";
        String linkCaption = "Share via Google Plus";

        // A null body becomes empty text rather than leaving out the extra.
        if(bodyText == null) bodyText = "";

        // Build and launch intent
        ShareCompat.IntentBuilder shareBuilder = ShareCompat.IntentBuilder.from(activity);
        shareBuilder.getIntent().putExtra(Intent.EXTRA_TEXT, (CharSequence) bodyText);

        shareBuilder.getIntent().setType("text/plain");
        Intent newIntent = shareBuilder.getIntent();

        newIntent.setPackage(packageName);

        activity.startActivity(Intent.createChooser(newIntent, linkCaption));
    }

    public static void launchShare(final Resources res, Activity activity, int shareType,
                                   AuctionSummaryEntry entry, AuctionLotDetailEntry lotEntry,
                                   String shareImageUrl) {
        String shareBody;
        final String auctionTitle;
        final String shortAuctionTitle;

        //Grab variables
        if(lotEntry != null) {
            // The lot title wins when a lot is given; otherwise entry must be non-null, since its
            // title is read unconditionally.
            auctionTitle = Utils.stripHtml(lotEntry.getTitle());
        }
        else {
            auctionTitle = Utils.stripHtml(entry.getTitle());
        }
        String userFriendlyAppName = res.getString(R.string.app_name);
        BrandingResponse brandingResponse = BaseApplication.getAppInstance().getBrandingController().getBrandingResponse();
        String shareUrl = DefaultBuildRules.getInstance().getShareLotUrl();

        // Precedence for the link: a configured share URL, else one built from the branding
        // web-module URL and the lot id, else the app download link. The download link is also
        // used when only an auction entry is shared.
        if (TextUtils.isEmpty(shareUrl)) {
            //No custom share URL configured, so build one
            if (brandingResponse != null && lotEntry != null) {
                shareUrl = String.format(res.getString(R.string.share_link), brandingResponse.getWebmoduleUrl(), lotEntry.getId());
            } else {
                // No branding or lot available, so fall back to the app download link
                shareUrl = String.format(res.getString(R.string.app_download_link_prefix), "com.fentazo.auctions.abcauctions");
            }
        }

        // Keeps at most 20 characters, trims them and always appends an ellipsis. A 35-character
        // title becomes its first 20 characters plus '...', while an 8-character title keeps all 8
        // and still gains '...'.
        int endingLength = Math.min(20, auctionTitle.length());
        shortAuctionTitle = auctionTitle.substring(0, endingLength).trim() + "...";

        //Grab custom share text then strip its HTML
        String customShareText = DefaultBuildRules.getInstance().getCustomShareText(res, shareType, entry, lotEntry, auctionTitle);
        customShareText = Utils.stripHtml(customShareText);

        // Custom text replaces the whole generic body, which otherwise embeds the app name, title
        // and link.
        if (customShareText != null) {
            shareBody = customShareText;
        }
        else {
            shareBody = res.getString(R.string.details_sharing_body_generic, userFriendlyAppName, auctionTitle, shareUrl);
        }

        if(TextUtils.isEmpty(shareUrl)) {
            Log.i(TAG, "Ignoring Share Click -- Disabled for demo (no URL supplied)");
            return;
        }

        // When no custom text exists, the email body links to the app download rather than to
        // shareUrl.
        if(shareType == SHARE_TYPE_EMAIL) { // EMAIL SHARE
            String customEmailText;

            if (customShareText == null) {
                customEmailText = res.getString(R.string.details_sharing_body_personal, userFriendlyAppName, auctionTitle, userFriendlyAppName, String.format(res.getString(R.string.app_download_link_prefix), "com.fentazo.auctions.abcauctions"));
            }
            else {
                customEmailText = customShareText;
            }

            launchEmailIntent(activity,  res.getString(R.string.details_sharing_subject, userFriendlyAppName), customEmailText);
        }
        else if (shareType == SHARE_TYPE_TWITTER) { // TWITTER SHARE (CUSTOM INTENT)

            // Check for custom twitter copy
            String customTweet = DefaultBuildRules.getInstance().getCustomShareShortFormText(res, shareType, entry, lotEntry, shortAuctionTitle);
            customTweet = Utils.stripHtml(customTweet);

            String tweetText;

            // The tweet uses the short-form custom text or the default tweet with the shortened
            // title; the link is sent separately as the url parameter.
            if (customTweet != null) {
                tweetText = customTweet;
            } else {
                tweetText = res.getString(R.string.details_sharing_body_twitter, userFriendlyAppName, shortAuctionTitle);
            }

            // Launch tweet intent
            ShareUtils.launchTwitterIntent(activity, tweetText, shareUrl);
        }
        else if (shareType == SHARE_TYPE_GOOGLE_PLUS) { // GOOGLE PLUS SHARE (CUSTOM INTENT)
            // Google Plus and generic shares both use the full shareBody, and only the generic
            // path can attach an image.
            launchGooglePlusIntent(activity, shareBody);
        }
        else if (shareType != SHARE_TYPE_FACEBOOK) { // GENERIC SHARE; Facebook shares are not launched here
            launchGenericShareIntent(activity, shareBody, shareImageUrl);
        }
    }

    /**
     * Launch Twitter intent
     */
    public static void launchTwitterIntent(Activity currentActivity, String tweet, String link){
        // Builds a tweet web intent URL with text and url query parameters, each URL-encoded as
        // UTF-8, so a space becomes '+'. UTF-8 support is guaranteed on Java platforms, so the
        // catch branch is not expected to run; if it did, the URL would stop at the last appended
        // piece.
        StringBuilder builder = new StringBuilder("https://twitter.com/intent/tweet?text=");
        try {
            builder.append(URLEncoder.encode(tweet, "UTF-8"));
            builder.append("&url=");
            builder.append(URLEncoder.encode(link, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.w(TAG, "Unable to encode share body text:"+e);
        }

        // ACTION_VIEW inside a chooser lets either a browser or an app that handles the link open
        // it.
        currentActivity.startActivity(Intent.createChooser(new Intent(
                Intent.ACTION_VIEW, Uri.parse(builder.toString())), "Share Via Twitter"));
    }

    public static void openInExternalBrowser(final Activity currentActivity, final String url){
        // No resolve check is made here. If nothing handles the URI, startActivity throws
        // ActivityNotFoundException, so isIntentAvailable can be called first.
        currentActivity.startActivity(new Intent(
                Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * The file name is fixed, so each image share overwrites the previous picture in the cache.
     */
    private static final String SHARE_IMAGE_DIR = "SharedImageDir";
    private static final String SHARE_IMAGE_NAME = "SharedLotImage";

    /**
     * Writes the bitmap as a PNG under the cache directory and returns the file, or null on an
     * IOException. The quality argument 100 has no effect for lossless PNG. A directory that could
     * not be created shows up as an IOException from FileOutputStream, which also gives null.
     */
    private static File saveShareBitmapToFile(Context context, Bitmap sharedBitmap) {
        File snapshotImageFile;
        try {
            File directory = new File(context.getCacheDir(), "/" + SHARE_IMAGE_DIR + "/");
            if (!directory.exists()) {
                directory.mkdir();
            }

            File imageFile = new File(directory, SHARE_IMAGE_NAME + ".png");
            FileOutputStream fos = new FileOutputStream(imageFile);
            sharedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();

            snapshotImageFile = imageFile;

        } catch (IOException ex) {
            snapshotImageFile = null;
            ex.printStackTrace();
        }

        return snapshotImageFile;
    }

    /**
     * Launch Android's generic "share" intent. Custom mime type can be specified.
     * @param source Activity
     * @param bodyText String that is the body of the share intent
     */
    private static void launchGenericShareIntent(Activity source, String mimeType, String bodyText, String imageUrl) {

        // A null body becomes empty text, so both paths always send a text value.
        if (bodyText == null) {
            bodyText = "";
        }

        // A final copy is needed because bodyText is reassigned above and the anonymous Glide
        // target captures it.
        final String finalBodyText = bodyText;

        if (TextUtils.isEmpty(imageUrl)) {

            ShareCompat.IntentBuilder shareBuilder = ShareCompat.IntentBuilder.from(source);
            shareBuilder.getIntent().putExtra(Intent.EXTRA_TEXT, (CharSequence) bodyText);

            shareBuilder.getIntent().setType(mimeType);
            source.startActivity(shareBuilder.createChooserIntent());
        }
        else {
            // The image load needs an attached Activity
            Objects.requireNonNull(source,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            final Activity activity = source;

            // Requesting through the activity's RequestManager ties the load to the activity's
            // lifecycle. The share opens only later, in onResourceReady, and nothing opens if the
            // load fails or is cancelled.
            Glide.get(source).getRequestManagerRetriever().get(source).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (resource != null) {
                        File imageFile = saveShareBitmapToFile(activity, resource);

                        if (imageFile != null) {
                            // The authority must match a FileProvider declared for the app, and
                            // the cache subdirectory must be among its shared paths, or
                            // getUriForFile throws IllegalArgumentException.
                            Uri screenshotUri = FileProvider.getUriForFile(activity, "com.fentazo.auctions.abcauctions.provider", imageFile);
                            ShareCompat.IntentBuilder shareBuilder = ShareCompat.IntentBuilder.from(activity);
                            shareBuilder.getIntent().setType("image/*");
                            // ACTION_SEND is the action that carries a single EXTRA_STREAM item.
                            if (!Intent.ACTION_SEND.equals(shareBuilder.getIntent().getAction())) {
                                shareBuilder.getIntent().setAction(Intent.ACTION_SEND);
                            }
                            shareBuilder.getIntent().putExtra(Intent.EXTRA_STREAM, screenshotUri);
                            // The text goes along with the image, so receivers that accept both
                            // show the caption.
                            shareBuilder.setText(finalBodyText);
                            Intent sharingIntent = shareBuilder.createChooserIntent();

                            if (!TextUtils.isEmpty(screenshotUri.toString())) {
                                activity.startActivity(sharingIntent);
                            }
                        }
                    }
                }

                // Nothing to release here: the bitmap is written to a file and not kept by the
                // target.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        }
    }
}
