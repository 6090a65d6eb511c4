/*
 * Shows one auction lot address on a map. The launching intent carries an AuctionLotAddressEntry
 * under EXTRA_ADDRESS, and onCreate copies it into the arguments of a new MapAddressFragment, then
 * places that fragment in the base layout's container. The menu drawer is disabled, and the
 * toolbar home button finishes the activity.
 */
package com.fentazo.auctions.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import app.auction.ui.MapAddressFragment;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.AuctionLotAddressEntry;
import com.fentazo.auctions.util.MenuDrawerActivity;

public class MapActivity extends MenuDrawerActivity
{
   /**
    * The key is prefixed with the class name so it stays distinct from extras keyed by other
    * classes.
    */
   public static final String EXTRA_ADDRESS = (MapActivity.class.getName() + ".address");

   @Override
   public int getContentView()
   {
      return (R.layout.activity_base);
   }

   @Override
   public void onCreate(final Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);

      setTitle(getString(R.string.activity_map_title));

      setMenuDrawerEnabled(false);

      // getExtras() is used without a null check, so this activity must be started with an extras
      // bundle.
      final AuctionLotAddressEntry address = getIntent().getExtras().getParcelable(EXTRA_ADDRESS);

      final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

      final Fragment fragment = new MapAddressFragment();
      final Bundle args = new Bundle();

      args.putParcelable(MapAddressFragment.ARG_ADDRESS, address);

      fragment.setArguments(args);

      // This uses replace rather than add and runs on every onCreate, recreation included, so a
      // fresh fragment takes the container each time.
      ft.replace(R.id.fragment, fragment, null);

      ft.commit();
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item)
   {
      switch (item.getItemId())
      {
         case android.R.id.home:
            finish();
            return (true);
      }

      return (super.onOptionsItemSelected(item));
   }
}
