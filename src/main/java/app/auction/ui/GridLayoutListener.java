/*
 * Sizes a GridView of consignment images once its real width is known after layout, then fills it
 * with the image files from the fragment's consignment record.
 */
package app.auction.ui;

import android.view.ViewTreeObserver;
import android.widget.GridView;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.adapter.SellProcessResultImagesAdapter;
import com.fentazo.auctions.util.LocalConsignmentImagesDelegate;

import java.io.File;
import java.util.ArrayList;

public class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SellProcessResultsFragment fragment;
    public final GridView gridView;

    public GridLayoutListener(SellProcessResultsFragment fragment, GridView gridView) {
        this.fragment = fragment;
        this.gridView = gridView;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first makes this run only once; otherwise every later layout pass would
        // build a new adapter.
        gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // For example, a 1000-pixel grid with 16-pixel spacing and 3 columns gives (1000 - 32) / 3
        // = 322 pixels per column, and integer division drops the remainder.
        int columnCount = fragment.getResources().getInteger(R.integer.sellprocess_images_column_count);
        // width of one column once the spacing between the columns is taken off
        int columnWidth = (gridView.getWidth()
                - fragment.getResources().getDimensionPixelSize(R.dimen.element_spacing_normal) * (columnCount - 1)) / columnCount;
        gridView.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
        gridView.setNumColumns(columnCount);
        gridView.setColumnWidth(columnWidth);
        // The adapter gets the files of the images, in position order.
        ArrayList<File> images = new ArrayList<>();
        for (LocalConsignmentImagesDelegate.LocalConsignmentImageRecord image : fragment.consignmentRecord.images()) {
            images.add(image.file);
        }
        // The computed column width is passed to the adapter along with the files.
        gridView.setAdapter(new SellProcessResultImagesAdapter(fragment.getActivity(), images, columnWidth));
    }
}
