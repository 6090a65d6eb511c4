/*
 * On click, shows the owning fragment's progress bar and queues a login job on the application job
 * manager, built from the fragment's access token and its adapter's selected buyer number.
 */
package app.auction.ui;

import android.view.View;

import com.fentazo.auctions.svc.job.user.AzureUserLoginJob;
import com.fentazo.auctions.util.BaseApplication;

public final class AzureLoginClickListener implements View.OnClickListener {
  public final BuyerSelectFragment owner;
  @Override
  public final void onClick(final View view) {
    final BuyerSelectFragment buyerSelectFragment = owner;
    buyerSelectFragment.progressBar.setVisibility(View.VISIBLE);
    // Let's get the selected buyer number.
    String selectedBuyerNumber = buyerSelectFragment.adapter.getSelectedBuyerNumber();

    AzureUserLoginJob azureUserLoginJob = new AzureUserLoginJob(buyerSelectFragment.accessToken, selectedBuyerNumber);
    // Nothing here hides the progress bar again after the job is queued.
    BaseApplication.getAppInstance().getJobManager().addJob(azureUserLoginJob);
  }

  public AzureLoginClickListener(BuyerSelectFragment buyerSelectFragment) {
    this.owner = buyerSelectFragment;
  }
}
