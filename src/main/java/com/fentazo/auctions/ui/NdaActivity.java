/*
 * Displays an agreement text passed in the launching intent, converting it from HTML into the
 * lblNda label. If the extras bundle or the text is absent, the label keeps whatever the layout
 * gives it. The drawer is disabled, and home finishes the activity.
 */
package com.fentazo.auctions.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.util.MenuDrawerActivity;
import com.fentazo.auctions.util.Utils;

public class NdaActivity extends MenuDrawerActivity
{
   public static final String EXTRA_NDA_TEXT = (NdaActivity.class.getName() + ".ndaText");

   @Override
   public int getContentView()
   {
      return (R.layout.activity_nda);
   }

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);

      setTitle(getString(R.string.activity_nda_title));

      final Bundle extras = getIntent().getExtras();

      if (extras != null)
      {
         final String ndaText = extras.getString(EXTRA_NDA_TEXT);

         if (ndaText != null)
         {
            final TextView nda = (TextView)findViewById(R.id.lblNda);

            // The extra is treated as HTML markup, so tags in it are rendered rather than shown
            // literally.
            nda.setText(Utils.getStringFromHtml(ndaText));
         }
      }

      setMenuDrawerEnabled(false);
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
