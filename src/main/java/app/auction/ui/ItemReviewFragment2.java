/*
 * Fills the item review layout with fixed text and a fixed image set in code rather than read from
 * an item record. onCreateView sets the title, estimate and description, and shows the action
 * button, which opens an account chooser. It gives the pager a single image page and hides the
 * artist, provenance, size, exhibited, literature and condition sections.
 */
package app.auction.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.util.BaseFragment;

public class ItemReviewFragment2 extends BaseFragment {
    public static final String TAG = ItemReviewFragment2.class.getSimpleName();

    @Override
    public String getAnalyticsScreenName() {
        return "FlashAuctionItemReview";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_review, container, false);

        // Only btnAction and lblReadMore are null-checked. Every other view here is used without a
        // check, so the layout must contain it.
        Button btnAction = (Button)view.findViewById(R.id.btnAction);
        if(btnAction != null) {
            btnAction.setVisibility(View.VISIBLE);

            btnAction.setText("Join the Flash Auction");
            btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the button opens a dialog listing three account names. Picking one
                    // dismisses the dialog, as list dialogs do.
                    final String[] items = {"dummy1", "dummy2", "dummy3"};

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Choose Test Account")
                            .setItems(items, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The 'which' argument contains the index position
                                    // of the selected item
                                }
                            })
                            .show();
                }
            });
        }

        TextView lblTitle = (TextView)view.findViewById(R.id.lblTitle);
        lblTitle.setText("6 Bottles of Dominus 1983");

        // viewpager

        ViewPager viewPager = (ViewPager)view.findViewById(R.id.viewPager);
        // Each page object is the ImageView itself. That is why isViewFromObject can compare by
        // identity and destroyItem can remove the object directly.
        viewPager.setAdapter(new PagerAdapter() {

            @Override
            public void destroyItem(ViewGroup container, int position, Object object){
                container.removeView((View)object);
            }


            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                // Center crop fills the page and trims the image's overflow rather than
                // letterboxing it.
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setImageResource(R.drawable.wine);
                container.addView(image);
                return image;
            }

            @Override
            public int getCount() { return 1; }

            @Override
            public boolean isViewFromObject(View view, Object object) { return view == object; }
        });

        TextView lblValue = (TextView)view.findViewById(R.id.lblValue);
        lblValue.setText("$2000 - $3000");

        View lblDescriptionHeader = view.findViewById(R.id.lblDescriptionHeader);
        TextView lblDescription = (TextView)view.findViewById(R.id.lblDescription);
        View lblReadMore = view.findViewById(R.id.lblReadMore);

        // The description header, text and read-more link are shown. The detail sections below all
        // have their headers and values hidden in pairs.
        lblDescriptionHeader.setVisibility(View.VISIBLE);
        lblDescription.setText("6 Bottles of Dominus in excellent condition");
        lblDescription.setVisibility(View.VISIBLE);
        if(lblReadMore!=null) {
            lblReadMore.setVisibility(View.VISIBLE);
        }

        TextView lblTitleArtist = (TextView)view.findViewById(R.id.lblTitleArtist);
        lblTitleArtist.setVisibility(View.GONE);

        View containerArtist = view.findViewById(R.id.containerArtist);
        containerArtist.setVisibility(View.GONE);

        View lblProvenanceHeader = view.findViewById(R.id.lblProvenanceHeader);
        TextView lblProvenance = (TextView)view.findViewById(R.id.lblProvenance);
        lblProvenanceHeader.setVisibility(View.GONE);
        lblProvenance.setVisibility(View.GONE);

        View lblSizeHeader = view.findViewById(R.id.lblSizeHeader);
        TextView lblSize = (TextView)view.findViewById(R.id.lblSize);
        lblSizeHeader.setVisibility(View.GONE);
        lblSize.setVisibility(View.GONE);

        View lblExhibitedHeader = view.findViewById(R.id.lblExhibitedHeader);
        TextView lblExhibited = (TextView)view.findViewById(R.id.lblExhibited);
        lblExhibitedHeader.setVisibility(View.GONE);
        lblExhibited.setVisibility(View.GONE);

        View lblLiteratureHeader = view.findViewById(R.id.lblLiteratureHeader);
        TextView lblLiterature = (TextView)view.findViewById(R.id.lblLiterature);
        lblLiteratureHeader.setVisibility(View.GONE);
        lblLiterature.setVisibility(View.GONE);

        View lblConditionHeader = view.findViewById(R.id.lblConditionHeader);
        TextView lblCondition = (TextView)view.findViewById(R.id.lblCondition);
        lblConditionHeader.setVisibility(View.GONE);
        lblCondition.setVisibility(View.GONE);

        return view;
    }
}
