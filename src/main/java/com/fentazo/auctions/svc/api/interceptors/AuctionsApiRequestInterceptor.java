package com.fentazo.auctions.svc.api.interceptors;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import androidx.core.os.LocaleListPlatformWrapper;

import b.h.e.b_2;

import com.fentazo.auctions.util.RESTServerPrefs;

import java.io.IOException;
import java.util.Objects;

import k.d0.c.e_2;
import k.u;
import k.x;
import k.y;

public class AuctionsApiRequestInterceptor implements u {

    @Override
    public y intercept(a_2 chain) throws IOException {

        x newRequest = ((e_2) chain).f;
        Objects.requireNonNull(newRequest);
        x.a_2 modifiedRequest = new x.a_2(newRequest);


        String userAgent = RESTServerPrefs.getInstance().getUserAgentString();
        modifiedRequest.c_4.a("User-Agent", userAgent);


        // Resources.getSystem() gives the device-wide configuration, not a locale set for the app
        // itself.
        Configuration configuration = Resources.getSystem().getConfiguration();
        b_2 localeList;
        // LocaleList exists only from API 24 (N). Older versions expose a single
        // configuration.locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList locales = configuration.getLocales();
            localeList = new b_2(new LocaleListPlatformWrapper(locales));
        }
        else {
            localeList = b_2.a(configuration.locale);
        }

        // Only the first locale in the list is sent as Accept-Language. Any further preferred
        // languages are dropped.
        String currentLanguage = String.valueOf(localeList.a.get(0));

        modifiedRequest.c_4.a("Accept-Language", currentLanguage);

        newRequest = modifiedRequest.a();

        // Continue the chain with the rebuilt request, keeping the chain's current state
        e_2 realChain = (e_2) chain;
        return realChain.b(newRequest, realChain.b, realChain.c_4, realChain.d);
    }
}
