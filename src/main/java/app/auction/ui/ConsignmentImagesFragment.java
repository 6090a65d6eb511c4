/*
 * Photo step of the consignment flow with three slots: front, back and signature. onCreateView
 * stores each slot's thumbnail in order, so a slot's index is its position in thumbnails. A tap on
 * a slot finds that index and passes it to takePhoto, and setPhotos fills each thumbnail from the
 * local image at the same index.
 */
package app.auction.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.databinding.FragmentSellprocessImagesBinding;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.ImageLoaderWrapper;
import com.fentazo.auctions.util.LocalConsignmentImagesDelegate;

import java.io.File;

public final class ConsignmentImagesFragment extends ConsignmentImagesBaseFragment {
	public ImageView[] thumbnails;
	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
			case R.id.containerImageBack:
			case R.id.containerImageFront:
			case R.id.containerImageSignature:{
				// Find which thumbnail slot was tapped
				View imgThumbnail = view.findViewById(R.id.imgThumbnail);
				// Stays -1 if the tapped container's thumbnail is not among the stored ones, and
				// -1 is then passed to takePhoto unchanged.
				int index = -1;
				for (int i = 0; i < this.thumbnails.length; i++) {
					if (imgThumbnail == this.thumbnails[i]) {
						index = i;
						break;
					}
				}
				takePhoto(index);
				return;
			}
			// Taps on any other view go to the base class handler.
			default:super.onClick(view);
		}
	}
	@Override
	public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FragmentSellprocessImagesBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sellprocess_images, container, false);
		binding.setColorManager(BaseApplication.getAppInstance().getBrandingController().getColorManager());
		View view = binding.getRoot();

		// Index 0 is front, 1 is back and 2 is signature; both takePhoto and setPhotos rely on
		// this order.
		this.thumbnails = new ImageView[3];

		ViewGroup containerImageFront = view.findViewById(R.id.containerImageFront);
		this.thumbnails[0] = containerImageFront.findViewById(R.id.imgThumbnail);
		containerImageFront.setOnClickListener(this);

		ViewGroup containerImageBack = view.findViewById(R.id.containerImageBack);
		this.thumbnails[1] = containerImageBack.findViewById(R.id.imgThumbnail);
		containerImageBack.setOnClickListener(this);

		ViewGroup containerImageSignature = view.findViewById(R.id.containerImageSignature);
		this.thumbnails[2] = containerImageSignature.findViewById(R.id.imgThumbnail);
		containerImageSignature.setOnClickListener(this);

		return view;
	}
	@Override
	public final void setPhotos(LocalConsignmentImagesDelegate localImages) {
		for (int i = 0; i < this.thumbnails.length; i++) {
			ImageView view = this.thumbnails[i];
			LocalConsignmentImagesDelegate.LocalConsignmentImageRecord localImageRecord = localImages.get(i);
			// A slot with no local image keeps whatever picture it already shows.
			if (view != null && localImageRecord != null) {
				File imageFile = localImageRecord.file;
				ImageLoaderWrapper.getImageLoader().displayImage(imageFile, view);
			}
		}
		// The delegate is kept in the inherited images field after the thumbnails are drawn.
		this.images = localImages;
	}
}
