/*
 * Hosts the past-auctions screen. On first creation it adds an AuctionQueryFragment, built with
 * argument 2, to the fragment container, and reuses the existing fragment after recreation. The
 * fragment reports back through the AuctionQueryListener callbacks, and only two of them start
 * another screen: selecting an auction opens the user bids screen, and the favorite callback opens
 * a lot view chosen by DefaultBuildRules flags. The other callbacks do nothing, and the pane
 * queries describe a single pane with no details pane.
 */
package com.fentazo.auctions.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentTransaction;

import app.auction.ui.AuctionQueryFragment;

import com.fentazo.auctions.LotItemReviewFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiUrlParamBuilder;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.util.AnalyticsUtils;
import com.fentazo.auctions.util.DefaultBuildRules;

import java.util.Collection;

public class PastAuctionsActivity extends CatalogBaseActivity implements AuctionQueryFragment.AuctionQueryListener
{
   @Override
   public MenuDrawerOption getSelectedMenuDrawerOption()
   {
      return (MenuDrawerOption.PAST_AUCTIONS);
   }

   @Override
   public int getContentView()
   {
      return (R.layout.activity_past_auctions);
   }

   @Override
   public void onCreate(final Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);

      setTitle(R.string.activity_title_past_auctions);

      final FragmentManager fragmentManager = getSupportFragmentManager();

      // After a configuration change the FragmentManager restores the fragment, so
      // findFragmentById finds it and the null check stops a second copy from being stacked in the
      // same container.
      Fragment fragment = fragmentManager.findFragmentById(R.id.fragment);

      if (fragment == null)
      {
         fragment = AuctionQueryFragment.newInstance(2);

         final FragmentTransaction ft = fragmentManager.beginTransaction();

         ft.add(R.id.fragment, fragment);

         ft.commit();
      }
   }

   @Override
   public boolean shouldOverlayMenuDrawer()
   {
      // The drawer overlays the content only when the static-sidebar resource flag is false; where
      // a sidebar is always shown, the drawer does not cover the screen.
      return (!getResources().getBoolean(R.bool.home_menu_static_sidebar));
   }

   @Override
   public boolean createCatalogOptionsMenu(final Menu menu)
   {
      // Returning false means this screen adds no catalog options to the menu.
      return (false);
   }

   @Override
   public void onLoadStarted()
   {
   }

   @Override
   public void onLoadFailed()
   {
   }

   @Override
   public void onAuctionsLoaded(final Collection<AuctionSummaryEntry> auctions)
   {
   }

   @Override
   public void onAuctionSelected(final AuctionSummaryEntry auctionSummaryEntry)
   {
      final Intent intent = new Intent(this, UserAuctionBidsActivity.getActivityClass());

      // The entry and a mode of 1 go in under literal string keys rather than shared constants, so
      // any key change must be matched by hand.
      intent.putExtra("key_auction", auctionSummaryEntry);
      intent.putExtra("mode", 1);

      startActivity(intent);
   }

   @Override
   public void onAuctionFavorited(AuctionSummaryEntry auctionSummaryEntry)
   {
      // The real-estate-hybrid single-lot branch goes to the single-pane review and never gets
      // ARG_AUCTION; a hybrid auction with 3 lots falls through to the catalog branches below.
      Intent intent;

      // For Real Estate Hybrid with a single lot, show the lot details directly

      if (DefaultBuildRules.getInstance().isRealEstateHybrid() && auctionSummaryEntry.getLotCount() == 1)
      {
         intent = new Intent(this, ItemReviewSinglePaneActivity.class);
         intent.putExtra(ItemReviewBaseActivity.ARG_ITEM_TYPE, ItemReviewBaseActivity.ARG_ITEM_TYPE_LOT);
         intent.putExtra(LotItemReviewFragment.AUCTION_SUMMARY_ENTRY, auctionSummaryEntry);
      }
      else
      {
         if (DefaultBuildRules.getInstance().isUsingCatalogPaneActivityForPastActions())
         {
            intent = new Intent(this, CatalogTwoPaneActivity.class);

            intent.putExtra(CatalogTwoPaneActivity.titleKey, BrandingController.transformToHybridText(getString(R.string.activity_title_past_lots)));

            // Trace: the mode starts at 11. Timed choice bidding with a timed auction gives 101,
            // even if the header flag is also set. Otherwise the header flag gives 200, and with
            // neither it stays 11.
            int mode = 11;

            if (DefaultBuildRules.getInstance().isTimedChoiceBidding() && auctionSummaryEntry.isTimedAuction())
            {
               mode = 101;
            }
            else if (DefaultBuildRules.getInstance().showsHeaderForPastAuctionLots())
            {
               mode = 200;
            }

            intent.putExtra(CatalogTwoPaneActivity.lotsModeKey, mode);
            intent.putExtra(CatalogTwoPaneActivity.lotsTypeKey, CatalogTwoPaneActivity.LotsType.PAST.getValue());
            // The lots URL is built from the auction's own lot URL, the true flag and the entry
            // itself.
            intent.putExtra(CatalogTwoPaneActivity.lotsUrlKey, new AuctionsApiUrlParamBuilder(auctionSummaryEntry.getLotUrl(), true, auctionSummaryEntry).build());
         }
         else
         {
            intent = new Intent(this, AuctionLotsActivity.class);
            intent.putExtra("modePastAuctionKey", true);
         }

         // Both catalog paths, the two-pane one and the AuctionLotsActivity one, share this extra,
         // added after the inner if/else.
         intent.putExtra(CatalogBaseActivity.ARG_AUCTION, auctionSummaryEntry);
      }

      startActivity(intent);
   }

   @Override
   public void onWatchLot(AuctionLotSummaryEntry lotEntry, boolean isWatched)
   {
   }

   @Override
   public void onAuctionShared(AuctionSummaryEntry auctionSummaryEntry)
   {
   }

   @Override
   public void showDetailsPane()
   {
   }

   @Override
   public void hideDetailsPane()
   {
   }

   @Override
   public boolean isDetailsPaneVisible()
   {
      return (false);
   }

   @Override
   public boolean isMultiPane()
   {
      return false;
   }

   @Override
   public void onRefresh()
   {
   }
}
