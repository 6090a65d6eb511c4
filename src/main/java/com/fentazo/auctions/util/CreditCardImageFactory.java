/*
 * Sets a card-brand icon on an ImageView from the card's brand name, checked against four names; a
 * null or unmatched brand leaves the view's current image unchanged.
 */
package com.fentazo.auctions.util;

import android.widget.ImageView;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.CreditCardEntry;

public class CreditCardImageFactory {
    public static void setCreditCardImage(CreditCardEntry card, ImageView image) {
        String brand = card.getBrand();

        if (brand == null) {
            return;
        }

        // Lowercasing lets brand values in any letter case match the lowercase names below.
        brand = brand.toLowerCase();

        if ("visa".equals(brand)) {
            image.setImageResource(R.drawable.ic_visa);
        }
        if ("mastercard".equals(brand)) {
            image.setImageResource(R.drawable.ic_mastercard);
        }
        if ("amex".equals(brand)) {
            image.setImageResource(R.drawable.ic_amex);
        }
        if ("discover".equals(brand)) {
            image.setImageResource(R.drawable.ic_discover);
        }
    }
}
