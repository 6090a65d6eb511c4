package com.fentazo.auctions.svc.node;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An auction's details, as the server sends them, pass through a parcel (an intent extra, saved state). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AuctionDetailEntryTest {

    @Test
    public void imagesAndVideosComeBackFromAParcel() {
        AuctionDetailEntry sent = new Gson().fromJson("{\"title\":\"Spring sale\","
                + "\"images\":[{\"index\":1,\"caption\":\"Front hall\"}],"
                + "\"youtube_videos\":[{\"video_id\":\"abc123\"}]}", AuctionDetailEntry.class);
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        AuctionDetailEntry got = AuctionDetailEntry.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("Front hall", got.getImages().get(0).getCaption());
        assertEquals("abc123", got.getYoutubeVideoEntries().get(0).getVideoId());
    }
}
