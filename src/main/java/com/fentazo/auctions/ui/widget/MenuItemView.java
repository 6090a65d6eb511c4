/*
 * Builds a menu row of an icon and a label from styled XML attributes, picks one of three layouts,
 * and colors it from the app's color manager and branding configuration. The three-argument
 * constructor, which the other two chain into, reads the image id and text in init before calling
 * initViews, which needs both values. initViews also assigns the view fields that setImage,
 * setText, setMenuTextColor and setViewLeftSelection write to, so those methods rely on initViews
 * having taken its colorManager branch. Clicks go to a listener kept in a private field and are
 * fired from the two dispatch overrides rather than by the platform's click handling.
 */
package com.fentazo.auctions.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.StringUtil;
import app.auction.ui.ThemeAttributes;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.ConfigurationManager;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;

public class MenuItemView extends RelativeLayout
{
  public int          mImageId;

  public ImageView    mMenuImageView;

  public TextView     mMenuTextView;

  public String       mText;

  private View        viewLeftSelection;
  /**
   * Held here instead of being passed to View.setOnClickListener, so only dispatchKeyEvent and
   * dispatchTouchEvent invoke it.
   */
  private View.OnClickListener listener;


  public MenuItemView(Context context)
  {
    this(context, null);
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event)
  {
    // Fires on release of D-pad center or Enter; the event is passed on to super whether or not
    // the listener ran.
    if (event.getAction() == KeyEvent.ACTION_UP &&
        (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
    {
      if (listener != null)
      {
        listener.onClick(this);
      }
    }

    return super.dispatchKeyEvent(event);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev)
  {
    // Any touch release reaching this view counts as a click, including one after the finger has
    // moved off the row; the event is still dispatched through super afterwards.
    if (ev.getAction() == MotionEvent.ACTION_UP)
    {
      if (listener != null)
      {
        listener.onClick(this);
      }
    }
    return super.dispatchTouchEvent(ev);
  }

  public MenuItemView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }


  public MenuItemView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init(context, attrs, defStyle);
    initViews();
  }

  public  void init(Context context, AttributeSet attrs, int defStyle)
  {
    // Index 0 of ThemeAttributes.ATTRS_FOURTH is read as the icon resource (0 when absent, which
    // later hides the icon) and index 1 as the label text (null when absent).
    TypedArray a = context.obtainStyledAttributes(attrs, ThemeAttributes.ATTRS_FOURTH, defStyle, 0);

    mImageId = a.getResourceId(0, 0);
    mText = a.getString(1);

    // Both values are copied out first because the TypedArray must not be used after recycle.
    a.recycle();
  }

  public void initViews()
  {
    ColorManager colorManager = StringUtil.getColorManager();
    ConfigurationManager mConfigurationManager = BaseApplication.getAppInstance().getBrandingController().getConfigurationManager();


    // Without a color manager nothing is inflated, and mMenuTextView, mMenuImageView and
    // viewLeftSelection stay null.
    if (colorManager != null)
    {
      int menuItemResourceId = R.layout.view_menu_item;

      // Precedence: the premium layout wins even under the white theme, the white theme gets the
      // dark variant, and anything else keeps the default layout.
      if (DefaultBuildRules.getInstance().hasPremiumLayout())
      {
        menuItemResourceId = R.layout.view_menu_item_premium;
      }
      else if (colorManager.isUsingWhiteTheme())
      {
        menuItemResourceId = R.layout.view_menu_item_dark;
      }

      inflate(getContext(), menuItemResourceId, this);

      mMenuTextView     = (TextView) findViewById(R.id.lblMenuItem);
      viewLeftSelection = findViewById(R.id.viewLeftSelection);


      // Upper-casing runs before both branding transformations, so they receive the upper-cased
      // string.
      if (mConfigurationManager.isMenuLabelUppercase())
      {
        mText     = mText.toUpperCase();
      }

      mMenuTextView.setText(BrandingController.transformArtistText(BrandingController.transformToHybridText(mText), mConfigurationManager.getTitleForArtist()));

      mMenuImageView = (ImageView) findViewById(R.id.imgMenuItem);
      // The build rule sets visibility first; a zero image id then hides the icon regardless of
      // that rule.
      mMenuImageView.setVisibility(DefaultBuildRules.getInstance().isMenuItemIconVisible() ? VISIBLE : GONE);
      if (mImageId == 0)
      {
        mMenuImageView.setVisibility(GONE);
      }
      else
      {

        // With identification references on, the artists icon is swapped for the make icon before
        // loading; other ids pass through unchanged.
        if (DefaultBuildRules.getInstance().isUsingIdentificationReferences() && mImageId == R.drawable.icon_menu_artists)
        {
          mImageId = R.drawable.icon_menu_make;
        }

        Drawable imageWrapped = ContextCompat.getDrawable(getContext(), mImageId);

        // The icon takes the same tint the label gets in the non-custom branch below, so both
        // match.
        imageWrapped.setTint(colorManager.getMenuDrawerItemTintColor());

        mMenuImageView.setImageDrawable(imageWrapped);
      }

      // When called from the constructor the view has no parent yet, so getRootView returns this
      // view and the color lands on the row itself; a custom background forces white with black
      // text instead of the drawer colors.
      if (DefaultBuildRules.getInstance().isUsingCustomMenuBackground())
      {
        getRootView().setBackgroundColor(getResources().getColor(R.color.white));
        mMenuTextView.setTextColor(getResources().getColor(R.color.black));
      }
      else
      {
        getRootView().setBackgroundColor(colorManager.getMenuDrawerBackgroundColor());
        mMenuTextView.setTextColor(colorManager.getMenuDrawerItemTintColor());
      }
    }
  }


  public void setImage(int imageResource)
  {
    // Loads and tints like initViews but skips the icon swap and the zero check, so imageResource
    // must be a real drawable id and mMenuImageView must already exist.
    ColorManager colorManager = StringUtil.getColorManager();

    Drawable imageWrapped = ContextCompat.getDrawable(getContext(), imageResource);

    imageWrapped.setTint(colorManager.getMenuDrawerItemTintColor());

    mMenuImageView.setImageDrawable(imageWrapped);
  }


  public void setText(int resId)
  {
    // Resource text is shown as-is, with no branding transformation.
    mMenuTextView.setText(resId);
  }

  public void setText(String text)
  {
    // Only the hybrid transformation runs here; unlike initViews, no upper-casing or artist-title
    // transform is applied.
    mMenuTextView.setText(BrandingController.transformToHybridText(text));
  }

  public void setMenuTextColor(int textColor)
  {
    mMenuTextView.setTextColor(textColor);
  }

  @Override
  public void setOnClickListener(View.OnClickListener listener)
  {
    // super.setOnClickListener is not called, so this neither makes the view clickable nor lets
    // the platform call the listener.
    this.listener = listener;
  }

  public void setViewLeftSelection(boolean visible)
  {
    // GONE also removes the marker's space from the RelativeLayout.
    viewLeftSelection.setVisibility(visible ? VISIBLE : GONE);
  }
}
