/*
 * Shows a ClassicAuctionsFragment in default mode and reuses its favourite action to choose a
 * shipping method for an auction. Picking an option updates or creates the user's registration for
 * that auction and queues an UpdateRegistrationEntryJob in the background. When an
 * UpdateAuctionRegistrationSuccessEvent is delivered to onEventMainThread, the fragment is
 * refreshed.
 */
package com.fentazo.auctions.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.auction.ui.AuctionQueryFragment;
import app.auction.ui.ClassicAuctionsFragment;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.event.UpdateAuctionRegistrationSuccessEvent;
import com.fentazo.auctions.svc.job.user.UpdateRegistrationEntryJob;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.RegistrationEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.MenuDrawerActivity;

import java.util.Collection;

public class ShippingPreferencesActivity extends MenuDrawerActivity implements AuctionQueryFragment.AuctionQueryListener {

	public static final int DEFAULT_MODE = 0;

	public ClassicAuctionsFragment shippingFragment;

	@Override
	public int getContentView() {
		return R.layout.activity_base;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getString(R.string.activity_shippingpreferences_title));
		this.setMenuDrawerEnabled(false);

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

		// A new fragment replaces the container on every onCreate, including after recreation, so
		// shippingFragment refers to the one just created.
		ClassicAuctionsFragment newFragment = new ClassicAuctionsFragment();
		Bundle args = new Bundle();
		args.putInt(AuctionQueryFragment.ARG_MODE, DEFAULT_MODE);
		newFragment.setArguments(args);
		this.shippingFragment = newFragment;

		fragmentTransaction.replace(R.id.fragment, newFragment, null);
		fragmentTransaction.commit();

	}

	@Override
	public void onLoadStarted() {

	}

	@Override
	public void onLoadFailed() {

	}

	@Override
	public void onAuctionsLoaded(Collection<AuctionSummaryEntry> auctions) {

	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onAuctionShared(AuctionSummaryEntry auction) {

	}

	@Override
	public void onAuctionSelected(AuctionSummaryEntry auction) {
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Opens a list dialog of shipping options; the cancel button only dismisses it.
	 */
	@Override
	public void onAuctionFavorited(final AuctionSummaryEntry auction) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.preferred_shipping_method))
				.setItems(R.array.shipping_options_array, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Reuses the user's existing registration for this auction when found,
						// otherwise starts a new entry with only the auction id set.
						RegistrationEntry entry = BaseApplication.getAppInstance().getUserController().findRegistration(auction.getId());
						if(entry == null) {
							entry = new RegistrationEntry();
							entry.setAuctionId(auction.getId());
						}

						String shippingMethod = null;
						// Index 1 of shipping_options_array stores "local-pickup"; every other
						// index stores a null method.
						if (which == 1) {
							shippingMethod = "local-pickup";
						}

						entry.setShippingMethod(shippingMethod);
						UpdateRegistrationEntryJob job = new UpdateRegistrationEntryJob(entry.getAuctionId(), entry);
						BaseApplication.getAppInstance().getJobManager().addJobInBackground(job);

					}
				})
				.setNegativeButton(getString(R.string.btnCancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

					}
				});
		builder.show();
	}

	/**
	 * Refreshes the fragment's list after a registration update succeeds.
	 */
	public void onEventMainThread(UpdateAuctionRegistrationSuccessEvent event){
		shippingFragment.refresh();
	}

}
