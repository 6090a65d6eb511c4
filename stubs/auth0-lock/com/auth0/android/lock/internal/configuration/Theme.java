// Stand-in for Auth0 Lock (not served at the version the app needs): the look of the sign-in screen
// (its title, background colour and button; the logo and the other colours are not drawn).
package com.auth0.android.lock.internal.configuration;

import android.graphics.drawable.Drawable;

import java.io.File;

public class Theme {
    private final int headerTitle;
    private final String backgroundColor;
    private final Drawable buttonBackground;

    public Theme(int headerTitle, int headerLogo, File logo, int headerColor, int headerTitleColor, int primaryColor,
                 int darkPrimaryColor, int buttonColor, String backgroundColor, Drawable buttonBackground) {
        this.headerTitle = headerTitle;
        this.backgroundColor = backgroundColor;
        this.buttonBackground = buttonBackground;
    }

    public int getHeaderTitle() {
        return headerTitle;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public Drawable getButtonBackground() {
        return buttonBackground;
    }
}
