/*
 * Binds one view model of identification and bank reference fields to a layout, both ways. Each of
 * nine text fields appears in two views: a TextView in the mboundView12 to mboundView20 slots and
 * an EditText passed to the base class. Each field has its own InverseBindingListener that writes
 * typed text back to the view model setter. Setters and onChangeViewModel record what changed as
 * bits in mDirtyFlags, and executeBindings later takes those bits under the object lock and
 * updates only the affected views. The editMode flag picks which of two containers is visible, and
 * a color manager is applied to all eighteen text views.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.adapters.ButtonBindingAdapters;

import com.fentazo.auctions.abcauctions.R;

/**
 * Pairs each view model field with a display view and an edit view, so one value always has to
 * reach two widgets. mDirtyFlags uses bit 0x1 for the view model, 0x2 for the color manager, 0x4
 * to 0x800 for editMode and the nine text fields in the order onChangeViewModel lists them, and
 * 0x1000 for a full rebind. Every text field mask in executeBindings combines its own bit with 0x1
 * and 0x1000.
 */
public class ViewIdentificationReferencesBindingImpl extends ViewIdentificationReferencesBinding  {

    /**
     * This layout has no included sub-bindings, so null is passed to mapBindings as the include
     * table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that carry an id but no binding expression, so that mapBindings can still place
     * them in the slot array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts the view with this id in slot 21 of the 22-slot array. The private constructor
        // passes that slot to the base class as its first TextView.
        sViewsWithIds.put(R.id.account_info_edit_identification_references, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Container whose visibility follows editMode: VISIBLE when editMode is true and GONE
     * otherwise, set in executeBindings under mask 0x1005.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Container with the opposite visibility to mboundView1, shown only while editMode is false,
     * so exactly one of the two is visible after each bind.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    /**
     * Display view for the drivers license state. It shares dirty bit 0x8 with
     * txtDriversLicenseState, so both always get the same text.
     */
    @NonNull
    private final android.widget.TextView mboundView12;
        /**
         * Fires through the text watcher that executeBindings attaches when the 0x1000 bit is set.
         * It reads the view's current text as a String and hands it to the view model, so this
         * display view can also write back.
         */
        private androidx.databinding.InverseBindingListener mboundView12androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                 // Inverse of viewModel.getDriversLicenseState()
                 //         is viewModel.setDriversLicenseState((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView12);
                // viewModel
                com.fentazo.auctions.ui.widget.IdentificationReferencesView.IdentificationReferencesViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Reads mViewModel into a local only once, so the check and the setter call use
                // the same reference even if setViewModel runs in between.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no view model bound, the typed text is not stored anywhere. The view keeps
                // it only until a rebind writes a null text into it.
                if (viewModelJavaLangObjectNull) {




                    // If the view model then reports field 10, onChangeViewModel sets bit 0x8 and
                    // the next executeBindings copies this value into txtDriversLicenseState.
                    // TextViewBindingAdapter.setText leaves a view alone when the text is
                    // unchanged, which keeps the round trip from repeating.
                    viewModel.setDriversLicenseState(callbackArg_0);
                }
            }
        };
    /**
     * Display view for the passport country, refreshed together with txtPassportCountry under mask
     * 0x1011.
     */
    @NonNull
    private final android.widget.TextView mboundView13;
        /**
         * Writes this view's text to setPassportCountry. A view model change for field 14 comes
         * back as bit 0x10.
         */
        private androidx.databinding.InverseBindingListener mboundView13androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                 // Inverse of viewModel.getPassportCountry()
                 //         is viewModel.setPassportCountry((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView13);
                // viewModel
                com.fentazo.auctions.ui.widget.IdentificationReferencesView.IdentificationReferencesViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setPassportCountry(callbackArg_0);
                }
            }
        };
    /**
     * Display view for the dealers license state, refreshed with txtDealersLicenseState under mask
     * 0x1021.
     */
    @NonNull
    private final android.widget.TextView mboundView14;
        /**
         * Writes this view's text to setDealersLicenseState. The read direction uses field 9 and
         * bit 0x20.
         */
        private androidx.databinding.InverseBindingListener mboundView14androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                 // Inverse of viewModel.getDealersLicenseState()
                 //         is viewModel.setDealersLicenseState((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView14);
                // viewModel
                com.fentazo.auctions.ui.widget.IdentificationReferencesView.IdentificationReferencesViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setDealersLicenseState(callbackArg_0);
                }
            }
        };
    /**
     * Display view for the resale permit, refreshed with txtResalePermit under mask 0x1041.
     */
    @NonNull
    private final android.widget.TextView mboundView15;
        /**
         * Writes this view's text to setResalePermit. The read direction uses field 17 and bit
         * 0x40.
         */
        private androidx.databinding.InverseBindingListener mboundView15androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                 // Inverse of viewModel.getResalePermit()
                 //         is viewModel.setResalePermit((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView15);
                // viewModel
                com.fentazo.auctions.ui.widget.IdentificationReferencesView.IdentificationReferencesViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setResalePermit(callbackArg_0);
                }
            }
        };
    /**
     * Display view for the bank name, refreshed with txtBankName under mask 0x1081.
     */
    @NonNull
    private final android.widget.TextView mboundView16;
        /**
         * Writes this view's text to setBankName. The read direction uses field 3 and bit 0x80.
         */
        private androidx.databinding.InverseBindingListener mboundView16androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                 // Inverse of viewModel.getBankName()
                 //         is viewModel.setBankName((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView16);
                // viewModel
                com.fentazo.auctions.ui.widget.IdentificationReferencesView.IdentificationReferencesViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setBankName(callbackArg_0);
                }
            }
        };
    /**
     * Display view for the bank address, refreshed with txtBankAddress under mask 0x1101.
     */
    @NonNull
    private final android.widget.TextView mboundView17;
        /**
         * Writes this view's text to setBankAddress. The read direction uses field 1 and bit
         * 0x100.
         */
        private androidx.databinding.InverseBindingListener mboundView17androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                 // Inverse of viewModel.getBankAddress()
                 //         is viewModel.setBankAddress((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView17);
                // viewModel
                com.fentazo.auctions.ui.widget.IdentificationReferencesView.IdentificationReferencesViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setBankAddress(callbackArg_0);
                }
            }
        };
    /**
     * Display view for the bank phone, refreshed with txtBankPhone under mask 0x1201.
     */
    @NonNull
    private final android.widget.TextView mboundView18;
        /**
         * Writes this view's text to setBankPhone. The read direction uses field 4 and bit 0x200.
         */
        private androidx.databinding.InverseBindingListener mboundView18androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                 // Inverse of viewModel.getBankPhone()
                 //         is viewModel.setBankPhone((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView18);
                // viewModel
                com.fentazo.auctions.ui.widget.IdentificationReferencesView.IdentificationReferencesViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setBankPhone(callbackArg_0);
                }
            }
        };
    /**
     * Display view for the bank contact name, refreshed with txtContactName under mask 0x1401.
     */
    @NonNull
    private final android.widget.TextView mboundView19;
        /**
         * Writes this view's text to setBankContactName. The read direction uses field 2 and bit
         * 0x400.
         */
        private androidx.databinding.InverseBindingListener mboundView19androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                 // Inverse of viewModel.getBankContactName()
                 //         is viewModel.setBankContactName((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView19);
                // viewModel
                com.fentazo.auctions.ui.widget.IdentificationReferencesView.IdentificationReferencesViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setBankContactName(callbackArg_0);
                }
            }
        };
    /**
     * Display view for the requested bidding limit. The value is a String throughout, so nothing
     * here checks that it is numeric.
     */
    @NonNull
    private final android.widget.TextView mboundView20;
        /**
         * Writes this view's text to setRequestedBiddingLimit without parsing it. The read
         * direction uses field 16 and bit 0x800.
         */
        private androidx.databinding.InverseBindingListener mboundView20androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                 // Inverse of viewModel.getRequestedBiddingLimit()
                 //         is viewModel.setRequestedBiddingLimit((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView20);
                // viewModel
                com.fentazo.auctions.ui.widget.IdentificationReferencesView.IdentificationReferencesViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setRequestedBiddingLimit(callbackArg_0);
                }
            }
        };
        /**
         * Edit-view counterpart of mboundView17's listener, calling the same setBankAddress.
         * Whichever of the two views changes last sets the stored value.
         */
        private androidx.databinding.InverseBindingListener txtBankAddressandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                 // Inverse of viewModel.getBankAddress()
                 //         is viewModel.setBankAddress((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(txtBankAddress);
                // viewModel
                com.fentazo.auctions.ui.widget.IdentificationReferencesView.IdentificationReferencesViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setBankAddress(callbackArg_0);
                }
            }
        };
        /**
         * Edit-view listener for the bank name, sharing setBankName with the mboundView16
         * listener.
         */
        private androidx.databinding.InverseBindingListener txtBankNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                 // Inverse of viewModel.getBankName()
                 //         is viewModel.setBankName((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(txtBankName);
                // viewModel
                com.fentazo.auctions.ui.widget.IdentificationReferencesView.IdentificationReferencesViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setBankName(callbackArg_0);
                }
            }
        };
        /**
         * Edit-view listener for the bank phone, sharing setBankPhone with the mboundView18
         * listener.
         */
        private androidx.databinding.InverseBindingListener txtBankPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                 // Inverse of viewModel.getBankPhone()
                 //         is viewModel.setBankPhone((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(txtBankPhone);
                // viewModel
                com.fentazo.auctions.ui.widget.IdentificationReferencesView.IdentificationReferencesViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setBankPhone(callbackArg_0);
                }
            }
        };
        /**
         * Edit-view listener for the contact name. It feeds setBankContactName, the same setter
         * the mboundView19 listener uses.
         */
        private androidx.databinding.InverseBindingListener txtContactNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                 // Inverse of viewModel.getBankContactName()
                 //         is viewModel.setBankContactName((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(txtContactName);
                // viewModel
                com.fentazo.auctions.ui.widget.IdentificationReferencesView.IdentificationReferencesViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setBankContactName(callbackArg_0);
                }
            }
        };
        /**
         * Edit-view listener for the dealers license state, sharing setDealersLicenseState with
         * the mboundView14 listener.
         */
        private androidx.databinding.InverseBindingListener txtDealersLicenseStateandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                 // Inverse of viewModel.getDealersLicenseState()
                 //         is viewModel.setDealersLicenseState((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(txtDealersLicenseState);
                // viewModel
                com.fentazo.auctions.ui.widget.IdentificationReferencesView.IdentificationReferencesViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setDealersLicenseState(callbackArg_0);
                }
            }
        };
        /**
         * Edit-view listener for the drivers license state, sharing setDriversLicenseState with
         * the mboundView12 listener.
         */
        private androidx.databinding.InverseBindingListener txtDriversLicenseStateandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                 // Inverse of viewModel.getDriversLicenseState()
                 //         is viewModel.setDriversLicenseState((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(txtDriversLicenseState);
                // viewModel
                com.fentazo.auctions.ui.widget.IdentificationReferencesView.IdentificationReferencesViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setDriversLicenseState(callbackArg_0);
                }
            }
        };
        /**
         * Edit-view listener for the passport country, sharing setPassportCountry with the
         * mboundView13 listener.
         */
        private androidx.databinding.InverseBindingListener txtPassportCountryandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                 // Inverse of viewModel.getPassportCountry()
                 //         is viewModel.setPassportCountry((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(txtPassportCountry);
                // viewModel
                com.fentazo.auctions.ui.widget.IdentificationReferencesView.IdentificationReferencesViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setPassportCountry(callbackArg_0);
                }
            }
        };
        /**
         * Edit-view listener for the requested bidding limit, sharing setRequestedBiddingLimit
         * with the mboundView20 listener.
         */
        private androidx.databinding.InverseBindingListener txtRequestedBiddingLimitandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                 // Inverse of viewModel.getRequestedBiddingLimit()
                 //         is viewModel.setRequestedBiddingLimit((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(txtRequestedBiddingLimit);
                // viewModel
                com.fentazo.auctions.ui.widget.IdentificationReferencesView.IdentificationReferencesViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setRequestedBiddingLimit(callbackArg_0);
                }
            }
        };
        /**
         * Edit-view listener for the resale permit, sharing setResalePermit with the mboundView15
         * listener.
         */
        private androidx.databinding.InverseBindingListener txtResalePermitandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                 // Inverse of viewModel.getResalePermit()
                 //         is viewModel.setResalePermit((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(txtResalePermit);
                // viewModel
                com.fentazo.auctions.ui.widget.IdentificationReferencesView.IdentificationReferencesViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setResalePermit(callbackArg_0);
                }
            }
        };

    /**
     * mapBindings walks the inflated tree under root and fills a 22-slot array by binding index,
     * using sViewsWithIds for the one view found by id. The array is then handed to the private
     * constructor.
     */
    public ViewIdentificationReferencesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ViewIdentificationReferencesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; it matches the single updateRegistration
        // slot 0 used by setViewModel. The EditTexts in slots 2 to 10 go to the base class, which
        // makes them reachable as the txt fields used below.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[21]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[5]
            );
        // Each cast assumes the layout put the expected widget type in that slot; a different type
        // throws ClassCastException. Clearing the tag removes the marker that mapping used to
        // locate the view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        // These fields were filled by the base constructor from the slots passed in super, so
        // their tags can be cleared here as well.
        this.txtBankAddress.setTag(null);
        this.txtBankName.setTag(null);
        this.txtBankPhone.setTag(null);
        this.txtContactName.setTag(null);
        this.txtDealersLicenseState.setTag(null);
        this.txtDriversLicenseState.setTag(null);
        this.txtPassportCountry.setTag(null);
        this.txtRequestedBiddingLimit.setTag(null);
        this.txtResalePermit.setTag(null);
        // Links the root view to this binding object so it can be looked up from the view.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x1000. This guarantees the
        // first executeBindings attaches the text watchers and reads every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any bits already pending are dropped; 0x1000 alone
                // is enough because every mask in executeBindings includes it.
                mDirtyFlags = 0x1000L;
        }
        // Only schedules the work; the views change when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including just the color manager bit 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts as true, so only the final else branch reports an unknown id.
        boolean variableSet = true;
            // 19: viewModel
            if (19 == variableId) {
                // 19 is the id used for the viewModel variable, and the same number is passed to
                // notifyPropertyChanged in setViewModel. A value of another type fails the cast
                // with ClassCastException.
                setViewModel((com.fentazo.auctions.ui.widget.IdentificationReferencesView.IdentificationReferencesViewModel) variable);
            }
            // 7: colorManager
            else if (7 == variableId) {
                // 7 is the colorManager variable id, also used by setColorManager when it
                // notifies.
                setColorManager((com.fentazo.auctions.automation.ColorManager) variable);
            }
            else {
                // Any other id leaves both variables untouched and returns false, so a caller can
                // tell the variable does not belong to this layout.
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fentazo.auctions.ui.widget.IdentificationReferencesView.IdentificationReferencesViewModel ViewModel) {
        // Registers the new view model as observed local field 0, so its property changes reach
        // onFieldChange with localFieldId 0. This must come before the assignment so notifications
        // follow the object now stored.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every view model mask (0x1005, 0x1009 through 0x1801), so a new or
            // null view model refreshes visibility and all nine fields. It does not refresh
            // colors.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        // Requests one pass; several setter calls before it runs are merged into a single
        // executeBindings.
        super.requestRebind();
    }
    @Override
    public void setColorManager(@Nullable com.fentazo.auctions.automation.ColorManager ColorManager) {
        // The color manager is not registered for observation, so only calling this setter again
        // re-applies colors.
        this.mColorManager = ColorManager;
        synchronized(this) {
            // Bit 0x2 is checked by the colors block at mask 0x1002 and is left out of the 0x1ffd
            // read mask, so a color-only change reads nothing from the view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, registered by setViewModel; any other id returns false.
        switch (localFieldId) {
            case 0 :
                // Gets the observed object and the changed property id from the base class, and
                // returns whether a rebind is needed.
                return onChangeViewModel((com.fentazo.auctions.ui.widget.IdentificationReferencesView.IdentificationReferencesViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.fentazo.auctions.ui.widget.IdentificationReferencesView.IdentificationReferencesViewModel ViewModel, int fieldId) {
        // whole view model
        if (fieldId == 0) {
            // Field id 0 means the whole view model changed, so bit 0x1 is set. That bit refreshes
            // every field, as a new view model would.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // editMode
        else if (fieldId == 11) {
            // editMode gets bit 0x4. For example, mDirtyFlags 0x4 & 0x1005 is nonzero, so the
            // visibility block reruns while the text blocks skip, since 0x4 & 0x1009 is 0.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // driversLicenseState
        else if (fieldId == 10) {
            // driversLicenseState (field 10) maps to bit 0x8, matched by mask 0x1009.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // passportCountry
        else if (fieldId == 14) {
            // passportCountry (field 14) maps to bit 0x10, matched by mask 0x1011.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // dealersLicenseState
        else if (fieldId == 9) {
            // dealersLicenseState (field 9) maps to 0x20 and resalePermit (field 17) maps to 0x40,
            // so the bit order differs from the field id order.
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // resalePermit
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // bankName
        else if (fieldId == 3) {
            // bankName (field 3) maps to 0x80, bankAddress (field 1) to 0x100, bankPhone (field 4)
            // to 0x200 and bankContactName (field 2) to 0x400.
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // bankAddress
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // bankPhone
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // bankContactName
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // requestedBiddingLimit
        else if (fieldId == 16) {
            // requestedBiddingLimit (field 16) takes 0x800, the highest per-field bit just below
            // the full-rebind bit 0x1000.
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // Property ids not handled here do not mark anything dirty and return false, so no rebind
        // follows.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a copy and clears the shared flags under the lock that the setters and
        // onChangeViewModel use. A change that arrives while views are updating sets fresh bits
        // for a later pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelEditModeViewVISIBLEViewGONE = 0;
        int viewModelEditModeViewGONEViewVISIBLE = 0;
        // Defaults used when no view model is bound: editMode reads as false and every text as
        // null.
        boolean viewModelEditMode = false;
        java.lang.String viewModelBankPhone = null;
        // Reads mViewModel and mColorManager once into locals, so the whole pass works on one
        // consistent pair.
        com.fentazo.auctions.ui.widget.IdentificationReferencesView.IdentificationReferencesViewModel viewModel = mViewModel;
        java.lang.String viewModelPassportCountry = null;
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;
        java.lang.String viewModelDriversLicenseState = null;
        java.lang.String viewModelDealersLicenseState = null;
        java.lang.String viewModelBankName = null;
        java.lang.String viewModelResalePermit = null;
        java.lang.String viewModelRequestedBiddingLimit = null;
        java.lang.String viewModelBankContactName = null;
        java.lang.String viewModelBankAddress = null;

        // 0x1ffd is every bit from 0x1 to 0x1000 except the color bit 0x2. When only the color
        // manager changed, no getter on the view model is called.
        if ((dirtyFlags & 0x1ffdL) != 0) {


            // 0x1005 combines full rebind, view model and editMode. With a null view model,
            // editMode stays false.
            if ((dirtyFlags & 0x1005L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isEditMode()
                        viewModelEditMode = viewModel.isEditMode();
                    }

                if((dirtyFlags & 0x1005L) != 0) {
                    if(viewModelEditMode) {
                            dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x8000L;
                    }
                }

                    // edit mode shows the editable fields and hides the read-only ones
                    viewModelEditModeViewVISIBLEViewGONE = (viewModelEditMode ? (View.VISIBLE) : (View.GONE));
                    // Example: editMode true gives VISIBLE (0) to the first and GONE (8) to the
                    // second; false swaps them, so exactly one container shows.
                    viewModelEditModeViewGONEViewVISIBLE = (viewModelEditMode ? (View.GONE) : (View.VISIBLE));
            }
            // 0x1201 is bankPhone (0x200) plus view model (0x1) plus full rebind (0x1000). For
            // example, a bankPhone-only change (0x200) enters here and skips the passport read,
            // since 0x200 & 0x1011 is 0.
            if ((dirtyFlags & 0x1201L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getBankPhone()
                        viewModelBankPhone = viewModel.getBankPhone();
                    }
            }
            // Passport read under 0x1011, matching the write block that fills mboundView13 and
            // txtPassportCountry.
            if ((dirtyFlags & 0x1011L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPassportCountry()
                        viewModelPassportCountry = viewModel.getPassportCountry();
                    }
            }


            // Drivers license read under 0x1009. Each getter runs only when its own mask matches,
            // and the write block uses the same mask, so a value left at null by a skipped read is
            // never written.
            if ((dirtyFlags & 0x1009L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDriversLicenseState()
                        viewModelDriversLicenseState = viewModel.getDriversLicenseState();
                    }
            }
            // Dealers license read under 0x1021.
            if ((dirtyFlags & 0x1021L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDealersLicenseState()
                        viewModelDealersLicenseState = viewModel.getDealersLicenseState();
                    }
            }
            // Bank name read under 0x1081.
            if ((dirtyFlags & 0x1081L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getBankName()
                        viewModelBankName = viewModel.getBankName();
                    }
            }
            // Resale permit read under 0x1041.
            if ((dirtyFlags & 0x1041L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getResalePermit()
                        viewModelResalePermit = viewModel.getResalePermit();
                    }
            }


            // Requested bidding limit read under 0x1801.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getRequestedBiddingLimit()
                        viewModelRequestedBiddingLimit = viewModel.getRequestedBiddingLimit();
                    }
            }
            // Contact name read under 0x1401.
            if ((dirtyFlags & 0x1401L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getBankContactName()
                        viewModelBankContactName = viewModel.getBankContactName();
                    }
            }
            // Bank address read under 0x1101.
            if ((dirtyFlags & 0x1101L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getBankAddress()
                        viewModelBankAddress = viewModel.getBankAddress();
                    }
            }
        }
        // Applies the two visibilities only when editMode, the view model or a full rebind is
        // dirty.
        if ((dirtyFlags & 0x1005L) != 0) {

            this.mboundView1.setVisibility(viewModelEditModeViewVISIBLEViewGONE);
            this.mboundView11.setVisibility(viewModelEditModeViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1009L) != 0) {

            // The same value goes to both views, so the display and edit views for a field match
            // after each pass. A null value gives both a null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelDriversLicenseState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDriversLicenseState, viewModelDriversLicenseState);
        }
        // Runs on a color manager change or a full rebind, including a null manager.
        if ((dirtyFlags & 0x1002L) != 0) {

            // Passes each of the eighteen text views with the current manager to
            // ButtonBindingAdapters.setEditTextColors, covering display and edit views alike.
            ButtonBindingAdapters.setEditTextColors(this.mboundView12, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.mboundView13, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.mboundView14, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.mboundView15, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.mboundView16, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.mboundView17, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.mboundView18, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.mboundView19, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.mboundView20, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.txtBankAddress, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.txtBankName, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.txtBankPhone, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.txtContactName, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.txtDealersLicenseState, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.txtDriversLicenseState, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.txtPassportCountry, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.txtRequestedBiddingLimit, colorManager);
            ButtonBindingAdapters.setEditTextColors(this.txtResalePermit, colorManager);
        }
        // Runs only for bit 0x1000, which invalidateAll sets, so each view gets its watcher on the
        // first pass after construction and after any later invalidateAll.
        if ((dirtyFlags & 0x1000L) != 0) {

            // Only the change listener argument is set; the other three callbacks are null. Text
            // edits then reach the matching InverseBindingListener above.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView12, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView12androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView13, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView13androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView14, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView14androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView15, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView15androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView16, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView16androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView17, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView17androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView18, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView18androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView19, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView19androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView20, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView20androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtBankAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, txtBankAddressandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtBankName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, txtBankNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtBankPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, txtBankPhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtContactName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, txtContactNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtDealersLicenseState, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, txtDealersLicenseStateandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtDriversLicenseState, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, txtDriversLicenseStateandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtPassportCountry, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, txtPassportCountryandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtRequestedBiddingLimit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, txtRequestedBiddingLimitandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtResalePermit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, txtResalePermitandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1011L) != 0) {

            // Passport value to both its views under 0x1011.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelPassportCountry);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPassportCountry, viewModelPassportCountry);
        }
        if ((dirtyFlags & 0x1021L) != 0) {

            // Dealers license value to both its views under 0x1021.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, viewModelDealersLicenseState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDealersLicenseState, viewModelDealersLicenseState);
        }
        if ((dirtyFlags & 0x1041L) != 0) {

            // Resale permit value to both its views under 0x1041.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, viewModelResalePermit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtResalePermit, viewModelResalePermit);
        }
        if ((dirtyFlags & 0x1081L) != 0) {

            // Bank name value to both its views under 0x1081.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, viewModelBankName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtBankName, viewModelBankName);
        }
        if ((dirtyFlags & 0x1101L) != 0) {

            // Bank address value to both its views under 0x1101.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, viewModelBankAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtBankAddress, viewModelBankAddress);
        }
        if ((dirtyFlags & 0x1201L) != 0) {

            // Bank phone value to both its views under 0x1201.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, viewModelBankPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtBankPhone, viewModelBankPhone);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            // Contact name value to both its views under 0x1401.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, viewModelBankContactName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtContactName, viewModelBankContactName);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            // Requested bidding limit to both its views under 0x1801. Text views are written after
            // the visibility block, so this order does not change which container shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, viewModelRequestedBiddingLimit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtRequestedBiddingLimit, viewModelRequestedBiddingLimit);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
