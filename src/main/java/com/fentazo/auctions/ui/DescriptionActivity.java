/*
 * Shows the detail screen for a single lot. The lot parcelable and a top position are read from
 * intent extras, the title is set to the lot's title, and LotDetailFragment.newInstance(lot,
 * topPos) replaces the R.id.fragment container. The menu drawer is switched off, and the up arrow
 * finishes the activity.
 */
package com.fentazo.auctions.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;

import app.auction.ui.LotDetailFragment;
import app.util.StringUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.util.MenuDrawerActivity;

public class DescriptionActivity extends MenuDrawerActivity {
    public static final String TAG = DescriptionActivity.class.getSimpleName();
    /**
     * Keys are the simple class name joined with a suffix, so callers must use these constants
     * rather than literal strings.
     */
    public static final String EXTRA_LOT_DETAIL = StringUtil.join(TAG, ".lotDetail");
    public static final String EXTRA_TOP_POS = StringUtil.join(TAG, ".topPos");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();

        this.setMenuDrawerEnabled(false);

        // With no extras, no fragment is placed and the title is left unchanged.
        if (extras != null) {
            AuctionLotSummaryEntry lot = extras.getParcelable(EXTRA_LOT_DETAIL);
            this.setTitle(lot.getTitle());
            // Yields 0 when the extra is missing.
            int topPos = extras.getInt(EXTRA_TOP_POS);

            FragmentManager supportFragmentManager = this.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction ft = supportFragmentManager.beginTransaction();
            // Replace rather than add, and it runs on every creation, so a fragment restored after
            // a restart is swapped for a fresh one built from the same extras.
            ft.replace(R.id.fragment, LotDetailFragment.newInstance(lot, topPos), null);
            ft.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // Up closes this screen directly instead of going through back handling.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_base;
    }
}
