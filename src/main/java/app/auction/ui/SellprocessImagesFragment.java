/*
 * Photo grid step of the sell flow. onCreateView inflates a data-bound layout tinted by the
 * branding color manager and takes the image set from the consignment record. onActivityCreated,
 * which runs after it, wraps that set in an adapter. On the first draw, the grid's real width
 * sizes the thumbnails for a resource-defined column count. Tapping a filled cell calls
 * reviewPhoto with the cell's position and screen bounds; any other cell calls takePhoto for that
 * position.
 */
package app.auction.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.adapter.ConsignmentImageAdapter;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.databinding.FragmentSellprocessImagesGenericBinding;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.LocalConsignmentImagesDelegate;

/**
 * Class that extends SellImageSelectFragment to implement image grid only functionality.
 */
public class SellprocessImagesFragment extends SellImageSelectFragment {
    public GridView gridImages;
    public ConsignmentImageAdapter adapter;

    @Override
    @CallSuper
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final int columns = getResources().getInteger(R.integer.sellprocess_images_column_count);
        adapter = new ConsignmentImageAdapter(getActivity(), columns, images);

        gridImages.setAdapter(adapter);
        gridImages.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // We only want the one call of this.
                gridImages.getViewTreeObserver().removeOnPreDrawListener(this);

                // The width is read in a one-shot pre-draw listener because a view's width is zero
                // before layout. Example: a 1080 px grid with 3 columns and 16 px spacing gives
                // (1080 - 2*16) / 3 = 349 px, with integer division dropping the remainder.
                int totalWidth = gridImages.getWidth();
                int thumbnailWidth = (totalWidth-((columns-1)*getResources().getDimensionPixelSize(R.dimen.element_spacing_normal)))/columns;

                gridImages.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
                gridImages.setColumnWidth(thumbnailWidth);
                gridImages.setNumColumns(columns);
                // The adapter gets the same width and is told to rebind, so existing cells pick up
                // the new size.
                adapter.thumbnailSize = thumbnailWidth;
                adapter.notifyDataSetChanged();
                return true;
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentSellprocessImagesGenericBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sellprocess_images_generic, container, false);
        binding.setColorManager(BaseApplication.getAppInstance().getBrandingController().getColorManager());
        View view = binding.getRoot();
        gridImages = view.findViewById(R.id.gridImages);
        gridImages.setOnItemClickListener(this);
        // images must be set here because onActivityCreated later passes it to the adapter's
        // constructor.
        images = consignmentRecord.getImages();

        return view;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // a cell holds an image when its position is in range and filled
        if (position <= adapter.imagesDelegate.highestPosition() && adapter.imagesDelegate.get(position) != null) {
            // The range check runs first, so get is never called past highestPosition. The tapped
            // cell's screen coordinates and size are then passed to reviewPhoto.
            int[] imageUrlCoords = new int[2];

            view.getLocationOnScreen(imageUrlCoords);

            reviewPhoto(position, imageUrlCoords[0], imageUrlCoords[1], view.getWidth(), view.getHeight());
        } else {
            takePhoto(position);
        }
    }

    @Override
    public final void setPhotos(LocalConsignmentImagesDelegate imagesDelegate) {
        // Before onActivityCreated there is no adapter. The set is still stored in images, which
        // the adapter is built from later.
        if (adapter != null) {
            adapter.imagesDelegate = imagesDelegate;
            adapter.notifyDataSetChanged();
        }
        images = imagesDelegate;
    }
}
