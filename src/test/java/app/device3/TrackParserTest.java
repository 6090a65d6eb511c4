package app.device3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The reader stack is a library nothing in the app calls, so it runs on a plain Application.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackParserTest {
    @Test
    public void swipedTrackOneGivesCardNumberAndName() {
        TrackParser parser = new TrackParser();
        assertTrue(parser.parseTrackOne("%B4111111111111111^DOE/JOHN M.MR^2512101000000000?".getBytes()));
        assertEquals("4111111111111111", parser.accountNumber);
        assertEquals("DOE", parser.lastName);
    }

    @Test
    public void trackOneWithoutStartSentinelGivesCardNumber() {
        TrackParser parser = new TrackParser();
        assertTrue(parser.parseTrackOne("B4111111111111111^DOE/JOHN M.MR^2512101000000000?".getBytes()));
        assertEquals("4111111111111111", parser.accountNumber);
        assertEquals("DOE", parser.lastName);
    }

    @Test
    public void trackWithTooShortCardNumberIsRefused() {
        TrackParser parser = new TrackParser();
        assertFalse(parser.parseTrackTwo(";12345678901=25121010000000?".getBytes()));
        assertFalse(parser.parseTrackOne("%B12345^DOE/JOHN^2512101000000000?".getBytes()));
    }
}
