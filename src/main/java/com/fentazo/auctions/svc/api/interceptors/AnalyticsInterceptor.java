package com.fentazo.auctions.svc.api.interceptors;

import com.fentazo.auctions.util.AnalyticsUtils;

import java.io.IOException;

import k.d0.c.e_2;
import k.u;
import k.x;
import k.y;

public class AnalyticsInterceptor implements u{

    @Override
    public y intercept(a_2 chain) throws IOException {

        x request = ((e_2) chain).f;
        // Any tracking failure is swallowed so analytics never fails the request. Only GET
        // requests are tracked.
        try {
            if (request.b.equalsIgnoreCase("GET")) {
                AnalyticsUtils.getInstance().trackEvent("API", "APIEvent", request.a.i, null);
            }
        }
        catch (Exception ex) {

        }
        return ((e_2) chain).a(request);
    }
}
