/*
 * Supplies the details-page ViewPager with one page per image URL. Each page is inflated from a
 * layout, has its image loaded through the Glide instance from ImageLoaderWrapper, and gets an
 * ImageClickListener that holds this adapter, the ImageView and the page position. The inflated
 * root view is itself the key object returned for a page, which is why isViewFromObject compares
 * by identity and destroyItem removes that same view.
 */
package app.retail.details.images;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.util.ImageLoaderWrapper;

import java.util.List;

/**
 * Adapter for the viewpager shown on details page.
 */
public final class ImagePagerAdapter extends PagerAdapter {

  public final List<String> imageUrls;
  public final ImageClickHandler clickHandler;

  public ImagePagerAdapter(List<String> imageUrls, ImageClickHandler clickHandler) {
    this.imageUrls = imageUrls;
    this.clickHandler = clickHandler;
  }

  @Override public void destroyItem(
      @NonNull ViewGroup container,
      int position,
      @NonNull Object object) {
    container.removeView((View) object);
  }

  @Override public int getCount() {
    return imageUrls.size();
  }

  @NonNull @Override public Object instantiateItem(
      @NonNull ViewGroup container,
      int position) {
    View view = LayoutInflater.from(container.getContext())
        .inflate(R.layout.pager_item_image, container, false);
    ImageView imageView = view.findViewById(R.id.retailPageImage);
    // The listener reads clickHandler back from this adapter and casts it to
    // ImageClickHandlerImpl, so the handler passed in must be of that type.
    imageView.setOnClickListener(new ImageClickListener(this, imageView, position));
    ImageLoaderWrapper
        .getImageLoader()
        .getGlideInstance()
        .load(imageUrls.get(position))
        .into(imageView);
    container.addView(view);
    return view;
  }

  @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
    return view == object;
  }

  /**
   * Handler for clicks on the pager images.
   */
  public interface ImageClickHandler {

  }
}
