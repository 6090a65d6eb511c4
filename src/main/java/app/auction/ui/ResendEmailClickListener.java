/*
 * Queues a ResendEmailJob on the application-wide job manager each time the view is clicked,
 * without reading the clicked view.
 */
package app.auction.ui;

import android.view.View;

import com.fentazo.auctions.svc.job.user.ResendEmailJob;
import com.fentazo.auctions.util.BaseApplication;

public final class ResendEmailClickListener implements View.OnClickListener {
    public final AuctionQueryFragmentDefaultImpl host;

    public ResendEmailClickListener(AuctionQueryFragmentDefaultImpl auctionQueryFragment) {
        this.host = auctionQueryFragment;
    }

    @Override
    public final void onClick(View view) {
        // Each click builds a new job object with a null argument and adds it.
        ResendEmailJob resendEmailJob = new ResendEmailJob(null);
        BaseApplication.getAppInstance().getJobManager().addJob(resendEmailJob);
    }
}
