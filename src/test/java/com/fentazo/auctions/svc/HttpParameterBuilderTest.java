/*
 * Writes an HttpParameterBuilder holding a search string and one extra parameter to a Parcel and
 * reads it back through CREATOR, checking that toMap returns both values under their keys.
 */
package com.fentazo.auctions.svc;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Search parameters travel between screens in a Parcel; the search string keeps its key. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpParameterBuilderTest {
    @Test
    public void searchParametersSurviveAParcel() {
        HttpParameterBuilder params = new HttpParameterBuilder();
        params.setSearchString("clock");
        params.put("order_by", "lot_number");
        Parcel parcel = Parcel.obtain();
        params.writeToParcel(parcel, 0);
        // The read position must be rewound to the start, or CREATOR would read past what was
        // written.
        parcel.setDataPosition(0);
        HttpParameterBuilder copy = HttpParameterBuilder.CREATOR.createFromParcel(parcel);
        assertEquals("clock", copy.toMap().get("q"));
        assertEquals("lot_number", copy.toMap().get("order_by"));
    }
}
