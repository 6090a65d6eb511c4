/*
 * Picks and builds the data binding object for each of the app's layouts, given a layout resource
 * id and the root view that was inflated from it. The lookup takes two steps.
 * INTERNAL_LAYOUT_ID_LOOKUP turns the resource id into a small local number from 1 to 120. A
 * switch on that number then compares the root view's tag with the exact tag string expected for
 * that layout, and only a match constructs a binding. Two layouts, fragment_register and
 * fragment_shopping_cart, accept either a portrait or a layout-land tag and build a different
 * class for each. The reverse direction, from tag to resource id, goes through
 * InnerLayoutIdLookup, and InnerBrLookup turns numeric binding ids into property names. All three
 * tables are static, filled once in static initializers and shared by every instance, and the
 * methods here only read them.
 */
package com.fentazo.auctions;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.databinding.ActivityBrandingBindingImpl;
import com.fentazo.auctions.databinding.ActivityItemReviewBindingImpl;
import com.fentazo.auctions.databinding.ActivityLiveSaleBindingImpl;
import com.fentazo.auctions.databinding.ActivityLotResultsBindingImpl;
import com.fentazo.auctions.databinding.ActivityLotsBindingImpl;
import com.fentazo.auctions.databinding.ActivityMenudrawerBindingImpl;
import com.fentazo.auctions.databinding.ActivityOverlayJumpToLotBindingImpl;
import com.fentazo.auctions.databinding.ActivitySellprocessBindingImpl;
import com.fentazo.auctions.databinding.ActivitySplashscreenBindingImpl;
import com.fentazo.auctions.databinding.ActivityToolbarBindingImpl;
import com.fentazo.auctions.databinding.ActivityUserAuctionBidsBindingImpl;
import com.fentazo.auctions.databinding.ActivityUserAuctionPastBidsBindingImpl;
import com.fentazo.auctions.databinding.ActivityWatchLotListBindingImpl;
import com.fentazo.auctions.databinding.DialogCartBindingImpl;
import com.fentazo.auctions.databinding.DialogEmptyCartBindingImpl;
import com.fentazo.auctions.databinding.FragmentAddSavedSearchBindingImpl;
import com.fentazo.auctions.databinding.FragmentAuctionLotGroupDetailsBindingImpl;
import com.fentazo.auctions.databinding.FragmentBidderRegistrationBindingImpl;
import com.fentazo.auctions.databinding.FragmentChangePasswordBindingImpl;
import com.fentazo.auctions.databinding.FragmentChoiceModeSelectLotsBindingImpl;
import com.fentazo.auctions.databinding.FragmentChoiceModeSelectionConfirmedBindingImpl;
import com.fentazo.auctions.databinding.FragmentClassicAuctionInfoBindingImpl;
import com.fentazo.auctions.databinding.FragmentClassicAuctionInfoPremiumBindingImpl;
import com.fentazo.auctions.databinding.FragmentCommentsBindingImpl;
import com.fentazo.auctions.databinding.FragmentCreditCardRegBindingImpl;
import com.fentazo.auctions.databinding.FragmentEditCardBindingImpl;
import com.fentazo.auctions.databinding.FragmentEditShippingAddressBindingImpl;
import com.fentazo.auctions.databinding.FragmentFiltersBindingImpl;
import com.fentazo.auctions.databinding.FragmentGlobalRegistrationBindingImpl;
import com.fentazo.auctions.databinding.FragmentGroupselectBindingImpl;
import com.fentazo.auctions.databinding.FragmentItemReviewBindingImpl;
import com.fentazo.auctions.databinding.FragmentItemReviewHybridBindingImpl;
import com.fentazo.auctions.databinding.FragmentItemReviewPremiumBindingImpl;
import com.fentazo.auctions.databinding.FragmentPlacebidV2BindingImpl;
import com.fentazo.auctions.databinding.FragmentPostCommentBindingImpl;
import com.fentazo.auctions.databinding.FragmentRegisterBindingImpl;
import com.fentazo.auctions.databinding.FragmentRegisterBindingLandImpl;
import com.fentazo.auctions.databinding.FragmentRegisterToBidSecondStepBindingImpl;
import com.fentazo.auctions.databinding.FragmentRegistrationFirstStepBindingImpl;
import com.fentazo.auctions.databinding.FragmentRegistrationSecondStepBindingImpl;
import com.fentazo.auctions.databinding.FragmentRegistrationSuccessBindingImpl;
import com.fentazo.auctions.databinding.FragmentRegistrationSuccessNormalBindingImpl;
import com.fentazo.auctions.databinding.FragmentRegistrationThirdStepBindingImpl;
import com.fentazo.auctions.databinding.FragmentResendVerificationEmailBindingImpl;
import com.fentazo.auctions.databinding.FragmentResetPasswordBindingImpl;
import com.fentazo.auctions.databinding.FragmentRetailFiltersBindingImpl;
import com.fentazo.auctions.databinding.FragmentRetailProductDetailsBindingImpl;
import com.fentazo.auctions.databinding.FragmentRetailProductsBindingImpl;
import com.fentazo.auctions.databinding.FragmentRetailWebviewBindingImpl;
import com.fentazo.auctions.databinding.FragmentSavedSearchesBindingImpl;
import com.fentazo.auctions.databinding.FragmentSelectionInProgressBindingImpl;
import com.fentazo.auctions.databinding.FragmentSellprocessDetailsBindingImpl;
import com.fentazo.auctions.databinding.FragmentSellprocessImagesBindingImpl;
import com.fentazo.auctions.databinding.FragmentSellprocessImagesGenericBindingImpl;
import com.fentazo.auctions.databinding.FragmentSellprocessIntroBindingImpl;
import com.fentazo.auctions.databinding.FragmentSellprocessNoaccessBindingImpl;
import com.fentazo.auctions.databinding.FragmentSellprocessResultsBindingImpl;
import com.fentazo.auctions.databinding.FragmentShoppingCartBindingImpl;
import com.fentazo.auctions.databinding.FragmentShoppingCartBindingLandImpl;
import com.fentazo.auctions.databinding.FragmentSigninBindingImpl;
import com.fentazo.auctions.databinding.FragmentSigninV2BindingImpl;
import com.fentazo.auctions.databinding.FragmentUserAccountInfoBindingImpl;
import com.fentazo.auctions.databinding.FragmentUserAuctionBidsBindingImpl;
import com.fentazo.auctions.databinding.FragmentUserprofileBindingImpl;
import com.fentazo.auctions.databinding.LayoutAddCreditCardBindingImpl;
import com.fentazo.auctions.databinding.LayoutBidLotListItemBindingImpl;
import com.fentazo.auctions.databinding.LayoutBuyNowButtonBindingImpl;
import com.fentazo.auctions.databinding.LayoutConsignmentStepHeaderItemBindingImpl;
import com.fentazo.auctions.databinding.LayoutConsignmentStepsHeaderBindingImpl;
import com.fentazo.auctions.databinding.LayoutCreditCardItemBindingImpl;
import com.fentazo.auctions.databinding.LayoutEditShippingAddressBindingImpl;
import com.fentazo.auctions.databinding.LayoutRegistrationStepHeaderItemBindingImpl;
import com.fentazo.auctions.databinding.LayoutRegistrationStepsHeaderBindingImpl;
import com.fentazo.auctions.databinding.LayoutResetPasswordBindingImpl;
import com.fentazo.auctions.databinding.LayoutUserAccountInfoBindingImpl;
import com.fentazo.auctions.databinding.ListItemCartProductBindingImpl;
import com.fentazo.auctions.databinding.ListItemRetailProductBindingImpl;
import com.fentazo.auctions.databinding.MenuDrawerBindingImpl;
import com.fentazo.auctions.databinding.MenuDrawerPremiumBindingImpl;
import com.fentazo.auctions.databinding.RowCalendarEventBindingImpl;
import com.fentazo.auctions.databinding.RowClassicauctionItemBindingImpl;
import com.fentazo.auctions.databinding.RowClassicauctionItemPremiumBindingImpl;
import com.fentazo.auctions.databinding.RowHybridLotItemBindingImpl;
import com.fentazo.auctions.databinding.RowItemShippingPreferenceBindingImpl;
import com.fentazo.auctions.databinding.RowLotItemBindingImpl;
import com.fentazo.auctions.databinding.RowLotItemGroupHeaderBindingImpl;
import com.fentazo.auctions.databinding.RowLotItemHeaderBindingImpl;
import com.fentazo.auctions.databinding.RowLotItemPremiumBindingImpl;
import com.fentazo.auctions.databinding.RowPastAuctionItemBindingImpl;
import com.fentazo.auctions.databinding.ViewAddressFieldsBindingImpl;
import com.fentazo.auctions.databinding.ViewAlternativeUpcomingsAndRetailItemsBindingImpl;
import com.fentazo.auctions.databinding.ViewAuctionLiveNowBindingImpl;
import com.fentazo.auctions.databinding.ViewAuctioninfoFooterBindingImpl;
import com.fentazo.auctions.databinding.ViewBidderRegistrationAddcardBindingImpl;
import com.fentazo.auctions.databinding.ViewChoiceModeSelectionBidAndTimerContainerBindingImpl;
import com.fentazo.auctions.databinding.ViewChoiceModeSelectionTotalPriceContainerBindingImpl;
import com.fentazo.auctions.databinding.ViewEmptyLayoutBindingImpl;
import com.fentazo.auctions.databinding.ViewFilterViewmodeBindingImpl;
import com.fentazo.auctions.databinding.ViewGroupdetailsLotlistRowBindingImpl;
import com.fentazo.auctions.databinding.ViewIdentificationReferencesBindingImpl;
import com.fentazo.auctions.databinding.ViewItemArtistBindingImpl;
import com.fentazo.auctions.databinding.ViewItemArtistPremiumBindingImpl;
import com.fentazo.auctions.databinding.ViewItemBidderRegistrationAddcardButtonAddNewBindingImpl;
import com.fentazo.auctions.databinding.ViewItemBidderRegistrationButtonNextBindingImpl;
import com.fentazo.auctions.databinding.ViewItemCreditcardBindingImpl;
import com.fentazo.auctions.databinding.ViewItemPlacebidBindingImpl;
import com.fentazo.auctions.databinding.ViewItemPlacebidPremiumBindingImpl;
import com.fentazo.auctions.databinding.ViewItemShippingAddressBindingImpl;
import com.fentazo.auctions.databinding.ViewItemUserInformationBindingImpl;
import com.fentazo.auctions.databinding.ViewLiveNowBindingImpl;
import com.fentazo.auctions.databinding.ViewMaxSpendableBindingImpl;
import com.fentazo.auctions.databinding.ViewMenuItemAlternativeBindingImpl;
import com.fentazo.auctions.databinding.ViewOverlayJumpToLotBindingImpl;
import com.fentazo.auctions.databinding.ViewPreferredPaymentMethodBindingImpl;
import com.fentazo.auctions.databinding.ViewProfileBindingImpl;
import com.fentazo.auctions.databinding.ViewRegisterBindingImpl;
import com.fentazo.auctions.databinding.ViewSellprocessContactBindingImpl;
import com.fentazo.auctions.databinding.ViewSellprocessDescriptionBindingImpl;
import com.fentazo.auctions.databinding.ViewSellprocessDimensionsBindingImpl;
import com.fentazo.auctions.databinding.ViewSigninBindingImpl;
import com.fentazo.auctions.databinding.ViewSigninV2BindingImpl;
import com.fentazo.auctions.databinding.ViewTimeLeftBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the androidx DataBinderMapper contract and holds no instance state, so every instance
 * answers the same way from the static tables. For any layout id missing from
 * INTERNAL_LAYOUT_ID_LOOKUP, both getDataBinder overloads return null instead of throwing.
 * Exceptions are kept for layouts this mapper knows whose view tags do not match.
 * collectDependencies names the one other mapper it relies on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does
   * not hold. getDataBinder reads 0 as "not one of these layouts", so no constant here may ever be
   * 0. The numbers run without gaps in alphabetical order of the layout file names, with
   * activity_branding first at 1.
   */
  private static final int LAYOUT_ACTIVITYBRANDING = 1;

  private static final int LAYOUT_ACTIVITYITEMREVIEW = 2;

  private static final int LAYOUT_ACTIVITYLIVESALE = 3;

  private static final int LAYOUT_ACTIVITYLOTRESULTS = 4;

  private static final int LAYOUT_ACTIVITYLOTS = 5;

  private static final int LAYOUT_ACTIVITYMENUDRAWER = 6;

  private static final int LAYOUT_ACTIVITYOVERLAYJUMPTOLOT = 7;

  private static final int LAYOUT_ACTIVITYSELLPROCESS = 8;

  private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 9;

  private static final int LAYOUT_ACTIVITYTOOLBAR = 10;

  private static final int LAYOUT_ACTIVITYUSERAUCTIONBIDS = 11;

  private static final int LAYOUT_ACTIVITYUSERAUCTIONPASTBIDS = 12;

  private static final int LAYOUT_ACTIVITYWATCHLOTLIST = 13;

  /**
   * Dialog layouts continue the same count after the activity group. The value means nothing
   * beyond being unique: it is used only as a switch label and as a value stored in
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_DIALOGCART = 14;

  private static final int LAYOUT_DIALOGEMPTYCART = 15;

  private static final int LAYOUT_FRAGMENTADDSAVEDSEARCH = 16;

  private static final int LAYOUT_FRAGMENTAUCTIONLOTGROUPDETAILS = 17;

  private static final int LAYOUT_FRAGMENTBIDDERREGISTRATION = 18;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 19;

  private static final int LAYOUT_FRAGMENTCHOICEMODESELECTLOTS = 20;

  private static final int LAYOUT_FRAGMENTCHOICEMODESELECTIONCONFIRMED = 21;

  private static final int LAYOUT_FRAGMENTCLASSICAUCTIONINFO = 22;

  private static final int LAYOUT_FRAGMENTCLASSICAUCTIONINFOPREMIUM = 23;

  private static final int LAYOUT_FRAGMENTCOMMENTS = 24;

  private static final int LAYOUT_FRAGMENTCREDITCARDREG = 25;

  private static final int LAYOUT_FRAGMENTEDITCARD = 26;

  private static final int LAYOUT_FRAGMENTEDITSHIPPINGADDRESS = 27;

  private static final int LAYOUT_FRAGMENTFILTERS = 28;

  private static final int LAYOUT_FRAGMENTGLOBALREGISTRATION = 29;

  private static final int LAYOUT_FRAGMENTGROUPSELECT = 30;

  private static final int LAYOUT_FRAGMENTITEMREVIEW = 31;

  private static final int LAYOUT_FRAGMENTITEMREVIEWHYBRID = 32;

  private static final int LAYOUT_FRAGMENTITEMREVIEWPREMIUM = 33;

  private static final int LAYOUT_FRAGMENTPLACEBIDV2 = 34;

  private static final int LAYOUT_FRAGMENTPOSTCOMMENT = 35;

  /**
   * One local number covers both the portrait and the landscape variant of fragment_register. The
   * switch tells them apart by tag alone, so the second resource folder needs no second constant.
   */
  private static final int LAYOUT_FRAGMENTREGISTER = 36;

  private static final int LAYOUT_FRAGMENTREGISTERTOBIDSECONDSTEP = 37;

  private static final int LAYOUT_FRAGMENTREGISTRATIONFIRSTSTEP = 38;

  private static final int LAYOUT_FRAGMENTREGISTRATIONSECONDSTEP = 39;

  private static final int LAYOUT_FRAGMENTREGISTRATIONSUCCESS = 40;

  private static final int LAYOUT_FRAGMENTREGISTRATIONSUCCESSNORMAL = 41;

  private static final int LAYOUT_FRAGMENTREGISTRATIONTHIRDSTEP = 42;

  private static final int LAYOUT_FRAGMENTRESENDVERIFICATIONEMAIL = 43;

  private static final int LAYOUT_FRAGMENTRESETPASSWORD = 44;

  private static final int LAYOUT_FRAGMENTRETAILFILTERS = 45;

  private static final int LAYOUT_FRAGMENTRETAILPRODUCTDETAILS = 46;

  private static final int LAYOUT_FRAGMENTRETAILPRODUCTS = 47;

  private static final int LAYOUT_FRAGMENTRETAILWEBVIEW = 48;

  private static final int LAYOUT_FRAGMENTSAVEDSEARCHES = 49;

  private static final int LAYOUT_FRAGMENTSELECTIONINPROGRESS = 50;

  private static final int LAYOUT_FRAGMENTSELLPROCESSDETAILS = 51;

  private static final int LAYOUT_FRAGMENTSELLPROCESSIMAGES = 52;

  private static final int LAYOUT_FRAGMENTSELLPROCESSIMAGESGENERIC = 53;

  private static final int LAYOUT_FRAGMENTSELLPROCESSINTRO = 54;

  private static final int LAYOUT_FRAGMENTSELLPROCESSNOACCESS = 55;

  private static final int LAYOUT_FRAGMENTSELLPROCESSRESULTS = 56;

  /**
   * Like fragment_register, fragment_shopping_cart has a layout-land variant that shares this one
   * number. InnerLayoutIdLookup therefore holds two tag keys that resolve to the same R.layout id.
   */
  private static final int LAYOUT_FRAGMENTSHOPPINGCART = 57;

  private static final int LAYOUT_FRAGMENTSIGNIN = 58;

  private static final int LAYOUT_FRAGMENTSIGNINV2 = 59;

  private static final int LAYOUT_FRAGMENTUSERACCOUNTINFO = 60;

  private static final int LAYOUT_FRAGMENTUSERAUCTIONBIDS = 61;

  private static final int LAYOUT_FRAGMENTUSERPROFILE = 62;

  /**
   * Each name is LAYOUT_ followed by the layout file name upper-cased with underscores removed. So
   * layout_add_credit_card becomes LAYOUT_LAYOUTADDCREDITCARD, and the doubled word comes from the
   * file name itself.
   */
  private static final int LAYOUT_LAYOUTADDCREDITCARD = 63;

  private static final int LAYOUT_LAYOUTBIDLOTLISTITEM = 64;

  private static final int LAYOUT_LAYOUTBUYNOWBUTTON = 65;

  private static final int LAYOUT_LAYOUTCONSIGNMENTSTEPHEADERITEM = 66;

  private static final int LAYOUT_LAYOUTCONSIGNMENTSTEPSHEADER = 67;

  private static final int LAYOUT_LAYOUTCREDITCARDITEM = 68;

  private static final int LAYOUT_LAYOUTEDITSHIPPINGADDRESS = 69;

  private static final int LAYOUT_LAYOUTREGISTRATIONSTEPHEADERITEM = 70;

  private static final int LAYOUT_LAYOUTREGISTRATIONSTEPSHEADER = 71;

  private static final int LAYOUT_LAYOUTRESETPASSWORD = 72;

  private static final int LAYOUT_LAYOUTUSERACCOUNTINFO = 73;

  private static final int LAYOUT_LISTITEMCARTPRODUCT = 74;

  private static final int LAYOUT_LISTITEMRETAILPRODUCT = 75;

  /**
   * menu_drawer (76) and activity_menudrawer (6) are different layouts with their own numbers,
   * cases and tags. Similar names never share an entry, and a view tagged for one is rejected by
   * the other's case.
   */
  private static final int LAYOUT_MENUDRAWER = 76;

  private static final int LAYOUT_MENUDRAWERPREMIUM = 77;

  private static final int LAYOUT_ROWCALENDAREVENT = 78;

  private static final int LAYOUT_ROWCLASSICAUCTIONITEM = 79;

  private static final int LAYOUT_ROWCLASSICAUCTIONITEMPREMIUM = 80;

  private static final int LAYOUT_ROWHYBRIDLOTITEM = 81;

  private static final int LAYOUT_ROWITEMSHIPPINGPREFERENCE = 82;

  private static final int LAYOUT_ROWLOTITEM = 83;

  private static final int LAYOUT_ROWLOTITEMGROUPHEADER = 84;

  private static final int LAYOUT_ROWLOTITEMHEADER = 85;

  private static final int LAYOUT_ROWLOTITEMPREMIUM = 86;

  private static final int LAYOUT_ROWPASTAUCTIONITEM = 87;

  private static final int LAYOUT_VIEWADDRESSFIELDS = 88;

  private static final int LAYOUT_VIEWALTERNATIVEUPCOMINGSANDRETAILITEMS = 89;

  private static final int LAYOUT_VIEWAUCTIONLIVENOW = 90;

  private static final int LAYOUT_VIEWAUCTIONINFOFOOTER = 91;

  private static final int LAYOUT_VIEWBIDDERREGISTRATIONADDCARD = 92;

  private static final int LAYOUT_VIEWCHOICEMODESELECTIONBIDANDTIMERCONTAINER = 93;

  private static final int LAYOUT_VIEWCHOICEMODESELECTIONTOTALPRICECONTAINER = 94;

  private static final int LAYOUT_VIEWEMPTYLAYOUT = 95;

  private static final int LAYOUT_VIEWFILTERVIEWMODE = 96;

  private static final int LAYOUT_VIEWGROUPDETAILSLOTLISTROW = 97;

  private static final int LAYOUT_VIEWIDENTIFICATIONREFERENCES = 98;

  private static final int LAYOUT_VIEWITEMARTIST = 99;

  /**
   * This is the only layout the View[] overload of getDataBinder also handles. Both overloads
   * construct its binding through a View[] constructor; the single-view path wraps its view in a
   * one-element array.
   */
  private static final int LAYOUT_VIEWITEMARTISTPREMIUM = 100;

  private static final int LAYOUT_VIEWITEMBIDDERREGISTRATIONADDCARDBUTTONADDNEW = 101;

  private static final int LAYOUT_VIEWITEMBIDDERREGISTRATIONBUTTONNEXT = 102;

  private static final int LAYOUT_VIEWITEMCREDITCARD = 103;

  private static final int LAYOUT_VIEWITEMPLACEBID = 104;

  private static final int LAYOUT_VIEWITEMPLACEBIDPREMIUM = 105;

  private static final int LAYOUT_VIEWITEMSHIPPINGADDRESS = 106;

  private static final int LAYOUT_VIEWITEMUSERINFORMATION = 107;

  private static final int LAYOUT_VIEWLIVENOW = 108;

  private static final int LAYOUT_VIEWMAXSPENDABLE = 109;

  private static final int LAYOUT_VIEWMENUITEMALTERNATIVE = 110;

  private static final int LAYOUT_VIEWOVERLAYJUMPTOLOT = 111;

  private static final int LAYOUT_VIEWPREFERREDPAYMENTMETHOD = 112;

  private static final int LAYOUT_VIEWPROFILE = 113;

  private static final int LAYOUT_VIEWREGISTER = 114;

  private static final int LAYOUT_VIEWSELLPROCESSCONTACT = 115;

  private static final int LAYOUT_VIEWSELLPROCESSDESCRIPTION = 116;

  private static final int LAYOUT_VIEWSELLPROCESSDIMENSIONS = 117;

  private static final int LAYOUT_VIEWSIGNIN = 118;

  private static final int LAYOUT_VIEWSIGNINV2 = 119;

  /**
   * This is the highest local number and equals both the number of constants and the initial
   * capacity of INTERNAL_LAYOUT_ID_LOOKUP. A new layout would take 121 and would need a matching
   * put, switch case and InnerLayoutIdLookup entry, because nothing ties these four places
   * together automatically.
   */
  private static final int LAYOUT_VIEWTIMELEFT = 120;

  /**
   * Maps Android R.layout resource ids, which are large and sparse, to the compact local numbers
   * above. SparseIntArray stores primitive ints without boxing and returns 0 for absent keys,
   * which the > 0 checks in both getDataBinder overloads rely on. The capacity of 120 is only a
   * starting size; the backing arrays grow if more entries are put.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(120);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table.
    // Insertion order has no effect on lookups, because SparseIntArray keeps its keys sorted by
    // resource id. Each put pairs one R.layout id with one distinct local number. Resource ids
    // within R.layout are distinct, so no put overwrites an earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_branding, LAYOUT_ACTIVITYBRANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_item_review, LAYOUT_ACTIVITYITEMREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_sale, LAYOUT_ACTIVITYLIVESALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lot_results, LAYOUT_ACTIVITYLOTRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lots, LAYOUT_ACTIVITYLOTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_menudrawer, LAYOUT_ACTIVITYMENUDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_overlay_jump_to_lot, LAYOUT_ACTIVITYOVERLAYJUMPTOLOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sellprocess, LAYOUT_ACTIVITYSELLPROCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splashscreen, LAYOUT_ACTIVITYSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_toolbar, LAYOUT_ACTIVITYTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_auction_bids, LAYOUT_ACTIVITYUSERAUCTIONBIDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_auction_past_bids, LAYOUT_ACTIVITYUSERAUCTIONPASTBIDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watch_lot_list, LAYOUT_ACTIVITYWATCHLOTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cart, LAYOUT_DIALOGCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_empty_cart, LAYOUT_DIALOGEMPTYCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_saved_search, LAYOUT_FRAGMENTADDSAVEDSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auction_lot_group_details, LAYOUT_FRAGMENTAUCTIONLOTGROUPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bidder_registration, LAYOUT_FRAGMENTBIDDERREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choice_mode_select_lots, LAYOUT_FRAGMENTCHOICEMODESELECTLOTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choice_mode_selection_confirmed, LAYOUT_FRAGMENTCHOICEMODESELECTIONCONFIRMED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_classic_auction_info, LAYOUT_FRAGMENTCLASSICAUCTIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_classic_auction_info_premium, LAYOUT_FRAGMENTCLASSICAUCTIONINFOPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comments, LAYOUT_FRAGMENTCOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_credit_card_reg, LAYOUT_FRAGMENTCREDITCARDREG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_card, LAYOUT_FRAGMENTEDITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_shipping_address, LAYOUT_FRAGMENTEDITSHIPPINGADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_filters, LAYOUT_FRAGMENTFILTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_global_registration, LAYOUT_FRAGMENTGLOBALREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_groupselect, LAYOUT_FRAGMENTGROUPSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_item_review, LAYOUT_FRAGMENTITEMREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_item_review_hybrid, LAYOUT_FRAGMENTITEMREVIEWHYBRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_item_review_premium, LAYOUT_FRAGMENTITEMREVIEWPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_placebid_v2, LAYOUT_FRAGMENTPLACEBIDV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_comment, LAYOUT_FRAGMENTPOSTCOMMENT);
    // fragment_register needs only one entry here even though it has portrait and landscape
    // variants. Both variants share the R.layout.fragment_register id, as the two
    // InnerLayoutIdLookup keys show, and the tag check in getDataBinder separates them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_to_bid_second_step, LAYOUT_FRAGMENTREGISTERTOBIDSECONDSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registration_first_step, LAYOUT_FRAGMENTREGISTRATIONFIRSTSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registration_second_step, LAYOUT_FRAGMENTREGISTRATIONSECONDSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registration_success, LAYOUT_FRAGMENTREGISTRATIONSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registration_success_normal, LAYOUT_FRAGMENTREGISTRATIONSUCCESSNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registration_third_step, LAYOUT_FRAGMENTREGISTRATIONTHIRDSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_resend_verification_email, LAYOUT_FRAGMENTRESENDVERIFICATIONEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_password, LAYOUT_FRAGMENTRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_retail_filters, LAYOUT_FRAGMENTRETAILFILTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_retail_product_details, LAYOUT_FRAGMENTRETAILPRODUCTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_retail_products, LAYOUT_FRAGMENTRETAILPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_retail_webview, LAYOUT_FRAGMENTRETAILWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_saved_searches, LAYOUT_FRAGMENTSAVEDSEARCHES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_selection_in_progress, LAYOUT_FRAGMENTSELECTIONINPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sellprocess_details, LAYOUT_FRAGMENTSELLPROCESSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sellprocess_images, LAYOUT_FRAGMENTSELLPROCESSIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sellprocess_images_generic, LAYOUT_FRAGMENTSELLPROCESSIMAGESGENERIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sellprocess_intro, LAYOUT_FRAGMENTSELLPROCESSINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sellprocess_noaccess, LAYOUT_FRAGMENTSELLPROCESSNOACCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sellprocess_results, LAYOUT_FRAGMENTSELLPROCESSRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shopping_cart, LAYOUT_FRAGMENTSHOPPINGCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signin, LAYOUT_FRAGMENTSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signin_v2, LAYOUT_FRAGMENTSIGNINV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_account_info, LAYOUT_FRAGMENTUSERACCOUNTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_auction_bids, LAYOUT_FRAGMENTUSERAUCTIONBIDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_userprofile, LAYOUT_FRAGMENTUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_add_credit_card, LAYOUT_LAYOUTADDCREDITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bid_lot_list_item, LAYOUT_LAYOUTBIDLOTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_buy_now_button, LAYOUT_LAYOUTBUYNOWBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_consignment_step_header_item, LAYOUT_LAYOUTCONSIGNMENTSTEPHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_consignment_steps_header, LAYOUT_LAYOUTCONSIGNMENTSTEPSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_credit_card_item, LAYOUT_LAYOUTCREDITCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_edit_shipping_address, LAYOUT_LAYOUTEDITSHIPPINGADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_registration_step_header_item, LAYOUT_LAYOUTREGISTRATIONSTEPHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_registration_steps_header, LAYOUT_LAYOUTREGISTRATIONSTEPSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_reset_password, LAYOUT_LAYOUTRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_account_info, LAYOUT_LAYOUTUSERACCOUNTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_cart_product, LAYOUT_LISTITEMCARTPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_retail_product, LAYOUT_LISTITEMRETAILPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_drawer, LAYOUT_MENUDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_drawer_premium, LAYOUT_MENUDRAWERPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_calendar_event, LAYOUT_ROWCALENDAREVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_classicauction_item, LAYOUT_ROWCLASSICAUCTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_classicauction_item_premium, LAYOUT_ROWCLASSICAUCTIONITEMPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_hybrid_lot_item, LAYOUT_ROWHYBRIDLOTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_item_shipping_preference, LAYOUT_ROWITEMSHIPPINGPREFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_lot_item, LAYOUT_ROWLOTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_lot_item_group_header, LAYOUT_ROWLOTITEMGROUPHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_lot_item_header, LAYOUT_ROWLOTITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_lot_item_premium, LAYOUT_ROWLOTITEMPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_past_auction_item, LAYOUT_ROWPASTAUCTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_address_fields, LAYOUT_VIEWADDRESSFIELDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_alternative_upcomings_and_retail_items, LAYOUT_VIEWALTERNATIVEUPCOMINGSANDRETAILITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_auction_live_now, LAYOUT_VIEWAUCTIONLIVENOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_auctioninfo_footer, LAYOUT_VIEWAUCTIONINFOFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_bidder_registration_addcard, LAYOUT_VIEWBIDDERREGISTRATIONADDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_choice_mode_selection_bid_and_timer_container, LAYOUT_VIEWCHOICEMODESELECTIONBIDANDTIMERCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_choice_mode_selection_total_price_container, LAYOUT_VIEWCHOICEMODESELECTIONTOTALPRICECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_empty_layout, LAYOUT_VIEWEMPTYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_filter_viewmode, LAYOUT_VIEWFILTERVIEWMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_groupdetails_lotlist_row, LAYOUT_VIEWGROUPDETAILSLOTLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_identification_references, LAYOUT_VIEWIDENTIFICATIONREFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_artist, LAYOUT_VIEWITEMARTIST);
    // view_item_artist_premium is registered like any other layout. What sets it apart is only in
    // the switches, where its binding is built from a View array rather than a single View.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_artist_premium, LAYOUT_VIEWITEMARTISTPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_bidder_registration_addcard_button_add_new, LAYOUT_VIEWITEMBIDDERREGISTRATIONADDCARDBUTTONADDNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_bidder_registration_button_next, LAYOUT_VIEWITEMBIDDERREGISTRATIONBUTTONNEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_creditcard, LAYOUT_VIEWITEMCREDITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_placebid, LAYOUT_VIEWITEMPLACEBID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_placebid_premium, LAYOUT_VIEWITEMPLACEBIDPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_shipping_address, LAYOUT_VIEWITEMSHIPPINGADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_user_information, LAYOUT_VIEWITEMUSERINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_live_now, LAYOUT_VIEWLIVENOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_max_spendable, LAYOUT_VIEWMAXSPENDABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_menu_item_alternative, LAYOUT_VIEWMENUITEMALTERNATIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_overlay_jump_to_lot, LAYOUT_VIEWOVERLAYJUMPTOLOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_preferred_payment_method, LAYOUT_VIEWPREFERREDPAYMENTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_profile, LAYOUT_VIEWPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_register, LAYOUT_VIEWREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sellprocess_contact, LAYOUT_VIEWSELLPROCESSCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sellprocess_description, LAYOUT_VIEWSELLPROCESSDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sellprocess_dimensions, LAYOUT_VIEWSELLPROCESSDIMENSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_signin, LAYOUT_VIEWSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_signin_v2, LAYOUT_VIEWSIGNINV2);
    // Last of the 120 puts. From here on, every local number from 1 to 120 appears exactly once as
    // a value in the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_time_left, LAYOUT_VIEWTIMELEFT);
  }

  /**
   * Builds the binding for a single inflated root view. It translates layoutId to a local number
   * and returns null if the layout is not one of these. Otherwise it requires a non-null tag and
   * compares the tag with the one string the case expects. A match constructs a new binding on
   * every call, with nothing cached; a mismatch throws. Example: R.layout.view_time_left gives
   * 120, and a view tagged "layout/view_time_left_0" yields a new ViewTimeLeftBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for any id that was never put, such as a layout handled
    // elsewhere or a resource id that is not a layout. It never yields a negative number here,
    // because every stored value lies between 1 and 120.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts skip the tag check and fall straight to the final return null. The view is
    // not touched at all on that path, so this method returns null for an unknown layout even when
    // the view is null.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of these. It is typed Object, and
      // equals on the constant strings below returns false for a tag of any other type. A
      // non-String tag therefore ends in the IllegalArgumentException of its case, not in a
      // ClassCastException.
      final Object tag = view.getTag();
      // A missing tag is reported with a RuntimeException before the switch. This is separate from
      // the IllegalArgumentException thrown later for a tag that is present but does not match.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case label is one of the LAYOUT_ constants, and every case either returns or throws,
      // so no case falls through into the next. Counted case by case, each number from 1 to 120
      // has a case here. A number in that range without a case would leave the switch and reach
      // the final null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBRANDING: {
          // The literal comes first, so equals is called on the constant string. The tag must
          // match character for character, including the "layout/" prefix and the "_0" suffix. A
          // tag such as "layout/view_signin_0" does not match in this case even though it is valid
          // for another layout.
          if ("layout/activity_branding_0".equals(tag)) {
            return new ActivityBrandingBindingImpl(component, view);
          }
          // Thrown when the caller's layoutId and the view's tag disagree. For example,
          // R.layout.activity_branding with a view tagged "layout/activity_lots_0" gives "The tag
          // for activity_branding is invalid. Received: layout/activity_lots_0". String
          // concatenation converts the tag, so any tag object prints through its toString.
          throw new IllegalArgumentException("The tag for activity_branding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYITEMREVIEW: {
          if ("layout/activity_item_review_0".equals(tag)) {
            return new ActivityItemReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_item_review is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVESALE: {
          if ("layout/activity_live_sale_0".equals(tag)) {
            return new ActivityLiveSaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_sale is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOTRESULTS: {
          if ("layout/activity_lot_results_0".equals(tag)) {
            return new ActivityLotResultsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lot_results is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOTS: {
          if ("layout/activity_lots_0".equals(tag)) {
            return new ActivityLotsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lots is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMENUDRAWER: {
          if ("layout/activity_menudrawer_0".equals(tag)) {
            return new ActivityMenudrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_menudrawer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOVERLAYJUMPTOLOT: {
          if ("layout/activity_overlay_jump_to_lot_0".equals(tag)) {
            return new ActivityOverlayJumpToLotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_overlay_jump_to_lot is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELLPROCESS: {
          if ("layout/activity_sellprocess_0".equals(tag)) {
            return new ActivitySellprocessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sellprocess is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASHSCREEN: {
          if ("layout/activity_splashscreen_0".equals(tag)) {
            return new ActivitySplashscreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splashscreen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOOLBAR: {
          if ("layout/activity_toolbar_0".equals(tag)) {
            return new ActivityToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERAUCTIONBIDS: {
          if ("layout/activity_user_auction_bids_0".equals(tag)) {
            return new ActivityUserAuctionBidsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_auction_bids is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERAUCTIONPASTBIDS: {
          if ("layout/activity_user_auction_past_bids_0".equals(tag)) {
            return new ActivityUserAuctionPastBidsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_auction_past_bids is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWATCHLOTLIST: {
          if ("layout/activity_watch_lot_list_0".equals(tag)) {
            return new ActivityWatchLotListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_watch_lot_list is invalid. Received: " + tag);
        }
        // Dialog layouts are bound the same way as activity layouts. This method does not
        // distinguish activity, dialog, fragment or item layouts, only their local numbers and the
        // tags that go with them.
        case  LAYOUT_DIALOGCART: {
          if ("layout/dialog_cart_0".equals(tag)) {
            return new DialogCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEMPTYCART: {
          if ("layout/dialog_empty_cart_0".equals(tag)) {
            return new DialogEmptyCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_empty_cart is invalid. Received: " + tag);
        }
        // The DataBindingComponent argument is forwarded unchanged to each binding constructor.
        // This method never reads or checks it, so it imposes no rule on whether the argument is
        // null.
        case  LAYOUT_FRAGMENTADDSAVEDSEARCH: {
          if ("layout/fragment_add_saved_search_0".equals(tag)) {
            return new FragmentAddSavedSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_saved_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUCTIONLOTGROUPDETAILS: {
          if ("layout/fragment_auction_lot_group_details_0".equals(tag)) {
            return new FragmentAuctionLotGroupDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auction_lot_group_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBIDDERREGISTRATION: {
          if ("layout/fragment_bidder_registration_0".equals(tag)) {
            return new FragmentBidderRegistrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bidder_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
          if ("layout/fragment_change_password_0".equals(tag)) {
            return new FragmentChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOICEMODESELECTLOTS: {
          if ("layout/fragment_choice_mode_select_lots_0".equals(tag)) {
            return new FragmentChoiceModeSelectLotsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choice_mode_select_lots is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOICEMODESELECTIONCONFIRMED: {
          if ("layout/fragment_choice_mode_selection_confirmed_0".equals(tag)) {
            return new FragmentChoiceModeSelectionConfirmedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choice_mode_selection_confirmed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLASSICAUCTIONINFO: {
          if ("layout/fragment_classic_auction_info_0".equals(tag)) {
            return new FragmentClassicAuctionInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_classic_auction_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLASSICAUCTIONINFOPREMIUM: {
          if ("layout/fragment_classic_auction_info_premium_0".equals(tag)) {
            return new FragmentClassicAuctionInfoPremiumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_classic_auction_info_premium is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMENTS: {
          if ("layout/fragment_comments_0".equals(tag)) {
            return new FragmentCommentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comments is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREDITCARDREG: {
          if ("layout/fragment_credit_card_reg_0".equals(tag)) {
            return new FragmentCreditCardRegBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_credit_card_reg is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITCARD: {
          if ("layout/fragment_edit_card_0".equals(tag)) {
            return new FragmentEditCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITSHIPPINGADDRESS: {
          if ("layout/fragment_edit_shipping_address_0".equals(tag)) {
            return new FragmentEditShippingAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_shipping_address is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILTERS: {
          if ("layout/fragment_filters_0".equals(tag)) {
            return new FragmentFiltersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filters is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGLOBALREGISTRATION: {
          if ("layout/fragment_global_registration_0".equals(tag)) {
            return new FragmentGlobalRegistrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_global_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROUPSELECT: {
          if ("layout/fragment_groupselect_0".equals(tag)) {
            return new FragmentGroupselectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_groupselect is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTITEMREVIEW: {
          if ("layout/fragment_item_review_0".equals(tag)) {
            return new FragmentItemReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_item_review is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTITEMREVIEWHYBRID: {
          if ("layout/fragment_item_review_hybrid_0".equals(tag)) {
            return new FragmentItemReviewHybridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_item_review_hybrid is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTITEMREVIEWPREMIUM: {
          if ("layout/fragment_item_review_premium_0".equals(tag)) {
            return new FragmentItemReviewPremiumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_item_review_premium is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLACEBIDV2: {
          if ("layout/fragment_placebid_v2_0".equals(tag)) {
            return new FragmentPlacebidV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_placebid_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSTCOMMENT: {
          if ("layout/fragment_post_comment_0".equals(tag)) {
            return new FragmentPostCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_post_comment is invalid. Received: " + tag);
        }
        // fragment_register is one of two layouts whose case accepts two tags. The landscape tag
        // is tested first and the portrait tag second. The order does not change the result,
        // because the two strings differ and each test is an exact match.
        // "layout-land/fragment_register_0" builds FragmentRegisterBindingLandImpl and
        // "layout/fragment_register_0" builds FragmentRegisterBindingImpl, so callers get
        // different concrete classes depending on the variant inflated.
        case  LAYOUT_FRAGMENTREGISTER: {
          if ("layout-land/fragment_register_0".equals(tag)) {
            return new FragmentRegisterBindingLandImpl(component, view);
          }
          if ("layout/fragment_register_0".equals(tag)) {
            return new FragmentRegisterBindingImpl(component, view);
          }
          // Reached only when the tag is neither of the two accepted strings. The message names
          // the layout but not which variant was expected.
          throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTERTOBIDSECONDSTEP: {
          if ("layout/fragment_register_to_bid_second_step_0".equals(tag)) {
            return new FragmentRegisterToBidSecondStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_to_bid_second_step is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTRATIONFIRSTSTEP: {
          if ("layout/fragment_registration_first_step_0".equals(tag)) {
            return new FragmentRegistrationFirstStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registration_first_step is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTRATIONSECONDSTEP: {
          if ("layout/fragment_registration_second_step_0".equals(tag)) {
            return new FragmentRegistrationSecondStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registration_second_step is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTRATIONSUCCESS: {
          if ("layout/fragment_registration_success_0".equals(tag)) {
            return new FragmentRegistrationSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registration_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTRATIONSUCCESSNORMAL: {
          if ("layout/fragment_registration_success_normal_0".equals(tag)) {
            return new FragmentRegistrationSuccessNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registration_success_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTRATIONTHIRDSTEP: {
          if ("layout/fragment_registration_third_step_0".equals(tag)) {
            return new FragmentRegistrationThirdStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registration_third_step is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESENDVERIFICATIONEMAIL: {
          if ("layout/fragment_resend_verification_email_0".equals(tag)) {
            return new FragmentResendVerificationEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_resend_verification_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESETPASSWORD: {
          if ("layout/fragment_reset_password_0".equals(tag)) {
            return new FragmentResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRETAILFILTERS: {
          if ("layout/fragment_retail_filters_0".equals(tag)) {
            return new FragmentRetailFiltersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_retail_filters is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRETAILPRODUCTDETAILS: {
          if ("layout/fragment_retail_product_details_0".equals(tag)) {
            return new FragmentRetailProductDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_retail_product_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRETAILPRODUCTS: {
          if ("layout/fragment_retail_products_0".equals(tag)) {
            return new FragmentRetailProductsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_retail_products is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRETAILWEBVIEW: {
          if ("layout/fragment_retail_webview_0".equals(tag)) {
            return new FragmentRetailWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_retail_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSAVEDSEARCHES: {
          if ("layout/fragment_saved_searches_0".equals(tag)) {
            return new FragmentSavedSearchesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_saved_searches is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTIONINPROGRESS: {
          if ("layout/fragment_selection_in_progress_0".equals(tag)) {
            return new FragmentSelectionInProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_selection_in_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELLPROCESSDETAILS: {
          if ("layout/fragment_sellprocess_details_0".equals(tag)) {
            return new FragmentSellprocessDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sellprocess_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELLPROCESSIMAGES: {
          if ("layout/fragment_sellprocess_images_0".equals(tag)) {
            return new FragmentSellprocessImagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sellprocess_images is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELLPROCESSIMAGESGENERIC: {
          if ("layout/fragment_sellprocess_images_generic_0".equals(tag)) {
            return new FragmentSellprocessImagesGenericBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sellprocess_images_generic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELLPROCESSINTRO: {
          if ("layout/fragment_sellprocess_intro_0".equals(tag)) {
            return new FragmentSellprocessIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sellprocess_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELLPROCESSNOACCESS: {
          if ("layout/fragment_sellprocess_noaccess_0".equals(tag)) {
            return new FragmentSellprocessNoaccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sellprocess_noaccess is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELLPROCESSRESULTS: {
          if ("layout/fragment_sellprocess_results_0".equals(tag)) {
            return new FragmentSellprocessResultsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sellprocess_results is invalid. Received: " + tag);
        }
        // Uses the same two-tag scheme as fragment_register, but checks the portrait tag first.
        // Again the order does not matter, because the matches are exact and cannot both hold. A
        // landscape view yields FragmentShoppingCartBindingLandImpl, a portrait one
        // FragmentShoppingCartBindingImpl.
        case  LAYOUT_FRAGMENTSHOPPINGCART: {
          if ("layout/fragment_shopping_cart_0".equals(tag)) {
            return new FragmentShoppingCartBindingImpl(component, view);
          }
          if ("layout-land/fragment_shopping_cart_0".equals(tag)) {
            return new FragmentShoppingCartBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shopping_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNIN: {
          if ("layout/fragment_signin_0".equals(tag)) {
            return new FragmentSigninBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNINV2: {
          if ("layout/fragment_signin_v2_0".equals(tag)) {
            return new FragmentSigninV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signin_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERACCOUNTINFO: {
          if ("layout/fragment_user_account_info_0".equals(tag)) {
            return new FragmentUserAccountInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_account_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERAUCTIONBIDS: {
          if ("layout/fragment_user_auction_bids_0".equals(tag)) {
            return new FragmentUserAuctionBidsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_auction_bids is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERPROFILE: {
          if ("layout/fragment_userprofile_0".equals(tag)) {
            return new FragmentUserprofileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_userprofile is invalid. Received: " + tag);
        }
        // Layout files whose names themselves start with "layout_" produce tags like
        // "layout/layout_add_credit_card_0", carrying both the folder prefix and the file prefix.
        // The expected string keeps both, so dropping either one makes the tag fail to match.
        case  LAYOUT_LAYOUTADDCREDITCARD: {
          if ("layout/layout_add_credit_card_0".equals(tag)) {
            return new LayoutAddCreditCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_add_credit_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBIDLOTLISTITEM: {
          if ("layout/layout_bid_lot_list_item_0".equals(tag)) {
            return new LayoutBidLotListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bid_lot_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBUYNOWBUTTON: {
          if ("layout/layout_buy_now_button_0".equals(tag)) {
            return new LayoutBuyNowButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_buy_now_button is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCONSIGNMENTSTEPHEADERITEM: {
          if ("layout/layout_consignment_step_header_item_0".equals(tag)) {
            return new LayoutConsignmentStepHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_consignment_step_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCONSIGNMENTSTEPSHEADER: {
          if ("layout/layout_consignment_steps_header_0".equals(tag)) {
            return new LayoutConsignmentStepsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_consignment_steps_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCREDITCARDITEM: {
          if ("layout/layout_credit_card_item_0".equals(tag)) {
            return new LayoutCreditCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_credit_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEDITSHIPPINGADDRESS: {
          if ("layout/layout_edit_shipping_address_0".equals(tag)) {
            return new LayoutEditShippingAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_edit_shipping_address is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREGISTRATIONSTEPHEADERITEM: {
          if ("layout/layout_registration_step_header_item_0".equals(tag)) {
            return new LayoutRegistrationStepHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_registration_step_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREGISTRATIONSTEPSHEADER: {
          if ("layout/layout_registration_steps_header_0".equals(tag)) {
            return new LayoutRegistrationStepsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_registration_steps_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRESETPASSWORD: {
          if ("layout/layout_reset_password_0".equals(tag)) {
            return new LayoutResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUSERACCOUNTINFO: {
          if ("layout/layout_user_account_info_0".equals(tag)) {
            return new LayoutUserAccountInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_user_account_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCARTPRODUCT: {
          if ("layout/list_item_cart_product_0".equals(tag)) {
            return new ListItemCartProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_cart_product is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMRETAILPRODUCT: {
          if ("layout/list_item_retail_product_0".equals(tag)) {
            return new ListItemRetailProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_retail_product is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUDRAWER: {
          if ("layout/menu_drawer_0".equals(tag)) {
            return new MenuDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUDRAWERPREMIUM: {
          if ("layout/menu_drawer_premium_0".equals(tag)) {
            return new MenuDrawerPremiumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_drawer_premium is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCALENDAREVENT: {
          if ("layout/row_calendar_event_0".equals(tag)) {
            return new RowCalendarEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_calendar_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCLASSICAUCTIONITEM: {
          if ("layout/row_classicauction_item_0".equals(tag)) {
            return new RowClassicauctionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_classicauction_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCLASSICAUCTIONITEMPREMIUM: {
          if ("layout/row_classicauction_item_premium_0".equals(tag)) {
            return new RowClassicauctionItemPremiumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_classicauction_item_premium is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWHYBRIDLOTITEM: {
          if ("layout/row_hybrid_lot_item_0".equals(tag)) {
            return new RowHybridLotItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_hybrid_lot_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWITEMSHIPPINGPREFERENCE: {
          if ("layout/row_item_shipping_preference_0".equals(tag)) {
            return new RowItemShippingPreferenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_item_shipping_preference is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWLOTITEM: {
          if ("layout/row_lot_item_0".equals(tag)) {
            return new RowLotItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_lot_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWLOTITEMGROUPHEADER: {
          if ("layout/row_lot_item_group_header_0".equals(tag)) {
            return new RowLotItemGroupHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_lot_item_group_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWLOTITEMHEADER: {
          if ("layout/row_lot_item_header_0".equals(tag)) {
            return new RowLotItemHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_lot_item_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWLOTITEMPREMIUM: {
          if ("layout/row_lot_item_premium_0".equals(tag)) {
            return new RowLotItemPremiumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_lot_item_premium is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPASTAUCTIONITEM: {
          if ("layout/row_past_auction_item_0".equals(tag)) {
            return new RowPastAuctionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_past_auction_item is invalid. Received: " + tag);
        }
        // The view_ layouts continue the alphabetical numbering from 88 onward. Case order here
        // mirrors the constant order, although a Java switch on int constants does not depend on
        // the order of its cases.
        case  LAYOUT_VIEWADDRESSFIELDS: {
          if ("layout/view_address_fields_0".equals(tag)) {
            return new ViewAddressFieldsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_address_fields is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWALTERNATIVEUPCOMINGSANDRETAILITEMS: {
          if ("layout/view_alternative_upcomings_and_retail_items_0".equals(tag)) {
            return new ViewAlternativeUpcomingsAndRetailItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_alternative_upcomings_and_retail_items is invalid. Received: " + tag);
        }
        // view_auction_live_now (90) and view_live_now (108) are separate layouts with separate
        // numbers. Each case accepts only its own tag, so passing one layout's id with the other's
        // view throws.
        case  LAYOUT_VIEWAUCTIONLIVENOW: {
          if ("layout/view_auction_live_now_0".equals(tag)) {
            return new ViewAuctionLiveNowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_auction_live_now is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAUCTIONINFOFOOTER: {
          if ("layout/view_auctioninfo_footer_0".equals(tag)) {
            return new ViewAuctioninfoFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_auctioninfo_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBIDDERREGISTRATIONADDCARD: {
          if ("layout/view_bidder_registration_addcard_0".equals(tag)) {
            return new ViewBidderRegistrationAddcardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_bidder_registration_addcard is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCHOICEMODESELECTIONBIDANDTIMERCONTAINER: {
          if ("layout/view_choice_mode_selection_bid_and_timer_container_0".equals(tag)) {
            return new ViewChoiceModeSelectionBidAndTimerContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_choice_mode_selection_bid_and_timer_container is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCHOICEMODESELECTIONTOTALPRICECONTAINER: {
          if ("layout/view_choice_mode_selection_total_price_container_0".equals(tag)) {
            return new ViewChoiceModeSelectionTotalPriceContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_choice_mode_selection_total_price_container is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEMPTYLAYOUT: {
          if ("layout/view_empty_layout_0".equals(tag)) {
            return new ViewEmptyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_empty_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFILTERVIEWMODE: {
          if ("layout/view_filter_viewmode_0".equals(tag)) {
            return new ViewFilterViewmodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_filter_viewmode is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGROUPDETAILSLOTLISTROW: {
          if ("layout/view_groupdetails_lotlist_row_0".equals(tag)) {
            return new ViewGroupdetailsLotlistRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_groupdetails_lotlist_row is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWIDENTIFICATIONREFERENCES: {
          if ("layout/view_identification_references_0".equals(tag)) {
            return new ViewIdentificationReferencesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_identification_references is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMARTIST: {
          if ("layout/view_item_artist_0".equals(tag)) {
            return new ViewItemArtistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_artist is invalid. Received: " + tag);
        }
        // Unlike every other case in this overload, this one calls a constructor that takes a View
        // array and wraps the single root view in a one-element array. The View[] overload below
        // reaches the same constructor with the caller's array.
        case  LAYOUT_VIEWITEMARTISTPREMIUM: {
          if ("layout/view_item_artist_premium_0".equals(tag)) {
            return new ViewItemArtistPremiumBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_item_artist_premium is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMBIDDERREGISTRATIONADDCARDBUTTONADDNEW: {
          if ("layout/view_item_bidder_registration_addcard_button_add_new_0".equals(tag)) {
            return new ViewItemBidderRegistrationAddcardButtonAddNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_bidder_registration_addcard_button_add_new is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMBIDDERREGISTRATIONBUTTONNEXT: {
          if ("layout/view_item_bidder_registration_button_next_0".equals(tag)) {
            return new ViewItemBidderRegistrationButtonNextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_bidder_registration_button_next is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMCREDITCARD: {
          if ("layout/view_item_creditcard_0".equals(tag)) {
            return new ViewItemCreditcardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_creditcard is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMPLACEBID: {
          if ("layout/view_item_placebid_0".equals(tag)) {
            return new ViewItemPlacebidBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_placebid is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMPLACEBIDPREMIUM: {
          if ("layout/view_item_placebid_premium_0".equals(tag)) {
            return new ViewItemPlacebidPremiumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_placebid_premium is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMSHIPPINGADDRESS: {
          if ("layout/view_item_shipping_address_0".equals(tag)) {
            return new ViewItemShippingAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_shipping_address is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMUSERINFORMATION: {
          if ("layout/view_item_user_information_0".equals(tag)) {
            return new ViewItemUserInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_user_information is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLIVENOW: {
          if ("layout/view_live_now_0".equals(tag)) {
            return new ViewLiveNowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_live_now is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMAXSPENDABLE: {
          if ("layout/view_max_spendable_0".equals(tag)) {
            return new ViewMaxSpendableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_max_spendable is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMENUITEMALTERNATIVE: {
          if ("layout/view_menu_item_alternative_0".equals(tag)) {
            return new ViewMenuItemAlternativeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_menu_item_alternative is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWOVERLAYJUMPTOLOT: {
          if ("layout/view_overlay_jump_to_lot_0".equals(tag)) {
            return new ViewOverlayJumpToLotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_overlay_jump_to_lot is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPREFERREDPAYMENTMETHOD: {
          if ("layout/view_preferred_payment_method_0".equals(tag)) {
            return new ViewPreferredPaymentMethodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_preferred_payment_method is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPROFILE: {
          if ("layout/view_profile_0".equals(tag)) {
            return new ViewProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWREGISTER: {
          if ("layout/view_register_0".equals(tag)) {
            return new ViewRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_register is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSELLPROCESSCONTACT: {
          if ("layout/view_sellprocess_contact_0".equals(tag)) {
            return new ViewSellprocessContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_sellprocess_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSELLPROCESSDESCRIPTION: {
          if ("layout/view_sellprocess_description_0".equals(tag)) {
            return new ViewSellprocessDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_sellprocess_description is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSELLPROCESSDIMENSIONS: {
          if ("layout/view_sellprocess_dimensions_0".equals(tag)) {
            return new ViewSellprocessDimensionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_sellprocess_dimensions is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSIGNIN: {
          if ("layout/view_signin_0".equals(tag)) {
            return new ViewSigninBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_signin is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSIGNINV2: {
          if ("layout/view_signin_v2_0".equals(tag)) {
            return new ViewSigninV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_signin_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTIMELEFT: {
          if ("layout/view_time_left_0".equals(tag)) {
            return new ViewTimeLeftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_time_left is invalid. Received: " + tag);
        }
      }
    }
    // Returned for any layoutId missing from INTERNAL_LAYOUT_ID_LOOKUP. A null result means the
    // layout is not handled by this mapper, not that an error occurred; the throws above are kept
    // for known layouts whose view tags do not match.
    return null;
  }

  /**
   * Overload for a layout whose root inflates to several views; its shape otherwise follows the
   * single-view method. It looks up the local number, checks the tag, then constructs the binding
   * from the whole array. The only layout it builds a binding for is view_item_artist_premium.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. An empty array is therefore treated as
    // "no binding" rather than as an error, even for view_item_artist_premium.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same translation as in the single-view overload; 0 again means the layout id is not in
    // the table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and views from index 1 onward are never inspected.
      // If views[0] has no tag, the method throws before the switch, as the single-view overload
      // does.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is only one case and no default. A registered layout other than
      // view_item_artist_premium passes the tag null check, leaves the switch without a tag
      // comparison, and reaches the final return null without throwing.
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWITEMARTISTPREMIUM: {
          if ("layout/view_item_artist_premium_0".equals(tag)) {
            // The whole array is handed to the constructor, not just views[0].
            return new ViewItemArtistPremiumBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_item_artist_premium is invalid. Received: " + tag);
        }
      }
    }
    // Reached both for unknown layout ids and for known layouts that have no multi-view case.
    return null;
  }

  /**
   * Works in the opposite direction to the tag check, turning a root tag string into its R.layout
   * id through InnerLayoutIdLookup. A null tag and an unknown tag both give 0, the same "absent"
   * value that getDataBinder relies on. Landscape and portrait tags of one layout return the same
   * id: "layout-land/fragment_register_0" and "layout/fragment_register_0" both give
   * R.layout.fragment_register. Passing that id to getDataBinder with the same view then picks the
   * variant by tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, without touching the map.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a tag that was never put, for instance one with a different
    // suffix or folder prefix. The ternary turns that null into 0 and otherwise unboxes the
    // Integer to the resource id.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name registered for a numeric binding id in InnerBrLookup.
   * SparseArray.get yields null for missing keys, so any id outside 0 to 19 returns null, with no
   * fallback and no exception. Example: 19 gives "viewModel", 20 gives null, and -1 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one depends on: exactly one element, inside an ArrayList created on
   * every call. The caller owns the returned list, and changing it does not affect what later
   * calls return.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because that class has the same simple name as this
    // one. A new instance is created on every call and is not kept in a field.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps numeric binding ids to the property names they stand for; only convertBrIdToString reads
   * it. The ids run from 0 to 19 without gaps, and the names are in alphabetical order, with
   * "_all" sorting before the lower-case names. The capacity of 20 equals the number of entries.
   */
  public static class InnerBrLookup {
    /**
     * SparseArray keeps its int keys sorted and returns null for keys it does not hold. The 20
     * passed here is an initial capacity, not a limit on how many entries can be stored.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(20);

    static {
      // Id 0 holds "_all", a name distinct from every property below, so the property names
      // themselves occupy ids 1 to 19.
      sKeys.put(0, "_all");
      sKeys.put(1, "bankAddress");
      sKeys.put(2, "bankContactName");
      sKeys.put(3, "bankName");
      sKeys.put(4, "bankPhone");
      sKeys.put(5, "brandingViewModel");
      sKeys.put(6, "buttonVisible");
      sKeys.put(7, "colorManager");
      sKeys.put(8, "configurationManager");
      sKeys.put(9, "dealersLicenseState");
      sKeys.put(10, "driversLicenseState");
      sKeys.put(11, "editMode");
      sKeys.put(12, "iconManager");
      sKeys.put(13, "info");
      sKeys.put(14, "passportCountry");
      sKeys.put(15, "progressVisible");
      sKeys.put(16, "requestedBiddingLimit");
      sKeys.put(17, "resalePermit");
      sKeys.put(18, "tenantBuildRules");
      // This is the highest id. convertBrIdToString returns null for 20 and above because nothing
      // is stored past this entry.
      sKeys.put(19, "viewModel");
    }
  }

  /**
   * Maps root-view tag strings to R.layout ids; only getLayoutId reads it. It holds 122 entries:
   * one tag for each of the 120 layouts, plus a second, landscape tag for fragment_register and
   * for fragment_shopping_cart. That is why its capacity is 122 while INTERNAL_LAYOUT_ID_LOOKUP's
   * is 120. Each key is the exact string the matching case in getDataBinder accepts.
   */
  public static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 122 rounds up to a 128-slot table. With the default load factor of
     * 0.75, that table holds 96 entries before it grows, so filling all 122 causes one resize to
     * 256 slots. The value only sets the starting size and has no effect on lookup results.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(122);

    static {
      // Keys keep the folder prefix and the "_0" suffix exactly as they appear in the tags. A
      // lookup with just the layout file name, such as "activity_branding", finds nothing and
      // getLayoutId returns 0.
      sKeys.put("layout/activity_branding_0", R.layout.activity_branding);
      sKeys.put("layout/activity_item_review_0", R.layout.activity_item_review);
      sKeys.put("layout/activity_live_sale_0", R.layout.activity_live_sale);
      sKeys.put("layout/activity_lot_results_0", R.layout.activity_lot_results);
      sKeys.put("layout/activity_lots_0", R.layout.activity_lots);
      sKeys.put("layout/activity_menudrawer_0", R.layout.activity_menudrawer);
      sKeys.put("layout/activity_overlay_jump_to_lot_0", R.layout.activity_overlay_jump_to_lot);
      sKeys.put("layout/activity_sellprocess_0", R.layout.activity_sellprocess);
      sKeys.put("layout/activity_splashscreen_0", R.layout.activity_splashscreen);
      sKeys.put("layout/activity_toolbar_0", R.layout.activity_toolbar);
      sKeys.put("layout/activity_user_auction_bids_0", R.layout.activity_user_auction_bids);
      sKeys.put("layout/activity_user_auction_past_bids_0", R.layout.activity_user_auction_past_bids);
      sKeys.put("layout/activity_watch_lot_list_0", R.layout.activity_watch_lot_list);
      sKeys.put("layout/dialog_cart_0", R.layout.dialog_cart);
      sKeys.put("layout/dialog_empty_cart_0", R.layout.dialog_empty_cart);
      sKeys.put("layout/fragment_add_saved_search_0", R.layout.fragment_add_saved_search);
      sKeys.put("layout/fragment_auction_lot_group_details_0", R.layout.fragment_auction_lot_group_details);
      sKeys.put("layout/fragment_bidder_registration_0", R.layout.fragment_bidder_registration);
      sKeys.put("layout/fragment_change_password_0", R.layout.fragment_change_password);
      sKeys.put("layout/fragment_choice_mode_select_lots_0", R.layout.fragment_choice_mode_select_lots);
      sKeys.put("layout/fragment_choice_mode_selection_confirmed_0", R.layout.fragment_choice_mode_selection_confirmed);
      sKeys.put("layout/fragment_classic_auction_info_0", R.layout.fragment_classic_auction_info);
      sKeys.put("layout/fragment_classic_auction_info_premium_0", R.layout.fragment_classic_auction_info_premium);
      sKeys.put("layout/fragment_comments_0", R.layout.fragment_comments);
      sKeys.put("layout/fragment_credit_card_reg_0", R.layout.fragment_credit_card_reg);
      sKeys.put("layout/fragment_edit_card_0", R.layout.fragment_edit_card);
      sKeys.put("layout/fragment_edit_shipping_address_0", R.layout.fragment_edit_shipping_address);
      sKeys.put("layout/fragment_filters_0", R.layout.fragment_filters);
      sKeys.put("layout/fragment_global_registration_0", R.layout.fragment_global_registration);
      sKeys.put("layout/fragment_groupselect_0", R.layout.fragment_groupselect);
      sKeys.put("layout/fragment_item_review_0", R.layout.fragment_item_review);
      sKeys.put("layout/fragment_item_review_hybrid_0", R.layout.fragment_item_review_hybrid);
      sKeys.put("layout/fragment_item_review_premium_0", R.layout.fragment_item_review_premium);
      sKeys.put("layout/fragment_placebid_v2_0", R.layout.fragment_placebid_v2);
      sKeys.put("layout/fragment_post_comment_0", R.layout.fragment_post_comment);
      // The landscape and portrait keys both point to R.layout.fragment_register. Going from tag
      // to id therefore loses which variant a tag came from; only the tag itself, checked again in
      // getDataBinder, keeps that distinction.
      sKeys.put("layout-land/fragment_register_0", R.layout.fragment_register);
      sKeys.put("layout/fragment_register_0", R.layout.fragment_register);
      sKeys.put("layout/fragment_register_to_bid_second_step_0", R.layout.fragment_register_to_bid_second_step);
      sKeys.put("layout/fragment_registration_first_step_0", R.layout.fragment_registration_first_step);
      sKeys.put("layout/fragment_registration_second_step_0", R.layout.fragment_registration_second_step);
      sKeys.put("layout/fragment_registration_success_0", R.layout.fragment_registration_success);
      sKeys.put("layout/fragment_registration_success_normal_0", R.layout.fragment_registration_success_normal);
      sKeys.put("layout/fragment_registration_third_step_0", R.layout.fragment_registration_third_step);
      sKeys.put("layout/fragment_resend_verification_email_0", R.layout.fragment_resend_verification_email);
      sKeys.put("layout/fragment_reset_password_0", R.layout.fragment_reset_password);
      sKeys.put("layout/fragment_retail_filters_0", R.layout.fragment_retail_filters);
      sKeys.put("layout/fragment_retail_product_details_0", R.layout.fragment_retail_product_details);
      sKeys.put("layout/fragment_retail_products_0", R.layout.fragment_retail_products);
      sKeys.put("layout/fragment_retail_webview_0", R.layout.fragment_retail_webview);
      sKeys.put("layout/fragment_saved_searches_0", R.layout.fragment_saved_searches);
      sKeys.put("layout/fragment_selection_in_progress_0", R.layout.fragment_selection_in_progress);
      sKeys.put("layout/fragment_sellprocess_details_0", R.layout.fragment_sellprocess_details);
      sKeys.put("layout/fragment_sellprocess_images_0", R.layout.fragment_sellprocess_images);
      sKeys.put("layout/fragment_sellprocess_images_generic_0", R.layout.fragment_sellprocess_images_generic);
      sKeys.put("layout/fragment_sellprocess_intro_0", R.layout.fragment_sellprocess_intro);
      sKeys.put("layout/fragment_sellprocess_noaccess_0", R.layout.fragment_sellprocess_noaccess);
      sKeys.put("layout/fragment_sellprocess_results_0", R.layout.fragment_sellprocess_results);
      sKeys.put("layout/fragment_shopping_cart_0", R.layout.fragment_shopping_cart);
      // This is the second, landscape key for fragment_shopping_cart, listed after the portrait
      // key, while fragment_register lists its landscape key first. HashMap does not keep
      // insertion order, so the difference has no effect on lookups.
      sKeys.put("layout-land/fragment_shopping_cart_0", R.layout.fragment_shopping_cart);
      sKeys.put("layout/fragment_signin_0", R.layout.fragment_signin);
      sKeys.put("layout/fragment_signin_v2_0", R.layout.fragment_signin_v2);
      sKeys.put("layout/fragment_user_account_info_0", R.layout.fragment_user_account_info);
      sKeys.put("layout/fragment_user_auction_bids_0", R.layout.fragment_user_auction_bids);
      sKeys.put("layout/fragment_userprofile_0", R.layout.fragment_userprofile);
      sKeys.put("layout/layout_add_credit_card_0", R.layout.layout_add_credit_card);
      sKeys.put("layout/layout_bid_lot_list_item_0", R.layout.layout_bid_lot_list_item);
      sKeys.put("layout/layout_buy_now_button_0", R.layout.layout_buy_now_button);
      sKeys.put("layout/layout_consignment_step_header_item_0", R.layout.layout_consignment_step_header_item);
      sKeys.put("layout/layout_consignment_steps_header_0", R.layout.layout_consignment_steps_header);
      sKeys.put("layout/layout_credit_card_item_0", R.layout.layout_credit_card_item);
      sKeys.put("layout/layout_edit_shipping_address_0", R.layout.layout_edit_shipping_address);
      sKeys.put("layout/layout_registration_step_header_item_0", R.layout.layout_registration_step_header_item);
      sKeys.put("layout/layout_registration_steps_header_0", R.layout.layout_registration_steps_header);
      sKeys.put("layout/layout_reset_password_0", R.layout.layout_reset_password);
      sKeys.put("layout/layout_user_account_info_0", R.layout.layout_user_account_info);
      sKeys.put("layout/list_item_cart_product_0", R.layout.list_item_cart_product);
      sKeys.put("layout/list_item_retail_product_0", R.layout.list_item_retail_product);
      sKeys.put("layout/menu_drawer_0", R.layout.menu_drawer);
      sKeys.put("layout/menu_drawer_premium_0", R.layout.menu_drawer_premium);
      sKeys.put("layout/row_calendar_event_0", R.layout.row_calendar_event);
      sKeys.put("layout/row_classicauction_item_0", R.layout.row_classicauction_item);
      sKeys.put("layout/row_classicauction_item_premium_0", R.layout.row_classicauction_item_premium);
      sKeys.put("layout/row_hybrid_lot_item_0", R.layout.row_hybrid_lot_item);
      sKeys.put("layout/row_item_shipping_preference_0", R.layout.row_item_shipping_preference);
      sKeys.put("layout/row_lot_item_0", R.layout.row_lot_item);
      sKeys.put("layout/row_lot_item_group_header_0", R.layout.row_lot_item_group_header);
      sKeys.put("layout/row_lot_item_header_0", R.layout.row_lot_item_header);
      sKeys.put("layout/row_lot_item_premium_0", R.layout.row_lot_item_premium);
      sKeys.put("layout/row_past_auction_item_0", R.layout.row_past_auction_item);
      sKeys.put("layout/view_address_fields_0", R.layout.view_address_fields);
      sKeys.put("layout/view_alternative_upcomings_and_retail_items_0", R.layout.view_alternative_upcomings_and_retail_items);
      sKeys.put("layout/view_auction_live_now_0", R.layout.view_auction_live_now);
      sKeys.put("layout/view_auctioninfo_footer_0", R.layout.view_auctioninfo_footer);
      sKeys.put("layout/view_bidder_registration_addcard_0", R.layout.view_bidder_registration_addcard);
      sKeys.put("layout/view_choice_mode_selection_bid_and_timer_container_0", R.layout.view_choice_mode_selection_bid_and_timer_container);
      sKeys.put("layout/view_choice_mode_selection_total_price_container_0", R.layout.view_choice_mode_selection_total_price_container);
      sKeys.put("layout/view_empty_layout_0", R.layout.view_empty_layout);
      sKeys.put("layout/view_filter_viewmode_0", R.layout.view_filter_viewmode);
      sKeys.put("layout/view_groupdetails_lotlist_row_0", R.layout.view_groupdetails_lotlist_row);
      sKeys.put("layout/view_identification_references_0", R.layout.view_identification_references);
      sKeys.put("layout/view_item_artist_0", R.layout.view_item_artist);
      sKeys.put("layout/view_item_artist_premium_0", R.layout.view_item_artist_premium);
      sKeys.put("layout/view_item_bidder_registration_addcard_button_add_new_0", R.layout.view_item_bidder_registration_addcard_button_add_new);
      sKeys.put("layout/view_item_bidder_registration_button_next_0", R.layout.view_item_bidder_registration_button_next);
      sKeys.put("layout/view_item_creditcard_0", R.layout.view_item_creditcard);
      sKeys.put("layout/view_item_placebid_0", R.layout.view_item_placebid);
      sKeys.put("layout/view_item_placebid_premium_0", R.layout.view_item_placebid_premium);
      sKeys.put("layout/view_item_shipping_address_0", R.layout.view_item_shipping_address);
      sKeys.put("layout/view_item_user_information_0", R.layout.view_item_user_information);
      sKeys.put("layout/view_live_now_0", R.layout.view_live_now);
      sKeys.put("layout/view_max_spendable_0", R.layout.view_max_spendable);
      sKeys.put("layout/view_menu_item_alternative_0", R.layout.view_menu_item_alternative);
      sKeys.put("layout/view_overlay_jump_to_lot_0", R.layout.view_overlay_jump_to_lot);
      sKeys.put("layout/view_preferred_payment_method_0", R.layout.view_preferred_payment_method);
      sKeys.put("layout/view_profile_0", R.layout.view_profile);
      sKeys.put("layout/view_register_0", R.layout.view_register);
      sKeys.put("layout/view_sellprocess_contact_0", R.layout.view_sellprocess_contact);
      sKeys.put("layout/view_sellprocess_description_0", R.layout.view_sellprocess_description);
      sKeys.put("layout/view_sellprocess_dimensions_0", R.layout.view_sellprocess_dimensions);
      sKeys.put("layout/view_signin_0", R.layout.view_signin);
      sKeys.put("layout/view_signin_v2_0", R.layout.view_signin_v2);
      // This is the final entry; with the two landscape keys it brings the total to 122, matching
      // the capacity given above.
      sKeys.put("layout/view_time_left_0", R.layout.view_time_left);
    }
  }
}
