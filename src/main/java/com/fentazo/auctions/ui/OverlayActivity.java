/*
 * Shows the jump-to-lot overlay, which a tap or the home button dismisses by finishing.
 * useDataBinding inflates the same layout into the supplied container through data binding and
 * binds the branding color manager into it. It returns true to report that the content was
 * inflated there.
 */
package com.fentazo.auctions.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.databinding.ActivityOverlayJumpToLotBinding;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.MenuDrawerActivity;

public class OverlayActivity extends MenuDrawerActivity
{
   /**
    * The View parameter lets this serve as a click handler; the view is ignored and the overlay
    * simply finishes.
    */
   public void dismissOverlayClick(View view)
   {
      finish();
   }

   @Override
   public int getContentView()
   {
      return (R.layout.activity_overlay_jump_to_lot);
   }

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);

      setMenuDrawerEnabled(false);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item)
   {
      switch (item.getItemId())
      {
         // Unlike the sibling screens, home finishes here and then still falls through to the
         // superclass handler instead of returning true.
         case android.R.id.home:
         {
            finish();
            break;
         }
      }

      return (super.onOptionsItemSelected(item));
   }


   @Override
   public boolean useDataBinding(ViewGroup viewGroup)
   {
      // Passing true for attachToParent adds the inflated root directly to viewGroup.
      final ActivityOverlayJumpToLotBinding dataBinding
              = (ActivityOverlayJumpToLotBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_overlay_jump_to_lot, viewGroup, true);
      dataBinding.setColorManager(BaseApplication.getAppInstance().getBrandingController().getColorManager());

      return (true);
   }

}
