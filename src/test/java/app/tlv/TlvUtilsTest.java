package app.tlv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bbpos.audio.TlvNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

// The reader stack is a library nothing in the app calls, so it runs on a plain Application.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TlvUtilsTest {
    // 77 response template (two-byte length 81 98) holding CID, ATC, cryptogram and 128 bytes of
    // signed dynamic data (length 81 80), after the card number and expiry date.
    private static final String SDAD = repeat("AB", 128);
    private static final String CARD_RESPONSE = "5A084761739001010010" + "5F2403251231"
            + "778198" + "9F270180" + "9F36020001" + "9F26081122334455667788" + "9F4B8180" + SDAD;

    @Test
    public void cardResponseGivesTagsLengthsAndNestedTemplate() {
        List<TlvNode> nodes = TlvUtils.findHexTagList(CARD_RESPONSE);
        assertEquals(3, nodes.size());
        assertEquals("4761739001010010", TlvUtils.findTagBinary(nodes, "5A").value);
        assertEquals("251231", TlvUtils.findTagBinary(nodes, "5f24").value);
        TlvNode template = TlvUtils.findTagBinary(nodes, "77");
        assertTrue(template.constructed);
        assertEquals(4, template.children.size());
        assertEquals("1122334455667788", TlvUtils.findTagRecursive(nodes, "9F26").value);
        TlvNode sdad = TlvUtils.findTagRecursive(nodes, "9F4B");
        assertEquals("8180", sdad.path);
        assertEquals(SDAD, sdad.value);
        // the CAPK loader writes lengths the same way
        assertEquals("8198", TlvUtils.toEvenHexLength(0x98));
        assertEquals("05", TlvUtils.toEvenHexLength(5));
    }

    @Test
    public void truncatedResponseKeepsWhatParsedAndBadHexGivesNull() {
        List<TlvNode> nodes = TlvUtils.findHexTagList("5F2403251231" + "5A08476173");
        assertEquals(1, nodes.size());
        assertEquals("5F24", nodes.get(0).tag);
        assertNull(TlvUtils.findTagRecursive(nodes, "5A"));
        assertNull(TlvUtils.findHexTagList("5A0Z"));
    }

    private static String repeat(String s, int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(s);
        }
        return b.toString();
    }
}
