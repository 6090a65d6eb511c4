// Stands in for the sephiroth tooltip library's Tooltip (not served): a text popup next to an
// anchor view that closes when touched.
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public class Tooltip {
    public enum Gravity { LEFT, RIGHT, TOP, BOTTOM, CENTER }

    // Stands in for the sephiroth tooltip library's Tooltip.Builder (not served): the text, the anchor
    // view, its gravity, the close policy, the show duration (0: until touched), the show delay, the
    // style, the max width, the arrow and the overlay.
    public static class Builder {
        public CharSequence text;
        public View anchor;
        public Tooltip.Gravity gravity;
        public int closePolicy;
        public long showDuration;
        public long showDelay;
        public int styleId;
        public int maxWidth;
        public boolean showArrow;
        public boolean overlay = true;
        public boolean built;

        /** Fails once the tooltip has been built from this builder. */
        public void throwIfCompleted() {
            if (built) {
                throw new IllegalStateException("Builder cannot be modified");
            }
        }
    }

    public static class TooltipViewImpl {
        private final Builder builder;
        private final PopupWindow popup;

        public TooltipViewImpl(Context context, Builder builder) {
            builder.built = true;
            this.builder = builder;
            TextView text = new TextView(builder.styleId != 0 ? new ContextThemeWrapper(context, builder.styleId) : context);
            text.setText(builder.text);
            if (builder.maxWidth > 0) {
                text.setMaxWidth(builder.maxWidth);
            }
            popup = new PopupWindow(text, -2, -2);
            popup.setOutsideTouchable(true);
            text.setOnClickListener(v -> popup.dismiss());
        }

        public void show() {
            final View anchor = builder.anchor;
            anchor.postDelayed(() -> {
                View content = popup.getContentView();
                content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int x = 0;
                int y = 0;
                if (builder.gravity == Gravity.TOP) {
                    y = -(anchor.getHeight() + content.getMeasuredHeight());
                } else if (builder.gravity == Gravity.LEFT) {
                    x = -content.getMeasuredWidth();
                    y = -anchor.getHeight();
                } else if (builder.gravity == Gravity.RIGHT) {
                    x = anchor.getWidth();
                    y = -anchor.getHeight();
                } else if (builder.gravity == Gravity.CENTER) {
                    x = (anchor.getWidth() - content.getMeasuredWidth()) / 2;
                    y = -(anchor.getHeight() + content.getMeasuredHeight()) / 2;
                }
                popup.showAsDropDown(anchor, x, y);
                if (builder.showDuration > 0) {
                    anchor.postDelayed(popup::dismiss, builder.showDuration);
                }
            }, builder.showDelay);
        }
    }
}
