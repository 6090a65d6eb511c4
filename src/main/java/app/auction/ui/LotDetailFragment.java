/*
 * Frameless dialog that shows one lot's description, as rendered HTML or as plain text depending
 * on a build rule. newInstance packs the lot and a top position into the arguments, onCreate reads
 * the lot back, and onCreateView fills the description view. A click on any view that uses this
 * fragment as its listener dismisses the dialog.
 */
package app.auction.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.Utils;

public class LotDetailFragment extends DialogFragment implements View.OnClickListener {
    public static final String TAG = LotDetailFragment.class.getSimpleName();

    /**
     * The key is prefixed with the class's simple name, giving "LotDetailFragment.lotDetail".
     */
    public static final String ARG_LOT_DETAIL = TAG + ".lotDetail";

    public AuctionLotSummaryEntry lot;

    /**
     * Instantiates a new instance of {@link LotDetailFragment} showing the description of a lot.
     *
     * @param lot The lot to show.
     * @param topPos top position, passed on in the arguments.
     * @return {@link LotDetailFragment}
     */
    public static LotDetailFragment newInstance(AuctionLotSummaryEntry lot, int topPos) {
        LotDetailFragment fragment = new LotDetailFragment();

        Bundle args = new Bundle();

        args.putParcelable(ARG_LOT_DETAIL, lot);
        args.putInt("com.fentazo.auctions.topPos", topPos);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // gather parcel
        Bundle bundle = getArguments();
        // Without arguments the lot stays null, and the dialog opens with an empty description.
        if (bundle != null) {
            this.lot = bundle.getParcelable(ARG_LOT_DETAIL);
            int topPos = bundle.getInt("com.fentazo.auctions.topPos", -1);
        }

        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_description, container, false);

        // hook description element
        TextView description = (TextView) view.findViewById(R.id.lblDescription);

        if (this.lot != null) {
            String lotDescription = this.lot.getDescription();
            // The build rule decides whether the description markup is rendered or shown as the
            // raw string.
            if (DefaultBuildRules.getInstance().hasHtmlLotDescriptions()) {
                description.setText(Utils.getStringFromHtml(lotDescription));
            } else {
                description.setText(lotDescription);
            }

        }

        return view;
    }
}
