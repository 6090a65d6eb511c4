/*
 * Declares checkout view callbacks: show or hide loading, load images with a placeholder, signal
 * completion, and report errors.
 */
package app.retail.checkout;

import android.widget.ImageView;

import java.util.List;

public interface CheckoutView {
    void hideLoading();
    void showLoading();
    void loadImage(ImageView image, List<String> imageUrls, int placeholder);
    void onCheckoutFinished();
    void showError(String errorMessage);
}
