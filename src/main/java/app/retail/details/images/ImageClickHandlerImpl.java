package app.retail.details.images;

/**
 * Image click handler that gives access to the {@link ProductDetailsFragment} showing the images.
 */
public final class ImageClickHandlerImpl implements ImagePagerAdapter.ImageClickHandler {

  public final ProductDetailsFragment fragment;

  /**
   * Holds the fragment so ImageClickListener can reach its product and activity.
   */
  public ImageClickHandlerImpl(ProductDetailsFragment fragment) {
    this.fragment = fragment;
  }
}
