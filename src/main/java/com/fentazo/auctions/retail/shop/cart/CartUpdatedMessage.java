/*
 * Event describing one change to the cart: which kind of change and, optionally, the affected
 * position and product. The action is fixed at construction, while position and product are public
 * mutable fields that the sender fills in afterwards. Equality and hashing cover all three fields.
 */
package com.fentazo.auctions.retail.shop.cart;

import com.fentazo.auctions.retail.entities.RetailProductDetails;

public class CartUpdatedMessage {

    public enum Action {
        ADDED, REMOVED, CLEARED, QUANTITY_CHANGED
    }

    /**
     * Final and set only by the constructor; hashCode calls action.hashCode(), so a message built
     * with a null action cannot be hashed.
     */
    public final Action action;
    /**
     * Left at 0 unless the sender assigns it, so CLEARED messages and messages for the first
     * position compare alike on this field.
     */
    public int position;
    /**
     * Stays null unless the sender sets it; equals and hashCode treat null as a valid value.
     */
    public RetailProductDetails retailProductDetails;

    public CartUpdatedMessage(Action action) {
        this.action = action;
    }

    /**
     * Final, so subclasses cannot change it; the getClass check also makes an instance never equal
     * to a subclass instance.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CartUpdatedMessage that = (CartUpdatedMessage) o;

        if (position != that.position) return false;
        if (action != that.action) return false;
        return retailProductDetails != null ? retailProductDetails.equals(that.retailProductDetails) : that.retailProductDetails == null;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier hash in the same field order as equals, so equal messages always
        // produce equal hashes.
        int result = action.hashCode();
        result = 31 * result + position;
        result = 31 * result + (retailProductDetails != null ? retailProductDetails.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "CartUpdatedMessage{" +
                "action=" + action +
                ", position=" + position +
                ", retailProductDetails=" + retailProductDetails +
                '}';
    }

}
