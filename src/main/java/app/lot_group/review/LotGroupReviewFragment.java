/*
 * Shows a LotWrapper for review, all set up in onCreateView. Its mode decides the title, message
 * and times-the-money label, the lot count is shown in branded text, and its lots appear in a
 * vertical RecyclerView through LotGroupReviewAdapter.
 */
package app.lot_group.review;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lot_group.BaseLotListFragment;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.lot_group.entities.LotWrapper;
import com.fentazo.auctions.lot_group.review.LotGroupReviewAdapter;

public class LotGroupReviewFragment extends BaseLotListFragment {

    public static final int DEFAULT_INDEX = 0;

    public LotWrapper lotWrapper;

    public TextView titleView;
    public TextView timesTheMoneyView;
    public TextView messageView;
    public TextView lotCountView;
    public RecyclerView lotsView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lot_group_review, container, false);
        Bundle bundle = getArguments();

        // ARG_LOT_WRAPPER comes from BaseLotListFragment. If the arguments or the wrapper are
        // missing, the calls on lotWrapper below throw.
        lotWrapper = bundle.getParcelable(ARG_LOT_WRAPPER);

        titleView = (TextView) view.findViewById(R.id.textTitle);
        timesTheMoneyView = (TextView) view.findViewById(R.id.textTimesTheMoney);
        messageView = (TextView) view.findViewById(R.id.textMessage);
        lotCountView = (TextView) view.findViewById(R.id.textLotCount);
        lotsView = (RecyclerView) view.findViewById(R.id.listLots);

        Resources resources = getResources();
        titleView.setText(lotWrapper.getModeTitle(resources));
        // The wrapper returns a View visibility constant directly, so it alone decides whether the
        // label shows.
        timesTheMoneyView.setVisibility(lotWrapper.getTimesTheMoneyVisibility());
        messageView.setText(lotWrapper.getModeDescription(resources));
        // Fills the number_lots format string with the count, then passes it through the branding
        // hybrid-text transform before display.
        String lotCountText = resources.getString(R.string.number_lots, lotWrapper.getLotCount());
        lotCountView.setText(BrandingController.transformToHybridText(lotCountText));

        // Turning off nested scrolling keeps the list from handling nested scroll events with a
        // scrolling parent.
        lotsView.setNestedScrollingEnabled(false);
        LotGroupReviewAdapter adapter = new LotGroupReviewAdapter(this.lotWrapper);
        lotsView.setLayoutManager(new LinearLayoutManager(getContext()));
        lotsView.setAdapter(adapter);

        return view;
    }

    @Override
    public String getAnalyticsScreenName() {
        return null;
    }
}
