/*
 * Builds a DocumentView from the lot in the fragment arguments and hands document selections to a
 * DocumentSelectListener. While resumed, the fragment is subscribed on the default EventBus for
 * the outcome of a document URL request. A success event opens the returned URL in a viewing app,
 * and an error event shows an alert.
 */
package app.auction.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.event.GetDocumentUrlErrorEvent;
import com.fentazo.auctions.event.GetDocumentUrlSuccessEvent;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.ui.widget.DocumentView;
import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.CroutonWrapper;

import de.greenrobot.event.EventBus;

/**
 * All documents of one lot. A selected document's download URL is fetched and opened.
 */
public class DocumentListFragment extends BaseFragment {
    public static final String ARG_LOT_DETAILS = DocumentListFragment.class.getName() + ".lotDetails";

    @Override
    public String getAnalyticsScreenName() {
        return "DocumentsScreen";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DocumentView documentView = new DocumentView(getActivity());
        // Missing arguments or a missing lot leave the view with no document list, but the
        // selection listener is still set.
        AuctionLotSummaryEntry lot = getArguments() == null ? null : getArguments().<AuctionLotSummaryEntry>getParcelable(ARG_LOT_DETAILS);
        if (lot != null) {
            documentView.setDocumentList(lot.getDocumentRepository());
        }
        documentView.setOnDocumentSelectedListener(new DocumentSelectListener(this));
        return documentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribed only between onResume and onPause, so URL events posted while paused do not
        // reach this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        // Unregisters before super.onPause, the reverse of registering after super.onResume.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    /**
     * The onEventMainThread name makes EventBus deliver on the main thread, where starting an
     * activity is allowed.
     */
    public void onEventMainThread(GetDocumentUrlSuccessEvent event) {
        // ACTION_VIEW with the parsed URL lets the system choose an app that can open it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(event.result.getResponse().getUrl())));
    }

    /**
     * Any failure to get a URL ends in the same no_url_to_download alert.
     */
    public void onEventMainThread(GetDocumentUrlErrorEvent event) {
        CroutonWrapper.showAlert(getActivity(), getString(R.string.no_url_to_download));
    }
}
