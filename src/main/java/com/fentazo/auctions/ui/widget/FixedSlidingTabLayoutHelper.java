/*
 * Colours a FixedSlidingTabLayout from the app's ColorManager. Under the white theme, the toolbar
 * text colour is used for both indicator and tab text. Otherwise the indicator uses
 * indicatorColorFallback and the text uses backgroundColorFallback. The colorizer returns the same
 * indicator colour for every position and 0, fully transparent, for dividers.
 */
package com.fentazo.auctions.ui.widget;

import androidx.annotation.NonNull;

import app.util.StringUtil;

import com.fentazo.auctions.automation.ColorManager;

public class FixedSlidingTabLayoutHelper {

    public static void setSlidingLayoutColors(@NonNull FixedSlidingTabLayout pageSlidingTabLayout,
        int backgroundColorFallback, int indicatorColorFallback) {
        final ColorManager colorManager = StringUtil.getColorManager();
        final boolean isWhiteTheme = colorManager.isUsingWhiteTheme();
        final int dividerColor = colorManager.getToolbarTextColor();
        int textColorFallback = backgroundColorFallback;
        final int indicatorFinalColor = isWhiteTheme ? dividerColor : indicatorColorFallback;
        pageSlidingTabLayout.setCustomTabColorizer(new FixedSlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return indicatorFinalColor;
            }

            @Override
            public int getDividerColor(int position) {
                return 0;
            }
        });
        pageSlidingTabLayout.setTextColor(isWhiteTheme ? dividerColor : textColorFallback);
    }
}
