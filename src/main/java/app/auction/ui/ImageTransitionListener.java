package app.auction.ui;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

/**
 * Animates the image from its thumbnail position to full size on the first draw.
 */
public class ImageTransitionListener implements ViewTreeObserver.OnPreDrawListener {
	/**
	 * Supplies the thumbnail's on-screen position and size, the image view and the background.
	 */
	public final ImageReviewDialogFragment holder;
    public final View view;

    public ImageTransitionListener(ImageReviewDialogFragment holder, View view) {
        this.holder = holder;
        this.view = view;
    }

	/**
	 * Runs once, after layout, when the view's final position and size are known. It starts the
	 * image drawn over the thumbnail and animates it to its full size.
	 */
	@Override
	public boolean onPreDraw() {
		// We only want the one call of this.
        view.getViewTreeObserver().removeOnPreDrawListener(this);

        // Get the on-screen coordinates.
        int[] viewCoords = new int[2];
        view.getLocationOnScreen(viewCoords);

        // Calculate the translations and the scale.
        float xTranslation = holder.leftPos - viewCoords[0];
        float yTranslation = holder.topPos - viewCoords[1];
        // Thumbnail size over full size; e.g. a 200 px thumbnail over an 800 px view gives 0.25.
        float xScale = (float) holder.width / view.getWidth();
        float yScale = (float) holder.height / view.getHeight();

        // Set up the image view.
        ImageView imageView = holder.imageView;
        // A top-left pivot makes the scale line up with translations taken from top-left screen
        // coordinates.
        imageView.setPivotX(0.0F);
        imageView.setPivotY(0.0F);
        imageView.setScaleX(xScale);
        imageView.setScaleY(yScale);
        imageView.setTranslationX(xTranslation);
        imageView.setTranslationY(yTranslation);

        ViewPropertyAnimator anim = imageView.animate().setDuration(600).
                scaleX(1).scaleY(1).
                translationX(0).translationY(0);

        anim.setInterpolator(new DecelerateInterpolator());

        // Fade in the translucent background at the same time.
        ObjectAnimator fadeAlpha = ObjectAnimator.ofInt(holder.background, "alpha", 0, 255);
        fadeAlpha.setDuration(600);
        fadeAlpha.start();

        return true;
	}
}
