/*
 * Hosts the flash auction list in a menu-drawer screen and serves as the list fragment's callback.
 * On creation it adds an ItemListFragment if the container is empty. When the list reports a
 * selection it opens the single-pane review screen, typed as a flash auction.
 */
package com.fentazo.auctions.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentTransaction;

import app.auction.ui.ItemListFragment;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.util.MenuDrawerActivity;

public class FlashAuctionsActivity extends MenuDrawerActivity implements ItemListFragment.ItemListCallbacks {

    @Override
    public int getContentView() {
        return R.layout.activity_flash_auctions;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Checking the container instead of savedInstanceState still prevents a duplicate, because
        // a restored fragment is found here.
        if (fragmentManager.findFragmentById(R.id.fragment) == null) {
            ItemListFragment itemListFragment = new ItemListFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            fragmentTransaction.add(R.id.fragment, itemListFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public MenuDrawerOption getSelectedMenuDrawerOption() {
        // Reports FLASH_AUCTIONS as this screen's entry in the menu drawer.
        return MenuDrawerOption.FLASH_AUCTIONS;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onItemSelected() {
        // The callback carries no argument, so the intent holds only the item type and nothing
        // about which item was chosen.
        final Intent itemPreviewIntent = new Intent(this, ItemReviewSinglePaneActivity.class);
        itemPreviewIntent.putExtra(ItemReviewBaseActivity.ARG_ITEM_TYPE,
                ItemReviewBaseActivity.ARG_ITEM_TYPE_FLASH_AUCTION);
        startActivity(itemPreviewIntent);
    }
}
