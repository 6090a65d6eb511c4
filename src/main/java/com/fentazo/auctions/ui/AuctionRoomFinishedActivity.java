/*
 * Screen shown once an auction room has finished. It picks one fragment to display from a tag
 * passed in the launch intent extras. The tag also names the fragment in the FragmentManager, so
 * after the activity is recreated the existing fragment is found and no duplicate is added.
 */
package com.fentazo.auctions.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.auction.ui.AuctionLostFragment;
import app.auction.ui.KeyConstants;

import com.fentazo.auctions.abcauctions.R;

public class AuctionRoomFinishedActivity extends ToolbarActivity {

	public static final String SIMPLE_CLASS_NAME = AuctionRoomFinishedActivity.class.getSimpleName();
	public static final String USER_STATE_KEY = AuctionRoomFinishedActivity.SIMPLE_CLASS_NAME
			+ ".userState";

	// Reads both fragment tags when this class is initialized
	static {
		String lostTag = AuctionLostFragment.TAG;
		String defaultTag = KeyConstants.DEFAULT_VALUE;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle("Auction Room");
		final Bundle extras = getIntent().getExtras();
		// Without extras the screen keeps its title and shows no fragment.
		if (extras == null) {
			return;
		}

		String fragmentTag = extras.getString(USER_STATE_KEY);
		final FragmentManager fragmentManager = getSupportFragmentManager();
		// On recreation the FragmentManager has already restored the fragment under this tag, so
		// nothing new is created.
		Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
		if (fragment == null) {
			if (AuctionLostFragment.TAG.equals(fragmentTag)) {
				fragment = new AuctionLostFragment();
			} else if (KeyConstants.DEFAULT_VALUE
					.equals(fragmentTag)) {
				fragment = new KeyConstants();
			}

			// An unknown or null tag matches neither branch, so fragment stays null and no
			// transaction is made.
			if (fragment != null) {
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				transaction.add(R.id.fragment, fragment, fragmentTag);
				transaction.commit();
			}
		}

	}

	@Override
	public int getContentView() {
		return R.layout.activity_auction_finished;
	}

}
