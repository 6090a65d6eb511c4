/*
 * Finds the cart menu item's action view and drives its badge text. bindMenu must run before
 * setBadgeCount, because the badge view is unset until then.
 */
package shop.cart.ui;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.fentazo.auctions.abcauctions.R;

/**
 * Handles displaying the number of items in the shopping cart as a badge
 */
public final class CartBadge {

    public View cartActionView;
    public TextView badgeView;

    public final void bindMenu(Menu menu) {
        MenuItem cartItem = menu.findItem(R.id.menu_shopping_cart);
        cartActionView = cartItem.getActionView();

        badgeView = (TextView) cartActionView.findViewById(R.id.shoppingCartBadge);
    }

    public final void setBadgeCount(int cartItemCount) {
        // Zero hides the badge. Any other count, negative included, is shown as plain text, so 3
        // displays as "3".
        if (cartItemCount == 0) {
            badgeView.setVisibility(View.GONE);
        } else {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText(cartItemCount + "");
        }
    }
}
