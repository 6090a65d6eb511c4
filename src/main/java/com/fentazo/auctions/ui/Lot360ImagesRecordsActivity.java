/*
 * Shows the frames of one 360-degree image record in a ScrollImageSwitcher. onCreate reads the
 * record list and selected index from the intent, gives the selected record's frames to the shared
 * GlideImageProvider instance and registers itself as its listener. onStart starts frame
 * preparation again, and onImagesPrepared swaps the progress bar for the switcher at the first
 * frame. onDestroy stops preparation and clears the listener.
 */
package com.fentazo.auctions.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.Lot360ImagesRecord;
import com.fentazo.auctions.ui.widget.scrollimageswitcher.GlideImageProvider;
import com.fentazo.auctions.ui.widget.scrollimageswitcher.ScrollImageSwitcher;

import java.util.ArrayList;

public class Lot360ImagesRecordsActivity extends Activity implements View.OnClickListener, GlideImageProvider.GlideImageProviderListener {

    public static final String logTag = ImageReviewActivity.class.getSimpleName();
    /**
     * Extra keys are built from the logTag prefix, so callers must use these constants to pass the
     * records and the position.
     */
    public static final String EXTRA_RECORDS = logTag + ".360ImageRecords";
    public static final String EXTRA_SELECTED_POSITION = logTag + ".selected360ImageRecordsPosition";
    public ArrayList<Lot360ImagesRecord> records;
    public int selectedPosition;
    public ProgressBar progressBar;

    public ScrollImageSwitcher imageSwitcher;
    public GlideImageProvider imageProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lot_360_images_records);

        Bundle args = getIntent().getExtras();
        if (args != null) {
            // Position defaults to 0 when the extra is absent.
            selectedPosition = args.getInt(EXTRA_SELECTED_POSITION, 0);
            records = args.getParcelableArrayList(EXTRA_RECORDS);
        }

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        imageSwitcher = (ScrollImageSwitcher) findViewById(R.id.imageSwitcher);
        // Each view made by the factory fills the switcher and scales its frame to fit centered.
        imageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                ImageView view = new ImageView(getApplicationContext());
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return view;
            }
        });
        imageSwitcher.setOnClickListener(this);

        imageProvider = GlideImageProvider.getInstance();

        // Needs EXTRA_RECORDS and a position inside the list; otherwise this lookup throws while
        // the activity is being created.
        Lot360ImagesRecord selectedRecord = records.get(selectedPosition);
        imageProvider.setImageUrls(selectedRecord.getFrames());
        imageSwitcher.setImageProvider(imageProvider);

        imageProvider.setListener(this);

        findViewById(R.id.imgClose).setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any preparation still running is cancelled so each start begins preparing the frames
        // from a fresh state.
        if (imageProvider.isPreparingImages()) {
            imageProvider.cancelImagePreparation();
        }
        imageProvider.prepareImages(5);
    }

    @Override
    public void onDestroy() {
        if (imageProvider.isPreparingImages()) {
            imageProvider.cancelImagePreparation();
        }
        // The provider is a shared instance, so the listener is cleared to stop it calling back
        // into this finished activity.
        imageProvider.setListener(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Only the close button is handled; clicks on the image switcher reach this method but do
        // nothing.
        switch (view.getId()) {
            case R.id.imgClose:
                finish();
                break;
        }
    }

    @Override
    public void onImagesPrepared() {
        progressBar.setVisibility(View.GONE);
        imageSwitcher.setVisibility(View.VISIBLE);
        imageSwitcher.switchTo(0);
    }
}
