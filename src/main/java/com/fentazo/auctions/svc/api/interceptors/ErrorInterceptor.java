/*
 * OkHttp interceptor that passes successful responses through and turns failed ones into thrown
 * exceptions. A failed body is read as a GenericServerResponse first, then as an AuthObject if
 * that parse fails. The type that parses decides which exception is thrown, and session errors are
 * also posted on the default EventBus before the throw.
 */
package com.fentazo.auctions.svc.api.interceptors;

import com.fentazo.auctions.event.SessionErrorEvent;
import com.fentazo.auctions.svc.err.ServerException;
import com.fentazo.auctions.svc.err.SessionException;
import com.fentazo.auctions.svc.err.UserAuthError;
import com.fentazo.auctions.svc.node.AuthObject;
import com.fentazo.auctions.svc.node.GenericServerResponse;
import com.fentazo.auctions.util.JsonParser;
import com.fentazo.auctions.util.LogUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ErrorInterceptor implements Interceptor {

    private static final String TAG = ErrorInterceptor.class.getSimpleName();

    private JsonParser mJsonParser;

    public ErrorInterceptor(JsonParser jsonParser) {
        mJsonParser = jsonParser;
    }

    private <T> T getAMServerResponse(Response response, Class<T> clazz) throws IOException {
        // peekBody copies the body without consuming it, so a failed first parse still leaves the
        // original body readable for the AuthObject attempt.
        InputStream is = response.peekBody(Long.MAX_VALUE).byteStream();
        return clazz.cast(mJsonParser.fromJson(is, clazz));
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        Object object = null;
        if(!response.isSuccessful()) {
            // Parse the error body as a generic server error, falling back to an auth error
            try {
                object = getAMServerResponse(response, GenericServerResponse.class);
            } catch (Exception genericParseError) {
                try {
                    object = getAMServerResponse(response, AuthObject.class);
                } catch (Exception authParseError) {
                    // Logs the first parse failure, while the thrown IOException wraps the second
                    // one.
                    LogUtil.LOGE(TAG, genericParseError, "Failed to parse error from server");
                    // The body is closed before each throw because the response never reaches the
                    // caller to be closed there.
                    response.body().close();
                    throw new IOException(authParseError);
                }
            }
            // If the parser returns null, the failed response falls through and is returned
            // unchanged.
            if (null != object) {
                if (object instanceof GenericServerResponse) {
                    GenericServerResponse genericServerResponse = (GenericServerResponse) object;
                    ServerException serverException = ServerException.createInstance(genericServerResponse.error);
                    // Only session errors notify listeners, carrying the server message in a plain
                    // Throwable; the exception is still thrown afterwards.
                    if (serverException instanceof SessionException) {
                        Throwable throwable = new Throwable(genericServerResponse.error.getMessage());
                        EventBus.getDefault().post(new SessionErrorEvent(throwable));

                    }
                    response.body().close();
                    throw serverException;
                } else if (object instanceof AuthObject) {
                    final UserAuthError error = new UserAuthError();
                    response.body().close();
                    throw error;
                }
            }
        }
        return response;
    }
}
