/*
 * Handles a tap on a document by queuing a background job to fetch it, using the document's own
 * url or, failing that, its S3 url. The fragment supplies the activity and string for the alert
 * when neither is set, and the lot controller whose job manager runs the job.
 */
package app.auction.ui;

import android.text.TextUtils;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.job.GetDocumentUrlJob;
import com.fentazo.auctions.svc.node.DocumentEntry;
import com.fentazo.auctions.ui.widget.DocumentView;
import com.fentazo.auctions.util.CroutonWrapper;

import java.util.Objects;

/**
 * When the user selects a document, grab the necessary metadata and launch a download operation
 */
public final class DocumentSelectionHandler implements DocumentView.OnDocumentSelectedListener {
    public final ItemReviewFragment lotFragment;

    public DocumentSelectionHandler(ItemReviewFragment lotFragment) {
        this.lotFragment = lotFragment;
    }

    @Override
    public final void onDocumentSelected(DocumentEntry entry) {
        ItemReviewFragment fragment = lotFragment;

        int child = ItemReviewFragment.DEFAULT_ZERO;

        // Throws NullPointerException straight away if the handler was built without a fragment.
        Objects.requireNonNull(fragment);
        String url = entry.getUrl();
        // Null and empty urls both fall back to the S3 url.
        if (url == null || TextUtils.isEmpty(url)) {
            url = entry.getS3Url();
        }

        if (url == null || TextUtils.isEmpty(url)) {
            CroutonWrapper.showAlert(fragment.getActivity(), fragment.getString(R.string.no_url_to_download));
        } else {
            fragment.getLotController().jobManager.addJobInBackground(new GetDocumentUrlJob(url));
        }
    }
}
