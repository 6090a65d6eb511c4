package com.fentazo.auctions.automation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.graphics.drawable.DrawableCompat;

import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The branded logos: downloaded from the branding's logo urls into the app's files, or the
 * bundled resources when the branding has none.
 */
public class IconManager extends Manager {

    private static final String TAG = IconManager.class.getSimpleName();
    private static final String LOGO_FILE = "branding_logo.png";
    private static final String SPLASH_LOGO_FILE = "branding_splash_logo.png";

    public interface LogoPrefetchCallback {
        void onFinish();
    }

    public IconManager(Context context) {
        super(context, null);
    }

    public IconManager(Context context, BrandingResponse response) {
        super(context, response);
    }

    /** True when the bundled logos are shown (no branding or no logo url). */
    public boolean isUsingResources() {
        return getResponse() == null || TextUtils.isEmpty(getResponse().getLogoUrl());
    }

    public File getLogoFile() {
        return new File(getContext().getFilesDir(), LOGO_FILE);
    }

    public File getSplashScreenLogoFile() {
        return new File(getContext().getFilesDir(), SPLASH_LOGO_FILE);
    }

    /** A copy of the icon tinted with the given colour. */
    public Drawable getBrandedIcon(Drawable icon, int color) {
        if (icon == null) {
            return null;
        }
        Drawable branded = DrawableCompat.wrap(icon).mutate();
        DrawableCompat.setTint(branded, color);
        return branded;
    }

    /**
     * Downloads both logos off the main thread, then calls back on the main thread (also when a
     * download fails: the screens fall back to the bundled logo).
     */
    public void prefetchLogoImages(final LogoPrefetchCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!isUsingResources()) {
                    download(getResponse().getLogoUrl(), getLogoFile());
                    download(getResponse().getSplashScreenLogoUrl(), getSplashScreenLogoFile());
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFinish();
                    }
                });
            }
        }).start();
    }

    private void download(String url, File target) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Request request = new Request.Builder().url(url).build();
        try (Response response = BaseApplication.getAppInstance().getClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                LogUtil.LOGW(TAG, "Logo download failed: %s", url);
                return;
            }
            try (InputStream in = response.body().byteStream();
                 FileOutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (IOException e) {
            LogUtil.LOGE(TAG, e, "Logo download failed: %s", url);
        }
    }
}
