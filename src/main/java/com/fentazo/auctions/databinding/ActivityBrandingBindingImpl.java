/*
 * Concrete binding for the branding screen that turns the view model's loading, error and reload
 * state into view updates. Changes are recorded as bits in mDirtyFlags: 0x1 for a new view model,
 * 0x4, 0x8 and 0x10 for observed fields, and 0x20 for a full invalidate. executeBindings takes and
 * clears those bits, then updates each view only when a bit it depends on is set. The progress bar
 * follows 0x25, the reload button 0x31 and 0x21, and the text 0x29.
 */
package com.fentazo.auctions.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fentazo.auctions.automation.ConfigurationManager;
import com.fentazo.auctions.ui.BrandingActivity;
import com.fentazo.auctions.ui.widget.BrandedProgressBar;

public class ActivityBrandingBindingImpl extends ActivityBrandingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Reused across rebinds; only the view model it points at is swapped.
     */
    private OnClickListenerImpl mBrandingViewModelOnReloadAndroidViewViewOnClickListener;

    // dirty flag
    private  long mDirtyFlags = -1;
    public ActivityBrandingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps four views from the inflated root: index 0 is the root layout, 1 the progress bar,
        // 2 the text and 3 the reload button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityBrandingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked, slot 0, for the observed view model.
        super(bindingComponent, root, 1
            , (Button) bindings[3]
            , (BrandedProgressBar) bindings[1]
            , (TextView) bindings[2]
            );
        this.btnReload.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts at -1; this replaces it with the invalidate-all bit, so the first
        // pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask that executeBindings checks, so each view is rebound.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a rebind has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids other than 8 and 5 are not handled here and report false to the caller.
        if (8 == variableId) {
            setConfigurationManager((ConfigurationManager) variable);
        }
        else if (5 == variableId) {
            setBrandingViewModel((BrandingActivity.BrandingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConfigurationManager(@Nullable ConfigurationManager configurationManager) {
        // Only stored: no dirty bit is set and executeBindings never reads it, so no view changes.
        this.mConfigurationManager = configurationManager;
    }

    @Override
    public void setBrandingViewModel(@Nullable BrandingActivity.BrandingViewModel BrandingViewModel) {
        // Registers the model as observable in slot 0 in place of any earlier one, so its property
        // changes reach onFieldChange.
        updateRegistration(0, BrandingViewModel);
        this.mBrandingViewModel = BrandingViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so every view that depends on the model is rebound.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBrandingViewModel((BrandingActivity.BrandingViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole model changed. Ids 15, 13 and 6 set the bits that refresh the
     * progress bar, the text and the reload button visibility. Other ids are ignored and return
     * false.
     */
    private boolean onChangeBrandingViewModel(BrandingActivity.BrandingViewModel brandingViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a change that arrives during this pass
            // sets new bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BrandingActivity.BrandingViewModel brandingViewModel = mBrandingViewModel;
        int brandingViewModelLoadingViewVISIBLEViewGONE = 0;
        int brandingViewModelHasErrorViewVISIBLEViewGONE;
        String brandingViewModelErrorMessage;
        OnClickListenerImpl brandingViewModelOnReloadListener;

        // 0x3d joins every view-model bit with 0x20; if none is set, values fall back to defaults
        // and no view is touched below.
        if ((dirtyFlags & 0x3dL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                boolean brandingViewModelHasError;
                // A null model counts as no error, so the reload button is hidden.
                if (brandingViewModel != null) {
                    // read brandingViewModel.hasError
                    brandingViewModelHasError = brandingViewModel.hasError;
                }
                else {
                    brandingViewModelHasError = false;
                }
                if((dirtyFlags & 0x31L) != 0) {
                    if(brandingViewModelHasError) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // the reload button is shown only when there is an error
                brandingViewModelHasErrorViewVISIBLEViewGONE = brandingViewModelHasError ? View.VISIBLE : View.GONE;
            }
            else {
                brandingViewModelHasErrorViewVISIBLEViewGONE = 0;
            }
            // With no model the listener is null, which removes any click handler from the button.
            if ((dirtyFlags & 0x21L) != 0 && brandingViewModel != null) {
                OnClickListenerImpl listener = this.mBrandingViewModelOnReloadAndroidViewViewOnClickListener;
                if (listener == null) {
                    listener = new OnClickListenerImpl();
                    this.mBrandingViewModelOnReloadAndroidViewViewOnClickListener = listener;
                }
                brandingViewModelOnReloadListener = listener.setValue(brandingViewModel);
            }
            else {
                brandingViewModelOnReloadListener = null;
            }
            if ((dirtyFlags & 0x25L) != 0) {
                boolean brandingViewModelLoading;
                if (brandingViewModel != null) {
                    // read brandingViewModel.loading
                    brandingViewModelLoading = brandingViewModel.loading;
                }
                else {
                    brandingViewModelLoading = false;
                }
                if((dirtyFlags & 0x25L) != 0) {
                    if(brandingViewModelLoading) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // Visibility stays at its initial 0, View.VISIBLE, while loading; when loading is
                // false it becomes GONE.
                if (!brandingViewModelLoading) {
                    brandingViewModelLoadingViewVISIBLEViewGONE = View.GONE;
                }
            }
            // read (brandingViewModel) != null ? brandingViewModel.errorMessage : null
            brandingViewModelErrorMessage = ((dirtyFlags & 0x29L) != 0 && brandingViewModel != null) ? brandingViewModel.errorMessage : null;
        }
        else {
            brandingViewModelErrorMessage = null;
            brandingViewModelHasErrorViewVISIBLEViewGONE = 0;
            brandingViewModelLoadingViewVISIBLEViewGONE = 0;
            brandingViewModelOnReloadListener = null;
        }
        // batch finished
        if ((dirtyFlags & 0x21L) != 0) {
            this.btnReload.setOnClickListener(brandingViewModelOnReloadListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.btnReload.setVisibility(brandingViewModelHasErrorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.progressBar.setVisibility(brandingViewModelLoadingViewVISIBLEViewGONE);
        }
        // The text is set to null when the model is null.
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.textView, brandingViewModelErrorMessage);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model whose reset runs on click; setValue replaces it on each rebind.
         */
        private BrandingActivity.BrandingViewModel value;
        public OnClickListenerImpl setValue(BrandingActivity.BrandingViewModel value) {
            this.value = value;
            // Returns null for a null model, so the caller sets no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.reset();
        }
    }
}
