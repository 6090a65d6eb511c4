/*
 * Shows one list of lots, either past or browsed, loaded from a URL passed in the intent extras.
 * onCreate reads the title, mode, type and URL; setupLotQueryFragment then adds the list fragment
 * once, and the type decides whether the menu drawer is enabled and whether the jump-to-lot
 * overlays are shown. The jump-to-lot menu item expands the search view, whose callbacks show,
 * update and hide the jump popup. onActivityResult either refreshes the list or patches the
 * selected row when a result for request code 1222 comes back.
 */
package com.fentazo.auctions.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.StringUtil;

import com.fentazo.auctions.LotItemReviewFragment;
import com.fentazo.auctions.LotQueryFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.util.AnalyticsUtils;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;

public class CatalogTwoPaneActivity extends CatalogBaseActivity {

    public static final String tag = CatalogTwoPaneActivity.class.getSimpleName();
    public static final String titleKey = StringUtil.concat(tag, ".title");
    public static final String lotsModeKey = StringUtil.concat(tag, ".lotsMode");
    public static final String lotsTypeKey = StringUtil.concat(tag, ".lotsType");
 	public static final String lotsUrlKey = StringUtil.concat(tag, ".lotsUrl");

    public String title;
    public LotsType lotsType;
    public Menu optionsMenu;

    public int lotsMode;
    public String lotsUrl;

    /**
     * Maps the lotsTypeKey extra: 1 is PAST, 2 is BROWSE, and any other value, including the 0
     * that Bundle.getInt returns when the key is missing, gives null, which takes the non-PAST
     * branches.
     */
    public enum LotsType {
    	PAST(1),
    	BROWSE(2);
    	
    	private int value;
    	
        private LotsType(int value) 
        {
        	this.value = value;
        }
        
        public static LotsType fromInt(int i)
        {
        	 switch (i) 
        	 {
                 case 1: return LotsType.PAST;
                 case 2: return LotsType.BROWSE;
                 default:      return null;
        	 }
        }
        
        public int getValue()
        {
        	return this.value;
        }
    }

    public void setupLotQueryFragment() 
    {
        FragmentManager manager = getSupportFragmentManager();
        // The fragment manager restores fragments on recreation, so the check stops a second list
        // from being added on top of the restored one.
        if (manager.findFragmentById(R.id.fragmentLotQuery) == null) 
        {
        	int lotsMode = this.lotsMode;
            // A mode equal to PAST's value, 1, is replaced by 8 before the fragment is created;
            // other modes pass through unchanged.
            if (lotsMode == LotsType.PAST.getValue()) {
                lotsMode = 8;
            }
            
            LotQueryFragment fragment = LotQueryFragment.createInstance(this.lotsUrl, lotsMode);

            FragmentTransaction transaction = manager.beginTransaction();
            transaction.setCustomAnimations(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
            transaction.add(R.id.fragmentLotQuery, fragment);
            transaction.commit();
        }
    }

    public void trackPastAuctionView() {
    	// Only mode 1 is tracked as a past-auction screen view.
    	if  (lotsMode == 1) {
            AnalyticsUtils.getInstance().trackView("PastAuctionLotsScreen");
        }
    }

    /**
     * @return true to inflate options menu; otherwise false
     */
    @Override
    public boolean createCatalogOptionsMenu(Menu menu) {
        BrandingController brandingController = BaseApplication.getAppInstance().getBrandingController();

        int menuId = brandingController.getColorManager().isUsingWhiteTheme() ?    R.menu.catalog_two_pane_menu_dark : R.menu.catalog_two_pane_menu;

        getMenuInflater().inflate(menuId, menu);

        // Jump-to-lot is shown only when the build rules enable it and the list holds past lots; a
        // shown item gets its title converted to hybrid text.
        boolean showingJumpToLot = DefaultBuildRules.getInstance().isJumpToLotEnabled() && lotsType == LotsType.PAST;
        MenuItem jumpItem = menu.findItem(R.id.menu_jump_to_lot);

        if (!showingJumpToLot) {
            if (jumpItem != null)
                jumpItem.setVisible(false);
        } else {
            jumpItem.setTitle(BrandingController.transformToHybridText(jumpItem.getTitle().toString()));
        }


        // Kept so onOptionsItemSelected can find the search item later.
        optionsMenu = menu;
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        
        if (requestCode == 1222 && resultCode == RESULT_OK)
        {   
            LotQueryFragment fragment = this.getLotQueryFragment();
            
            // With swipeable lot details the whole list is refreshed, and the position is reset to
            // -1 so no stale row stays selected.
            if(DefaultBuildRules.getInstance().isFeatureLotDetailsSwipeable() && fragment!= null)
            {
                mLastItemSelectedPos = -1;
                
                fragment.refresh();                
            }
            else
            {
                AuctionLotSummaryEntry updatedSummary = data.getParcelableExtra(LotItemReviewFragment.AUCTION_LOT_SUMMARY_ENTRY);
                
                // Otherwise only the selected row is updated with the lot returned in the result.
                if (updatedSummary != null && mLastItemSelectedPos > -1 && fragment!= null)
                {
                    mLastItemSelected = updatedSummary;
                    fragment.updateItem(mLastItemSelectedPos, updatedSummary);
                }
            }
        }
    }
    
    @Override
    public AuctionSummaryEntry getAuction() {
        return mAuction;
    }

    /**
     * Always false, so onStart always takes the analytics branch and never calls
     * prepareDetailsPane.
     */
    @Override
    public boolean isDetailsPaneVisible() {
        return false;
    }

    @Override
    public void hideDetailsPane() {
        trackPastAuctionView();
    }

    @Override
    public boolean isMultiPane() {
        return getResources().getBoolean(R.bool.auction_lots_details_multi_pane);
    }

    @Override
    public void navigateUp() {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            title = bundle.getString(titleKey);
            if (title != null) {
                setTitle(title);
            }

            lotsMode = bundle.getInt(lotsModeKey);
            lotsType = LotsType.fromInt(bundle.getInt(lotsTypeKey));
            lotsUrl = bundle.getString(lotsUrlKey);
        }
        setupLotQueryFragment();
        setActionBarDrawerIndicatorEnabled(false);
        // Past lots disable the menu drawer and show the jump-to-lot and lots overlays; browse and
        // unknown types enable the drawer.
        if (lotsType == LotsType.PAST) {
            setMenuDrawerEnabled(false);
            showJumpToLotOverlayIfNeeded();
            showLotsOverlay();
        } else {
            setMenuDrawerEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Jump-to-lot is handled by expanding the search view, and the event is consumed even when
        // no search item exists.
        if (item.getItemId() == R.id.menu_jump_to_lot) {
            if (optionsMenu != null) {
                MenuItem searchItem = optionsMenu.findItem(R.id.menu_search);
                if (searchItem != null) {
                    searchItem.expandActionView();
                    return true;
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
	public void onWatchLot(AuctionLotSummaryEntry data, boolean isWatched)
	{
	}


    @Override
    public void onSearchClick() {
        showJumpToLopPopup();
    }

    @Override
    public void onSearchViewClose() {
        hideJumpToLopPopup();
    }

	@Override
	public void onSearchViewQueryTextChange(boolean hasFocus, String aQueryText) 
	{
		// Typed search text is echoed into the jump-to-lot popup.
		updateJumpToLotPopupText(aQueryText);
	}

    @Override
    public void onStart() {
        super.onStart();
        if (isDetailsPaneVisible()) {
            prepareDetailsPane();
        } else {
            trackPastAuctionView();
        }
    }

    @Override
    public void showDetailsPane() {
        prepareDetailsPane();
    }

    public void prepareDetailsPane() {
    }
    
    @Override
    public int getContentView() {
        return R.layout.activity_catalog_twopane;
    }    
}
