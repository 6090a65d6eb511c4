/*
 * Full-screen dialog that shows a local image file with close and delete buttons. The host
 * activity must implement ImageReviewCallbacks, and delete hands the image path back to it before
 * dismissing. The path and the source rectangle (left, top, width, height) come from the
 * arguments. On first creation, an ImageTransitionListener built from this fragment and the image
 * view is attached to run before the image is first drawn.
 */
package app.auction.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.util.StringUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.util.BaseDialogFragment;
import com.fentazo.auctions.util.ImageLoaderWrapper;

import java.io.File;

public class ImageReviewDialogFragment extends BaseDialogFragment implements View.OnClickListener {
	public static final String TAG = ImageReviewDialogFragment.class.getSimpleName();

    /**
     * Argument keys built from TAG; callers must store the path and rectangle under exactly these
     * keys.
     */
    public static final String IMAGE_PATH_KEY = StringUtil.buildKey(TAG, ".imagePath");
    public static final String LEFT_POS_KEY = StringUtil.buildKey(TAG, ".leftPos");
    public static final String TOP_POS_KEY = StringUtil.buildKey(TAG, ".topPos");
    public static final String WIDTH_KEY = StringUtil.buildKey(TAG, ".width");
    public static final String HEIGHT_KEY = StringUtil.buildKey(TAG, ".height");

    public interface ImageReviewCallbacks {
        public void deletePhoto(String removeImagePath);
    }

    public ImageReviewCallbacks callbacks;

    /**
     * The rectangle is read from the arguments only on first creation and is not restored from
     * saved state here.
     */
    public int leftPos;
    public int topPos;
    public int width;
    public int height;
    
    public ImageView imageView;
    public ColorDrawable background;
    
    public String imagePath;
    
    @Override
    public void onAttach(Activity activity) {
    	super.onAttach(activity);
    	
    	// The host activity must implement ImageReviewCallbacks, otherwise attaching throws
    	// UnsupportedOperationException.
    	if (activity instanceof ImageReviewCallbacks) {
    		callbacks = (ImageReviewCallbacks) activity;
    	} else {
    		throw new UnsupportedOperationException("Activity must implement SellProcessImageReviewFragment Callbacks");
    	}
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btnClose:
        	dismiss();
            break;
            
        case R.id.btnDelete:
        	// The callback is skipped after detach, but the dialog is dismissed either way.
        	if (callbacks != null) {
        		callbacks.deletePhoto(imagePath);
        	}
        	dismiss();
        	break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        if (savedInstanceState == null && args != null) {
            leftPos = args.getInt(LEFT_POS_KEY);
            topPos = args.getInt(TOP_POS_KEY);
            width = args.getInt(WIDTH_KEY);
            height = args.getInt(HEIGHT_KEY);
        }

        // Frameless style, so the layout fills the dialog without a title or frame.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_consignment_image_review, container, false);
        imageView = (ImageView) v.findViewById(R.id.imageView);
        // The black drawable is kept in a field and set on the container, while the dialog window
        // is made transparent.
        background = new ColorDrawable(Color.BLACK);

        v.findViewById(com.auth0.android.lock.R.id.container).setBackground(background);

        v.findViewById(R.id.btnClose).setOnClickListener(this);
        v.findViewById(R.id.btnDelete).setOnClickListener(this);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();

        if(args != null) {
            // The path is kept so that delete reports the same file that was shown.
            imagePath = args.getString(IMAGE_PATH_KEY);

            ImageLoaderWrapper.getImageLoader().displayImage(new File(imagePath), imageView);
        }

        // The transition listener is attached only the first time, not when the dialog is
        // recreated from saved state.
        if (savedInstanceState == null) {
            imageView.getViewTreeObserver().addOnPreDrawListener(new ImageTransitionListener(this, imageView));
        }
    }

    @Override
    public String getAnalyticsScreenName() {
        return "ConsignmentImageReview";
    }
}
