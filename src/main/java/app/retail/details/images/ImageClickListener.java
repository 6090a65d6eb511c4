package app.retail.details.images;

import android.view.View;
import android.widget.ImageView;

import app.retail.checkout.CheckoutView;

/**
 * Passes a click on a pager image, with the product's image URLs and the clicked position, to the
 * activity.
 */
public final class ImageClickListener implements View.OnClickListener {

  public final ImagePagerAdapter pagerAdapter;
  public final ImageView imageView;
  public final int position;

  public ImageClickListener(ImagePagerAdapter pagerAdapter, ImageView imageView, int position) {
    this.pagerAdapter = pagerAdapter;
    this.imageView = imageView;
    this.position = position;
  }

  /**
   * Reaches the fragment through the adapter's handler. The handler must be an
   * ImageClickHandlerImpl and the activity a CheckoutView, or the casts throw.
   */
  @Override public void onClick(View ignored) {
    ProductDetailsFragment fragment = ((ImageClickHandlerImpl) pagerAdapter.clickHandler).fragment;
    ((CheckoutView) fragment.getActivity())
        .loadImage(imageView, fragment.product.getImageUrls(), position);
  }
}
