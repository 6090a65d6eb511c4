/*
 * Shows the user's spending ranges in a vertical list and builds the styled label for each range.
 * The auction from the launch extras goes into a static field, and the static
 * buildSpendingRangeText reads it to format amounts, so labels follow the most recently created
 * instance. The list is a copy of the user controller's ranges, given to the adapter along with
 * this activity as its callbacks.
 */
package com.fentazo.auctions.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.BidPageCallbacks;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.adapter.SpendingRangeAdapter;
import com.fentazo.auctions.svc.SpendingRange;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.CurrencyUtils;

import java.util.ArrayList;

public class SelectSpendingLimitRangeActivity extends ToolbarActivity implements BidPageCallbacks {

	/**
	 * The field is static so buildSpendingRangeText can format currency without an instance. It
	 * keeps its last value when an instance starts without extras.
	 */
	public static AuctionSummaryEntry auctionEntry;

	@Override
	public int getContentView() {
		return R.layout.activity_spending_limit_range;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().getExtras() != null) {
			auctionEntry = getIntent().getExtras().getParcelable("auction_entry");
		}
		setupRecyclerView();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// set title and customize the action bar
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(getString(R.string.pick_range));

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			// Up behaves the same as Back, so no result is set.
			onBackPressed();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	private void setupRecyclerView() {
		RecyclerView spendingRangeRecyclerView = (RecyclerView) findViewById(R.id.listSpendingRange);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		spendingRangeRecyclerView.setLayoutManager(layoutManager);
		// The ArrayList constructor copies the controller's ranges, so the adapter owns a separate
		// list.
		ArrayList<SpendingRange> spendingRanges = new ArrayList<>(BaseApplication.getAppInstance()
				.getUserController().spendingRanges);
		SpendingRangeAdapter spendingRangeAdapter = new SpendingRangeAdapter(spendingRanges, this);
		spendingRangeRecyclerView.setAdapter(spendingRangeAdapter);
	}

	public static SpannableStringBuilder buildSpendingRangeText(SpendingRange spendingRange, Context context, boolean isSplitLine) {
		//check that max is set
		String only = CurrencyUtils.getSimpleCurrencyString(String.valueOf(spendingRange.getMinSpendable()), auctionEntry);
		// A max of 0 means no upper limit, and the label becomes the minimum plus the and_up text.
		// For example, min 100 and max 0 uses combine_from_to_, while max 500 uses combine_from_to
		// with both amounts.
		if(String.valueOf(spendingRange.getMaxSpendable()).equals("0")){
			only = context.getString(R.string.combine_from_to_, only, context.getString(R.string.and_up));
		}else {
			String top = CurrencyUtils.getSimpleCurrencyString(String.valueOf(spendingRange.getMaxSpendable()), auctionEntry);
			only = context.getString(R.string.combine_from_to, only, top);
		}
		String lil = CurrencyUtils.getSimpleCurrencyString(String.valueOf(spendingRange.getPreAuth()), auctionEntry);
		// isSplitLine picks the dash variant of the pre-authorization format.
		lil = context.getString(isSplitLine ? R.string.combine_pre_auth_dash : R.string.combine_pre_auth, lil);

		SpannableStringBuilder builder = new SpannableStringBuilder();

		SpannableString rangeText = new SpannableString(only);
		// The range part is bold, then a space, then the pre-authorization part in grey; each span
		// covers the whole of its own string.
		rangeText.setSpan(new StyleSpan(Typeface.BOLD), 0, rangeText.length(), 0);
		builder.append(rangeText);
		builder.append(" ");

		SpannableString preAuthText = new SpannableString(lil);
		preAuthText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.grey_88)), 0, preAuthText.length(), 0);
		builder.append(preAuthText);
		return builder;
	}

}
