/*
 * Abstract base for activities that share one toolbar layout. onCreate binds the color manager,
 * installs the toolbar as the support action bar and places the subclass screen into root_content,
 * either through the subclass's own data binding or by inflating the getContentView() layout. With
 * the white color theme it switches the toolbar theme and popup theme.
 */
package com.fentazo.auctions.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import app.util.StringUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.databinding.ActivityToolbarBinding;
import com.fentazo.auctions.util.BaseActivity;
import com.braintreepayments.api.BraintreeFragment;

public abstract class ToolbarActivity extends BaseActivity {

    private Toolbar mToolbar;
    private Toolbar toolbar;
    public BraintreeFragment braintreeFragment;

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ColorManager colorManager = StringUtil.getColorManager();
        final ActivityToolbarBinding binding  = DataBindingUtil.setContentView(
                this,
                R.layout.activity_toolbar);
        binding.setColorManager(colorManager);

        // The found toolbar is what getToolbar() returns; it is set as the action bar only when
        // the layout contains it.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null)
        {
            setSupportActionBar(toolbar);
        }

        final ViewGroup rootContent = (ViewGroup) findViewById(R.id.root_content);
        // When useDataBinding returns false, the layout id from getContentView() is inflated into
        // the root container.
        if (!useDataBinding(rootContent)) {
            View.inflate(this, getContentView(), rootContent);
        }

        if (colorManager.isUsingWhiteTheme()) {
            getToolbar().getContext().setTheme(R.style.AppTheme_Toolbar_White);
            getToolbar().setPopupTheme(R.style.AppTheme_Toolbar_White_Popup);
        }

        setDarkBackArrow();
    }

    @LayoutRes
    public abstract int getContentView();

    /**
     * GONE collapses the toolbar's space. The field is assigned in onCreate, so call this only
     * afterwards.
     */
    public void setToolbarVisible(boolean visible) {
        toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
