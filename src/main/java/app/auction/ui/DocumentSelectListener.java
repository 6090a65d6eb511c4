/*
 * Handles a document picked in a DocumentView for a DocumentListFragment, queuing a
 * GetDocumentUrlJob on the fragment's lot controller for the document's link.
 */
package app.auction.ui;

import android.text.TextUtils;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.job.GetDocumentUrlJob;
import com.fentazo.auctions.svc.node.DocumentEntry;
import com.fentazo.auctions.ui.widget.DocumentView;
import com.fentazo.auctions.util.CroutonWrapper;

public class DocumentSelectListener implements DocumentView.OnDocumentSelectedListener {
    public final DocumentListFragment documentsFragment;

    public DocumentSelectListener(DocumentListFragment documentListFragment) {
        this.documentsFragment = documentListFragment;
    }

    @Override
    public void onDocumentSelected(final DocumentEntry document) {
        DocumentListFragment fragment = documentsFragment;
        String url = document.getUrl();
        // A null or empty URL falls back to the S3 URL; if that is empty too, an alert is shown
        // instead of queuing a job.
        if (url == null || TextUtils.isEmpty(url)) {
            url = document.getS3Url();
        }
        if (url != null && !TextUtils.isEmpty(url)) {
            // The job is added in the background, so the selection callback returns at once.
            fragment.getLotController().jobManager.addJobInBackground(new GetDocumentUrlJob(url));
        } else {
            CroutonWrapper.showAlert(fragment.getActivity(), fragment.getString(R.string.no_url_to_download));
        }
    }
}
