/*
 * Builds the screen shown after an auction is lost, all within onCreateView. It inflates the
 * layout, hides the action label in the recently lost auction section, fills in the next auction's
 * title and shows its starting time. It also wires a button that returns to the home screen.
 */
package app.auction.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.ui.HomeActivity;
import com.fentazo.auctions.util.BaseFragment;

public class AuctionLostFragment extends BaseFragment {

  public final static String TAG = AuctionLostFragment.class.getSimpleName();

  @Override
  public String getAnalyticsScreenName() {
    return null;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_auction_lost, container, false);

    // Configure active auction section (in this screen auction recently lost)
    View containerFlashAuction = rootView.findViewById(R.id.containerFlashAuction);
    View btnAction = containerFlashAuction.findViewById(R.id.lblAction);
    // GONE rather than INVISIBLE, so the label also gives up its space in the layout.
    btnAction.setVisibility(View.GONE);

    // Configure next auction section
    View nextFlashAuctionSection = rootView.findViewById(R.id.containerNextFlashAuction);
    TextView lblTitle = (TextView) nextFlashAuctionSection.findViewById(R.id.lblTitle);
    lblTitle.setText("Schrader Cabernet Sauvignon 2008");
    TextView lblStartingTime = (TextView) nextFlashAuctionSection.findViewById(R.id.lblStartingTime);
    lblStartingTime.setVisibility(View.VISIBLE);

    View btnReturnHome = rootView.findViewById(R.id.btnReturnHome);
    btnReturnHome.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing HomeActivity in the task to the top and
        // finishes the activities above it, instead of stacking another copy; if none exists, a
        // new one is started.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
      }
    });

    return rootView;
  }
}
