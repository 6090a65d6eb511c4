/*
 * Decides whether an absentee or proxy bid view should be shown for a lot, applies that to the
 * view, and returns the decision. The public changeVisibility picks one of four handlers from the
 * view's mode and whether the lot is timed. Each handler tests the lot's bidding flags and the
 * build rules, then sets the view to VISIBLE or GONE.
 */
package com.fentazo.auctions.util;

import android.view.View;

import com.fentazo.auctions.svc.node.AuctionLotDetailEntry;
import com.fentazo.auctions.ui.widget.AbsenteeBidView;

public class AbsenteeBidViewHelper {

	/**
	 * Unlike the other changeVisibility, this always hides group bidding and skips a null view.
	 */
	private void changeProxyVisibility(boolean isVisible, AbsenteeBidView absenteeBidView) {
		if (absenteeBidView != null) {
			absenteeBidView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
			absenteeBidView.hideGroupBidding();
		}
	}

	private boolean liveAuctionHandler(AuctionLotDetailEntry auctionLotDetailEntry, AbsenteeBidView absenteeBidView){
		boolean visibility = false;

		if (auctionLotDetailEntry.isBiddingEnabled() &&
				auctionLotDetailEntry.isActive() &&
				auctionLotDetailEntry.isAuctionLotInProgress() &&
				auctionLotDetailEntry.isBiddingAvailable()) {

			visibility = true;
		}

		changeVisibility(visibility, absenteeBidView);
		return visibility;
	}

	private boolean timedAuctionHandler(AuctionLotDetailEntry auctionLotDetailEntry, AbsenteeBidView absenteeBidView) {

		boolean visibility = false;

		// Compared with the live handler, timed lots also need the auction to have started.
		if (auctionLotDetailEntry.isBiddingEnabled() &&
				auctionLotDetailEntry.isActive() &&
				auctionLotDetailEntry.isAuctionLotInProgress() &&
				auctionLotDetailEntry.getAuction().isStarted() &&
				auctionLotDetailEntry.isBiddingAvailable()) {

			visibility = true;
		}

		// Hybrid real estate timed auction with a single lot
		if (DefaultBuildRules.getInstance().isRealEstateHybrid() &&
				auctionLotDetailEntry.getAuction().getLotCount() == 1 &&
				auctionLotDetailEntry.getAuction().isTimedAuction() &&
				auctionLotDetailEntry.isBiddingAvailable()) {

			// This check can only turn visibility on. A single-lot timed hybrid auction is
			// therefore shown even when it is inactive, not started or has bidding disabled.
			visibility = true;
		}

		changeVisibility(visibility, absenteeBidView);
		return visibility;
	}

	private boolean timedAuctionProxyHandler(AuctionLotDetailEntry auctionLotDetailEntry, AbsenteeBidView absenteeBidView) {
		boolean visibility = false;

		// The view shows only if the auction and the app both allow proxy bidding and bidding is
		// available. The exception is a build that hides bid buttons when bidding is disabled,
		// combined with a lot whose bidding is disabled.
		if (!(DefaultBuildRules.getInstance().hideLotNumberAndBidButtonsWhenBiddingIsDisabled() &&
				!auctionLotDetailEntry.isBiddingEnabled()) &&
				auctionLotDetailEntry.getAuction().isProxyBiddingAvailable() &&
				DefaultBuildRules.getInstance().isProxyBiddingEnabled() && // Proxy bidding is enabled for this app
				auctionLotDetailEntry.isBiddingAvailable()) {
			visibility = true;
		}

		changeProxyVisibility(visibility, absenteeBidView);
		return visibility;
	}

	private boolean liveAuctionProxyHandler(AuctionLotDetailEntry auctionLotDetailEntry, AbsenteeBidView absenteeBidView) {
		boolean visibility = false;

		// Same conditions as timedAuctionProxyHandler.
		if (!(DefaultBuildRules.getInstance().hideLotNumberAndBidButtonsWhenBiddingIsDisabled() &&
				!auctionLotDetailEntry.isBiddingEnabled()) &&
				auctionLotDetailEntry.getAuction().isProxyBiddingAvailable() &&
				DefaultBuildRules.getInstance().isProxyBiddingEnabled() && // Proxy bidding is enabled for this app
				auctionLotDetailEntry.isBiddingAvailable()) {
			visibility = true;
		}

		changeProxyVisibility(visibility, absenteeBidView);
		return visibility;
	}

	public boolean changeVisibility(AuctionLotDetailEntry auctionLotDetailEntry, AbsenteeBidView absenteeBidView) {
		boolean visibility = false;

		if (auctionLotDetailEntry == null || absenteeBidView == null) {
			return visibility;
		}

		// Modes other than these three leave the view untouched and return false.
		switch (absenteeBidView.getMode()) {

			case ABSENTEE_BID:
			case PREMIUM_ABSENTEE_BID:
				if (auctionLotDetailEntry.isTimedAuction()) {
					visibility = timedAuctionHandler(auctionLotDetailEntry, absenteeBidView);
				} else {
					visibility = liveAuctionHandler(auctionLotDetailEntry, absenteeBidView);
				}
				break;
			case PROXY_BID:
				if (auctionLotDetailEntry.isTimedAuction()) {
					visibility = timedAuctionProxyHandler(auctionLotDetailEntry, absenteeBidView);
				} else {
					visibility = liveAuctionProxyHandler(auctionLotDetailEntry, absenteeBidView);
				}
				break;
		}

		return visibility;
	}

	/**
	 * The view must be non-null. Group bidding is left as it is when the build enables it.
	 */
	private void changeVisibility(boolean isVisible, AbsenteeBidView absenteeBidView) {
		absenteeBidView.setVisibility(isVisible ? View.VISIBLE : View.GONE);

		if (!DefaultBuildRules.getInstance().isGroupBiddingEnabled()) {
			absenteeBidView.hideGroupBidding();
		}
	}
}
