/*
 * Lists the documents of a lot: sets a fixed title, disables the menu drawer, reads the lot from
 * intent extras into a field, and hands it to a DocumentListFragment under that fragment's own
 * argument key. The fragment replaces whatever is in R.id.fragment. The up arrow finishes the
 * activity; other menu items go to the superclass.
 */
package com.fentazo.auctions.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentTransaction;

import app.auction.ui.DocumentListFragment;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.util.MenuDrawerActivity;

public class DocumentActivity extends MenuDrawerActivity {

    /**
     * The fully qualified class name is the prefix, giving
     * com.fentazo.auctions.ui.DocumentActivity.lotDetails.
     */
    public static final String EXTRA_LOT_DETAILS = DocumentActivity.class.getName() + ".lotDetails";

    /**
     * Stays null if the activity was started without extras.
     */
    public AuctionLotSummaryEntry lot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.activity_documents_title));
        this.setMenuDrawerEnabled(false);

        Bundle extras = getIntent().getExtras();
        // Without extras only the title is set and the container stays empty.
        if (extras != null) {
            lot = extras.getParcelable(EXTRA_LOT_DETAILS);

            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment documentListFragment = new DocumentListFragment();
            Bundle args = new Bundle();
            // The fragment reads the lot under its own ARG_LOT_DETAILS constant, not under this
            // activity's extra key.
            args.putParcelable(DocumentListFragment.ARG_LOT_DETAILS, lot);
            documentListFragment.setArguments(args);
            // Runs on every creation, so after a restart the restored list fragment is replaced by
            // a new one.
            fragmentTransaction.replace(R.id.fragment, documentListFragment, null);
            fragmentTransaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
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
