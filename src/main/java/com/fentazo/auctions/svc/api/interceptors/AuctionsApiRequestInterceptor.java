/*
 * Rebuilds every outgoing request with a User-Agent from stored server preferences and an
 * Accept-Language taken from the device's first system locale, then passes the rebuilt request
 * down the chain.
 */
package com.fentazo.auctions.svc.api.interceptors;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import androidx.core.os.LocaleListCompat;

import com.fentazo.auctions.util.RESTServerPrefs;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuctionsApiRequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request newRequest = chain.request();
        Objects.requireNonNull(newRequest);
        Request.Builder modifiedRequest = newRequest.newBuilder();


        String userAgent = RESTServerPrefs.getInstance().getUserAgentString();
        // addHeader appends rather than replaces, so any User-Agent already on the request stays
        // alongside this one.
        modifiedRequest.addHeader("User-Agent", userAgent);


        Configuration configuration = Resources.getSystem().getConfiguration();
        LocaleListCompat localeList;
        // Android N and later expose a list of locales; older versions have only
        // configuration.locale, which is wrapped as a one-element list so both paths read index 0
        // the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList locales = configuration.getLocales();
            localeList = LocaleListCompat.wrap(locales);
        }
        else {
            localeList = LocaleListCompat.create(configuration.locale);
        }

        // String.valueOf gives the Locale's toString form, such as en_US, rather than a hyphenated
        // language tag.
        String currentLanguage = String.valueOf(localeList.get(0));

        modifiedRequest.addHeader("Accept-Language", currentLanguage);

        newRequest = modifiedRequest.build();

        // Continue the chain with the rebuilt request
        return chain.proceed(newRequest);
    }
}
