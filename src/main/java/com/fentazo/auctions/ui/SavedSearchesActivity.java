/*
 * Manages saved searches in one container: SavedSearchesFragment lists them,
 * AddSavedSearchFragment creates or edits one, and results open in CatalogResultsActivity. New
 * screens are pushed with onReplaceFragment. Back and home pop while more than one back-stack
 * entry exists and finish otherwise. A swipe queues a DeleteSearchJob on the search controller's
 * job manager.
 */
package com.fentazo.auctions.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import app.auction.ui.AddSavedSearchFragment;
import app.auction.ui.SavedSearchesFragment;
import app.jobs.savedsearch.DeleteSearchJob;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.SavedSearchEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.MenuDrawerActivity;

public class SavedSearchesActivity extends MenuDrawerActivity implements SavedSearchesFragment.SavedSearchesListener, AddSavedSearchFragment.AddSearchCallbacks
{
   @Override
   public int getContentView()
   {
      return (R.layout.activity_base);
   }

   @Override
   public void onCreate(final Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);

      setTitle(getString(R.string.activity_saved_searches_title));

      setMenuDrawerEnabled(false);

      onAddFragment(new SavedSearchesFragment(), true);
   }

   @Override
   public boolean onOptionsItemSelected(final MenuItem item)
   {
      switch (item.getItemId())
      {
         case android.R.id.home:
         {
            // This uses the same rule as onBackPressed, so home and the hardware back key behave
            // identically.
            if (getSupportFragmentManager().getBackStackEntryCount() > 1)
            {
               getSupportFragmentManager().popBackStack();
            }
            else
            {
               finish();
            }

            return (true);
         }
      }

      return (super.onOptionsItemSelected(item));
   }

   @Override
   public void onNewSearch()
   {
      onReplaceFragment(new AddSavedSearchFragment(), true);
   }

   @Override
   public void onSearchSwiped(SavedSearchEntry entry)
   {
      // The deletion is only queued and this method returns at once; nothing here updates the
      // list.
      BaseApplication.getAppInstance().getSearchController().jobManager.addJobInBackground(new DeleteSearchJob(entry));
   }

   @Override
   public void onShowResults(SavedSearchEntry entry)
   {
      Intent intent = new Intent(this, CatalogResultsActivity.class);

      intent.putExtra(CatalogResultsActivity.savedSearchEntryKey, entry);
      intent.putExtra(CatalogResultsActivity.searchQueryKey, entry.getSearchTerm());
      // Results open as a non-saved search with searchInKey 0, under request code 101, which
      // onActivityResult matches.
      intent.putExtra(CatalogResultsActivity.isSavedSearchKey, false);
      intent.putExtra(CatalogResultsActivity.searchInKey, 0);

      startActivityForResult(intent, 101);
   }

   @Override
   public void onSearchSaved()
   {
      // After a save, the add or edit fragment is popped, which returns to the list.
      getSupportFragmentManager().popBackStack();
   }

   @Override
   public void onSearchSelected(SavedSearchEntry entry)
   {
      final Fragment fragment = new AddSavedSearchFragment();
      final Bundle args = new Bundle();

      // This is the same fragment as for a new search, switched to edit mode with the entry under
      // edit_search.
      args.putParcelable("edit_search", entry);
      args.putBoolean("is_edit_mode", true);

      fragment.setArguments(args);

      onReplaceFragment(fragment, true);
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data)
   {
      super.onActivityResult(requestCode, resultCode, data);

      // Only RESULT_OK counts. A cancelled results screen leaves the back stack unchanged.
      if (resultCode != RESULT_OK)
      {
         return;
      }

      switch (requestCode)
      {
         case 101:
            if (data != null)
            {
               // When the results screen reports that the search was saved there, one back-stack
               // entry is popped. Missing data or a false flag pops nothing.
               boolean isSavedSearch = data.getBooleanExtra(CatalogResultsActivity.isSavedSearchKey, false);
               if (isSavedSearch)
               {
                  getSupportFragmentManager().popBackStack();
               }
            }
            break;
      }
   }

   @Override
   public void onBackPressed()
   {
      if (getSupportFragmentManager().getBackStackEntryCount() > 1)
      {
         getSupportFragmentManager().popBackStack();
      }
      else
      {
         finish();
      }
   }
}
