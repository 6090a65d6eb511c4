// Stands in for the sephiroth tooltip library's Tooltip (not served): a text popup next to an
// anchor view that closes when touched.
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import f.a.a.a.a.c_2;

public class Tooltip {
    public enum Gravity { LEFT, RIGHT, TOP, BOTTOM, CENTER }

    public static class TooltipViewImpl {
        private final c_2 builder;
        private final PopupWindow popup;

        public TooltipViewImpl(Context context, c_2 builder) {
            builder.built = true;
            this.builder = builder;
            TextView text = new TextView(builder.h != 0 ? new ContextThemeWrapper(context, builder.h) : context);
            text.setText(builder.b);
            if (builder.i > 0) {
                text.setMaxWidth(builder.i);
            }
            popup = new PopupWindow(text, -2, -2);
            popup.setOutsideTouchable(true);
            // Closes on a tap of the text whatever close policy e holds, unlike the library, which
            // follows that policy; the arrow j and overlay k are also ignored here, though the
            // library draws both.
            text.setOnClickListener(v -> popup.dismiss());
        }

        public void show() {
            final View anchor = builder.c;
            anchor.postDelayed(() -> {
                View content = popup.getContentView();
                content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int x = 0;
                int y = 0;
                if (builder.d == Gravity.TOP) {
                    y = -(anchor.getHeight() + content.getMeasuredHeight());
                } else if (builder.d == Gravity.LEFT) {
                    x = -content.getMeasuredWidth();
                    y = -anchor.getHeight();
                } else if (builder.d == Gravity.RIGHT) {
                    x = anchor.getWidth();
                    y = -anchor.getHeight();
                } else if (builder.d == Gravity.CENTER) {
                    x = (anchor.getWidth() - content.getMeasuredWidth()) / 2;
                    y = -(anchor.getHeight() + content.getMeasuredHeight()) / 2;
                }
                popup.showAsDropDown(anchor, x, y);
                if (builder.f > 0) {
                    anchor.postDelayed(popup::dismiss, builder.f);
                }
            }, builder.g);
        }
    }
}
