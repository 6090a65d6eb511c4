/*
 * Turns HTML into spanned text and swaps each URLSpan for a ClickableSpan that hands the link's
 * URL to a caller's Function. Both HTML setters share withLinks and set LinkMovementMethod,
 * without which the spans get no clicks. The other two helpers tint compound drawables and test
 * for ellipsizing.
 */
package com.fentazo.auctions.util;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import java9.util.function.Function;

/**
 * HTML text with links that the app opens itself, and small TextView helpers.
 */
public class TextViewUtils {

    /** Shows the HTML in the view; a click on a link hands its URL to onLinkClick. */
    public static void setTextViewHTMLLinks(TextView textView, String html, Function onLinkClick) {
        textView.setText(withLinks(Utils.getStringFromHtml(html), onLinkClick));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** As setTextViewHTMLLinks, without the line breaks that the HTML paragraphs leave at the end. */
    public static void setTextViewHTMLLinksWithoutLineBreak(TextView textView, String html, Function onLinkClick) {
        SpannableStringBuilder text = withLinks(Utils.getStringFromHtml(html), onLinkClick);
        // Strips trailing whitespace one character at a time and stops on empty text. Spans stay
        // on the remaining characters.
        while (text.length() > 0 && Character.isWhitespace(text.charAt(text.length() - 1))) {
            text.delete(text.length() - 1, text.length());
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static SpannableStringBuilder withLinks(Spanned spanned, final Function onLinkClick) {
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        // getSpans returns an array fixed before the loop, so the loop sees only the original URL
        // spans, not the ClickableSpans it adds.
        for (final URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            int flags = text.getSpanFlags(span);
            text.removeSpan(span);
            // The new span reuses the old start, end and flags, so it covers the same text as the
            // link did.
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Whatever apply returns is ignored. Because onLinkClick is a raw Function,
                    // any result type fits.
                    onLinkClick.apply(span.getURL());
                }
            }, start, end, flags);
        }
        return text;
    }

    public static void setTextViewDrawableColor(TextView textView, int color) {
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                // SRC_IN recolours each drawable with the tint while keeping its shape's alpha.
                // Empty sides, which come back as null, are skipped.
                drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }
    }

    public static boolean isTextViewEllipsized(TextView textView) {
        Layout layout = textView.getLayout();
        // With no layout yet (before layout) or with empty text, the view counts as not
        // ellipsized.
        if (layout == null || TextUtils.isEmpty(textView.getText())) {
            return false;
        }
        int lines = layout.getLineCount();
        // Only the last laid-out line is checked for an ellipsis.
        return lines > 0 && layout.getEllipsisCount(lines - 1) > 0;
    }
}
