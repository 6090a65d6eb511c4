/*
 * Drives the schedule pickup screen. SchedulePickupFragment supplies an address, a customer
 * request and a time, and onSchedule queues a SchedulePickupJob on the bid controller's job
 * manager. The job's outcome arrives through the ConsignItemErrorEvent and ConsignItemSuccessEvent
 * handlers, which show the matching fragment state. Each showState call sets exactly one of its
 * three flags: the third after scheduling, the first on error and the second on success. Every
 * step then hides the soft keyboard.
 */
package com.fentazo.auctions.ui;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentTransaction;

import app.auction.ui.SchedulePickupFragment;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.event.ConsignItemErrorEvent;
import com.fentazo.auctions.event.ConsignItemSuccessEvent;
import com.fentazo.auctions.svc.job.SchedulePickupJob;
import com.fentazo.auctions.svc.node.AddressEntry;
import com.fentazo.auctions.svc.node.UpdateCustomerRequest;
import com.fentazo.auctions.util.CroutonWrapper;
import com.fentazo.auctions.util.MenuDrawerActivity;

public class SchedulePickupActivity extends MenuDrawerActivity implements SchedulePickupFragment.SchedulePickupListener
{
   /**
    * The event handlers update this same instance, so it must be the fragment currently in the
    * container.
    */
   public SchedulePickupFragment pickupFragment;

   @Override
   public int getContentView()
   {
      return (R.layout.activity_schedule_pickup);
   }

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);

      setTitle(getString(R.string.menudrawer_schedulepickup));

      pickupFragment = new SchedulePickupFragment();

      final FragmentManager fragmentManager = getSupportFragmentManager();
      final FragmentTransaction ft = fragmentManager.beginTransaction();
      // The replace runs on every onCreate, so after recreation the new fragment is the one
      // pickupFragment refers to.
      ft.replace(R.id.fragmentContainer, pickupFragment, null);
      ft.commit();
   }

   @Override
   public MenuDrawerOption getSelectedMenuDrawerOption()
   {
      return (MenuDrawerOption.SCHEDULEPICKUP);
   }

   @Override
   public void onBrowse()
   {
      finish();
   }

   @Override
   public void onSchedule(AddressEntry address, UpdateCustomerRequest sendQuoteRequest, String time)
   {
      getBidController().jobManager.addJobInBackground(new SchedulePickupJob(address, sendQuoteRequest, time));

      pickupFragment.showState(false, false, true);

      hideKeyboard();
   }

   public void onEventMainThread(ConsignItemErrorEvent event)
   {
      // The error's message is shown as an alert before the fragment returns to its first state.
      CroutonWrapper.showAlert(this, event.getError().getMessage());

      pickupFragment.showState(true, false, false);

      hideKeyboard();
   }

   public void onEventMainThread(ConsignItemSuccessEvent event)
   {
      pickupFragment.showState(false, true, false);

      hideKeyboard();
   }

   public final void hideKeyboard()
   {
      // With no focused view there is no window token to use, so the keyboard is left as it is.
      View view = getCurrentFocus();

      if (view != null)
      {
         final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

         imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
      }
   }
}
