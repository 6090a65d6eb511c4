/*
 * Replaces the parent's inflation with a data-binding layout that receives the color manager, and
 * routes text and image calls to its own icon and label views. initViews runs from the parent's
 * constructor after init has read mText and mImageId, so it can hand both straight to the
 * overridden setters.
 */
package com.fentazo.auctions.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.StringUtil;

import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.databinding.ViewMenuItemAlternativeBinding;

public class MenuItemViewAlternative extends MenuItemView
{


  /**
   * No initializers here, so the values initViews assigns during the super constructor are not
   * reset once it returns.
   */
  private ImageView icon;
  private TextView label;

  public MenuItemViewAlternative(Context context)
  {

    super (context);
  }

  public MenuItemViewAlternative(Context context, AttributeSet attrs)
  {

    super(context, attrs);
  }

  public MenuItemViewAlternative(Context context, AttributeSet attrs, int defStyle)
  {

    super(context, attrs, defStyle);
  }


  @Override
  public void initViews()
  {
    ColorManager colorManager = StringUtil.getColorManager();
    ViewMenuItemAlternativeBinding binding = ViewMenuItemAlternativeBinding.inflate(LayoutInflater.from(getContext()), this, true);
    binding.setColorManager(colorManager);
    icon = binding.imgMenuItem;
    label = binding.lblMenuItem;

    // These resolve to the overrides below, which skip the parent's text transformation and the
    // tinting done in code.
    setText(mText);
    setImage(mImageId);
  }


  @Override
  public void setImage(int imageResource)
  {
    icon.setImageResource(imageResource);
  }


  @Override
  public void setText(int resId)
  {
    label.setText(resId);
  }

  @Override
  public void setText(String text)
  {
    label.setText(text);
  }

}
