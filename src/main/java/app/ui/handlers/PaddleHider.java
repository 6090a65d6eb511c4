/*
 * Runnable that hides the paddle number view, but only for a non-spectator user who is on the
 * pager's first page.
 */
package app.ui.handlers;

import android.view.View;

import com.fentazo.auctions.util.LiveSalesBasePresenter;

/**
 * Hide the paddle numbers View
 */
public final class PaddleHider implements Runnable {
  public final LiveSalesBasePresenter presenter;

  public PaddleHider(LiveSalesBasePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void run() {
    if (presenter.llPaddleView != null && !presenter.mIsSpectatorMode) {
      // A null pager or any page other than index 0 leaves the paddle view visible.
      if (presenter.mViewPager != null && presenter.mViewPager.getCurrentItem() == 0) {
        presenter.llPaddleView.setVisibility(View.GONE);
      }
    }
  }
}
