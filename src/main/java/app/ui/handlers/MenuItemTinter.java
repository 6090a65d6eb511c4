/*
 * Runnable that applies one text color to the action item views inside an ActionMenuView, usually
 * after the menu has been laid out.
 */
package app.ui.handlers;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;

/**
 * Set the text colour of the action menu item views
 */
public final class MenuItemTinter implements Runnable {
  public final ActionMenuView menuView;
  public final MenuItem menuItem;
  public final int textColor;

  public MenuItemTinter(ActionMenuView menuView, MenuItem menuItem, int textColor) {
    this.menuView = menuView;
    this.menuItem = menuItem;
    this.textColor = textColor;
  }

  @Override
  public final void run() {
    int index = 0;
    // The child count is read on every pass, so it reflects the current children of the menu view.
    while (index < menuView.getChildCount()) {
      final View view = menuView.getChildAt(index);
      // Only ActionMenuItemView children are recolored; any other child type is skipped and keeps
      // its current color.
      if (view instanceof ActionMenuItemView) {
        ActionMenuItemView itemView = (ActionMenuItemView) view;
        final SpannableString s = new SpannableString(menuItem.getTitle().toString());
        final int start = 0;
        final int end = s.length();
        final int flags = 0;
        s.setSpan(new StyleSpan(Typeface.BOLD), start, end, flags);

        itemView.setTextColor(textColor);
      }
      ++index;
    }
  }
}
