/*
 * Loads a page into a web view from a URL fetched in the background. onCreate queues a
 * GetSpicarJob with the "spincar_url" extra and shows the return card. When a success event
 * carries a non-empty URL, a WebViewFragment for it is added once. After each page finishes, the
 * drawer is enabled only when the web view has no history to go back to and a drawer option is
 * selected. Error events only print the stack trace.
 */
package com.fentazo.auctions.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.callbacks.SpincarBackClickListener;

import com.fentazo.auctions.WebViewFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.event.GetSpicarURLErrorEvent;
import com.fentazo.auctions.event.GetSpicarURLSuccessEvent;
import com.fentazo.auctions.svc.job.GetSpicarJob;
import com.fentazo.auctions.svc.node.SpincarResponse;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.MenuDrawerActivity;

/**
 Spincar webview activity
 */
public class SpincarWebViewActivity extends MenuDrawerActivity implements WebViewFragment.WebViewPageListener {

	@Override
	public int getContentView() {
		return R.layout.activity_spincar_webview;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getString(R.string.title_360_view));
		setActionBarDrawerIndicatorEnabled(false);

		String spincarurl = getIntent().getStringExtra("spincar_url");
		// With a missing or empty extra no job is queued, the return card is left as laid out and
		// no page is ever loaded.
		if (!TextUtils.isEmpty(spincarurl)) {
			GetSpicarJob job = new GetSpicarJob(spincarurl);
			BaseApplication.getAppInstance().getJobManager().addJobInBackground(job);

			CardView cardView = (CardView) findViewById(R.id.cv_return_to_bidding_room);

			if (cardView != null) {
				cardView.setVisibility(View.VISIBLE);
				cardView.setOnClickListener(new SpincarBackClickListener(this));
			}
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// customize the action bar
		colorizeToolbar();
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			// The indicator is switched off in onCreate and enableDrawer, so up usually acts as
			// back here.
			if (isActionBarDrawerIndicatorEnabled()) {
				super.onOptionsItemSelected(item);
			} else {
				onBackPressed();
			}
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	public void onEventMainThread(GetSpicarURLSuccessEvent event) {
		SpincarResponse item = event.spincarResponse;
		if (item != null && !TextUtils.isEmpty(item.getUrl())) {
			FragmentManager fragmentManager = getSupportFragmentManager();

			Fragment fragment = fragmentManager.findFragmentById(R.id.fragment);
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			// An existing fragment means a page is already shown, so a repeated success event does
			// not add a second one.
			if (fragment == null) {
				fragment = WebViewFragment.createInstance(item.getUrl(), false);
				fragmentTransaction.add(R.id.fragment, fragment);
				fragmentTransaction.commit();
			}
		}
	}

	public void onEventMainThread(GetSpicarURLErrorEvent errorEvent) {
		if (errorEvent.getError() != null) {
			errorEvent.getError().printStackTrace();
		}
	}

	@Override
	public void onWebViewPageStarted(String url) {

	}

	@Override
	public void onWebViewPageFinished(String url) {
		setTitle(getString(R.string.title_360_view));
		enableDrawer(false);
	}

	/**
	 * Hides the drawer indicator, then enables the menu drawer only when a web fragment exists, it
	 * cannot go back and a drawer option is selected; in every other case the drawer is disabled.
	 */
	public void enableDrawer(boolean onoff) {
		setActionBarDrawerIndicatorEnabled(false);
		WebViewFragment webViewFragment = (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
		if (webViewFragment != null) {
			if (!webViewFragment.canGoBack() && getSelectedMenuDrawerOption() != null) {
				setMenuDrawerEnabled(true);
			} else {
				setMenuDrawerEnabled(false);
			}
		} else {
			setMenuDrawerEnabled(false);
		}
	}
}
