/*
 * Hosts bid placement for one lot, using lotSummary, group, mode, amount, jumpTheBid and
 * placeBidFragment inherited from BasePlaceBidActivity. On a fresh start onCreate builds a
 * PlaceBidFragment in proxy or absentee mode and pushes it onto the back stack. For timed auctions
 * it also drives a TimeLeftView countdown, which onStart rebuilds from the lot's remaining time
 * and onStop cancels. When login is required, a GroupSelectFragment replaces the form, and
 * choosing a group passes it to the bid fragment and pops back. onAttachFragment keeps
 * placeBidFragment pointing at the live instance, including the one restored after recreation.
 */
package com.fentazo.auctions.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentTransaction;

import app.callbacks.BasePlaceBidActivity;
import app.callbacks.PlaceBidBackStackListener;
import app.callbacks.PlaceBidCountdownTimer;

import com.fentazo.auctions.GroupSelectFragment;
import com.fentazo.auctions.PlaceBidFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.Group;
import com.fentazo.auctions.svc.node.GroupEntry;
import com.fentazo.auctions.ui.widget.TimeLeftView;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.CroutonWrapper;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.StaticNavigationHandler;

public class PlaceBidActivity extends BasePlaceBidActivity implements PlaceBidFragment.PlaceBidCallbacks, GroupSelectFragment.Callbacks
{
   public static final int DEFAULT_MODE;
   /**
    * Stays null unless onCreate starts a countdown for a running timed auction; onStart rebuilds
    * the timer only when this is non-null.
    */
   public CountDownTimer countDownTimer;
   public TimeLeftView timeLeftView;

   static
   {
      DEFAULT_MODE = 0;
   }

   @Override
   public void registerBackStackListener()
   {
      getSupportFragmentManager().addOnBackStackChangedListener(new PlaceBidBackStackListener(this));
   }

   @Override
   public void refreshBidState()
   {
      final Intent intent = new Intent(this, GroupDetailsActivity.class);

      // The group details screen opens only when the name is non-null and not the literal text
      // "null". The activity finishes either way.
      if (group.getName() != null && !"null".equals(group.getName()))
      {
         intent.putExtra("com.fentazo.auctions.ui.auctionLotSummaryEntry", lotSummary);
         intent.putExtra("com.fentazo.auctions.ui.selectedGroupEntry", group);
         startActivity(intent);
      }

      finish();
   }

   public final void setTimerVisible(final boolean visible)
   {
      // The view shows only when the user is premium and the caller asks for it, so non-premium
      // users never see the countdown.
      timeLeftView.setVisibility(isPremium() && visible ? View.VISIBLE : View.GONE);

      if (!visible)
      {
         // reset subtitle
         getSupportActionBar().setSubtitle(null);
      }
   }

   @Override
   public void onCreate(final Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);

      // With no lot there is nothing to bid on, so the method returns right after super, with no
      // fragment, timer or state restore.
      if (lotSummary == null)
      {
         return;
      }

      if (savedInstanceState == null)
      {
         int bidMode = PlaceBidFragment.MODE_ABSENTEE_BID;

         // A mode of exactly 2 picks the proxy bid; every other value keeps the absentee bid.
         if (mode == 2)
         {
            bidMode = PlaceBidFragment.MODE_PROXY_BID;
         }

         // This is built only on a fresh start; after recreation onAttachFragment assigns the
         // restored instance instead.
         placeBidFragment = PlaceBidFragment.newInstance(group, lotSummary, bidMode, jumpTheBid);
      }

         // check that we are dealing with a timed auction. setup here if we are
         if (lotSummary != null && lotSummary.isTimedAuction())
         {
            timeLeftView = (TimeLeftView) findViewById(R.id.timeLeftView);
            setTimerVisible(true);

            // The timer is hidden if the auction has closed without extended time, or has not
            // started. Otherwise it counts down the lot's remaining time, ticking every 1000 ms.
            if ((lotSummary.isAuctionClosed() && !lotSummary.hasExtendedTime()) || !lotSummary.getAuction().isStarted())
            {
               setTimerVisible(false);
            }
            else
            {
               if (countDownTimer != null)
               {
                  // Any earlier timer is cancelled before it is replaced, so two timers never tick
                  // against the same view.
                  countDownTimer.cancel();
               }

               final long timeLeft = lotSummary.getTimeLeftInMillis();
               countDownTimer = new PlaceBidCountdownTimer(this, timeLeft, 1000);
               countDownTimer.start();
            }
         }

      if (savedInstanceState == null)
      {
         final FragmentManager fragmentManager = getSupportFragmentManager();
         final FragmentTransaction ft = fragmentManager.beginTransaction();
         // Because the form itself is a back-stack entry, onBackPressed closes the activity while
         // the form is showing, so the container is never popped empty.
         ft.replace(R.id.fragment, placeBidFragment, null);

         // add to the back stack so that going back can rewind it
         ft.addToBackStack(null);
         ft.commit();
      }
      else
      {
         // The group and amount are read back from the saved state only on recreation, after the
         // restored fragment has already been attached.
         group = savedInstanceState.getParcelable("group");
         amount = savedInstanceState.getString("amount");
      }
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu)
   {
      final boolean isWhiteTheme = BaseApplication.getAppInstance().getBrandingController().getColorManager().isUsingWhiteTheme();

      // The white theme takes the dark menu variant so the icons contrast with the light toolbar.
      getMenuInflater().inflate(isWhiteTheme ? R.menu.place_bid_dark : R.menu.place_bid, menu);

      // When the bidding info dialog is used, hide the menu item
      menu.findItem(R.id.menu_bidding_info).setVisible(!DefaultBuildRules.getInstance().isUsingBiddingInfoDialog());

      colorizeToolbar();

      return (super.onCreateOptionsMenu(menu));
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item)
   {
      switch (item.getItemId())
      {
         case android.R.id.home:
            onBackPressed();
            return (true);

         case R.id.menu_bidding_info:
            StaticNavigationHandler.showHowBiddingWorksView(PlaceBidActivity.this);
            return (true);
      }

      // Unhandled items return false without calling super.
      return (false);
   }

   @Override
   public void onBidCancelled()
   {
   }

   @Override
   public void onGroupSelected(final Group newGroup)
   {
      // An empty amount skips the check. Otherwise the parsed value must be positive: "0" or "-5"
      // shows the too-small alert and stays on the group list, while "12.5" passes.
      if (!amount.isEmpty())
      {
         double bidAmount = Double.valueOf(amount);

         if (bidAmount <= 0)
         {
            CroutonWrapper.showAlert(this, getString(R.string.activity_placebid_bidtoosmall));
            return;
         }
      }

      this.group = (GroupEntry) newGroup;
      placeBidFragment.setGroupEntry(this.group);

      // The group list is visible here, not the bid form, so this reaches super.onBackPressed and
      // pops back to the form with the new group.
      onBackPressed();
   }

   @Override
   public void onLoginRequired()
   {
      final FragmentManager fragmentManager = getSupportFragmentManager();
      final FragmentTransaction ft = fragmentManager.beginTransaction();
      final AuctionLotSummaryEntry lotSummaryEntry = lotSummary;

      Fragment fragment = new GroupSelectFragment();
      Bundle args = new Bundle();
      // The lot goes to GroupSelectFragment under the "auctionLotSummaryEntry" key, and the
      // back-stack entry lets back return to the bid form.
      args.putParcelable("auctionLotSummaryEntry", lotSummaryEntry);
      fragment.setArguments(args);
      ft.replace(R.id.fragment, fragment, null);
      ft.addToBackStack(null);
      ft.commit();
   }

   @Override
   public void onAttachFragment(Fragment fragment)
   {
      super.onAttachFragment(fragment);

      // This records whichever fragment attached last, whether it is the bid form or the group
      // list.
      currentFragment = fragment;

      if (fragment instanceof PlaceBidFragment)
      {
         placeBidFragment = (PlaceBidFragment) fragment;
         placeBidFragment.setGroupEntry(group);
      }
   }

   @Override
   public void onBackPressed()
   {
      // Back from the bid form finishes the activity with a slide-down exit; from any other
      // fragment it pops one back-stack entry.
      if (placeBidFragment.isVisible())
      {
         finish();
         overridePendingTransition(R.animator.slide_in_down, R.animator.slide_out_down);
      }
      else
      {
         super.onBackPressed();
      }
   }

   @Override
   public void onStart()
   {
      super.onStart();
      // Rebuild the countdown from the lot's current remaining time when the screen becomes visible.
      if (countDownTimer != null)
      {
         countDownTimer.cancel();
         // The timer restarts from the lot's current remaining time, so the clock stays correct
         // after the screen was stopped.
         countDownTimer = new PlaceBidCountdownTimer(this, lotSummary.getTimeLeftInMillis(), 1000);
         countDownTimer.start();
      }
   }

   @Override
   public void onStop()
   {
      super.onStop();
      if (countDownTimer != null)
      {
         // The timer is cancelled but the field stays non-null, which tells onStart to rebuild it
         // when the screen returns.
         countDownTimer.cancel();
      }
   }
}
