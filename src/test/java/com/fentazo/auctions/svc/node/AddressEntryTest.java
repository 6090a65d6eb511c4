package com.fentazo.auctions.svc.node;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A card's billing address, rebuilt from flat fields, is compared with the shipping address (the card editor's switch). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AddressEntryTest {

    @Test
    public void anAddressMissingSomeFieldsMatchesInEitherOrderWithOneHashCode() {
        AddressEntry card = new Gson().fromJson("{\"street_address\":\"1 Quay St\",\"postal_code\":\"02110\",\"country_code\":\"US\"}", AddressEntry.class);
        AddressEntry shipping = new Gson().fromJson("{\"address_name\":\"Home\",\"street_address\":\"1 Quay St\",\"locality\":\"Boston\","
                + "\"region\":\"MA\",\"postal_code\":\"02110\",\"country_code\":\"US\",\"type\":\"shipping\"}", AddressEntry.class);
        assertTrue(card.equals(shipping));
        assertTrue(shipping.equals(card));
        assertEquals(card.hashCode(), shipping.hashCode());
    }
}
