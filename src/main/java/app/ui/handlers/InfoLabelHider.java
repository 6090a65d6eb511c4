/*
 * Runnable that hides the presenter's info label, passing an empty string as the label text.
 */
package app.ui.handlers;

import com.fentazo.auctions.util.LiveSalesBasePresenter;

/**
 * Hide the info label
 */
public final class InfoLabelHider implements Runnable {
  public final LiveSalesBasePresenter presenter;

  public InfoLabelHider(LiveSalesBasePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void run() {
    presenter.showInfoLabel(false, "");
  }
}
