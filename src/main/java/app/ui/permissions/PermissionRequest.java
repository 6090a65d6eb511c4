/*
 * Holds the permissions, request code and callback for one permission request, together with the
 * context that made it.
 */
package app.ui.permissions;

import android.content.Context;

/**
 * A request for application permissions
 */
public final class PermissionRequest {
  public interface PermissionCallback {
    void onPermissionGranted(int requestCode);

    void onPermissionDenied(int requestCode);
  }

  public String[] permissions;
  public int requestCode;
  public PermissionCallback callback;

  public final Context context;

  public PermissionRequest(Context context) {
    this.context = context;
    permissions = null;
    // A request code of −1 and null fields mean the request is not filled in yet.
    requestCode = -1;
    callback = null;
  }
}
