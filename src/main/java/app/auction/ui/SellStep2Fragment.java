/*
 * Second step of the sell flow: a scrollable, centred image that moves to the next step when
 * tapped. It has no record fields, so the data hooks do nothing.
 */
package app.auction.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.util.ConsignmentRecordWrapper;

public class SellStep2Fragment extends ConsignmentStepFragment {
    public static final String TAG = SellStep2Fragment.class.getSimpleName();


    /**
     * Nothing from the consignment record is shown on this step.
     */
    @Override
    public void updateUI(View view, ConsignmentRecordWrapper wrapper) {
    }

    /**
     * Leaves the record unchanged, since the step collects no input.
     */
    @Override
    public void updateRecord() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context c = inflater.getContext();
        ScrollView scrollView = new ScrollView(c);

        ImageView imageView = new ImageView(c);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // CENTER draws the image at its own size, centred, without scaling it to the view.
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setImageResource(R.drawable.departments);
        // A tap on the image advances the flow through the inherited goToNextPage.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToNextPage();
            }
        });

        scrollView.addView(imageView);

        return scrollView;
    }

    @Override
    public String getAnalyticsScreenName() {
        return "SellProcessStep2";
    }
}
