/*
 * Parses an auction-info extension from the pull parser into an AuctionInfo, stepping through
 * events until the closing auction tag. The text of each recognised child is copied into its
 * matching field. Starttime is turned into a long, while the prices, winner and status stay as
 * strings. Unknown elements fall through every branch and are simply stepped over, and nested end
 * tags other than auction do not stop the loop.
 */
package auction.xmpp;

import android.text.TextUtils;
import android.util.Log;

import com.fentazo.auctions.svc.XmppService;

import org.xmlpull.v1.XmlPullParser;

import auction.xmpp.model.AuctionInfo;

public class AuctionProvider implements org.jivesoftware.smack.provider.PacketExtensionProvider
{
    @Override
    public org.jivesoftware.smack.packet.PacketExtension parseExtension(XmlPullParser parser) throws Exception
    {
        AuctionInfo ai = new AuctionInfo();

        boolean done = false;
        while (!done)
        {
            int eventType = parser.next();

            if (eventType == XmlPullParser.START_TAG)
            {
                if (parser.getName().equals("auction"))
                {
                    //pass
                }
                else if (parser.getName().equals("starttime"))
                {
                    try
                    {
                        String value = parser.nextText();

                        // A blank starttime is stored as -1. Otherwise the untrimmed text is
                        // parsed, so a value such as " 12" throws NumberFormatException and is
                        // caught below.
                        if (TextUtils.isEmpty(value.trim()))
                            ai.startTime = -1;
                        else
                            ai.startTime = Long.valueOf(value);
                    }
                    catch (NumberFormatException nfe)
                    {
                        // On a bad number, startTime keeps its default of 0. Parsing then
                        // continues, because nextText has already moved past the element's text.
                        Log.e(XmppService.TAG, "Server provided the start-time in an unknown format.");
                    }
                }
                else if (parser.getName().equals("starting-price"))
                {
                    ai.startingPrice = parser.nextText();
                }
                else if (parser.getName().equals("winner"))
                {
                    ai.winner = parser.nextText();
                }
                else if (parser.getName().equals("winning-price"))
                {
                    ai.winningPrice = parser.nextText();
                }
                else if (parser.getName().equals("status"))
                {
                    ai.status = parser.nextText();
                }
            }
            else if (eventType == XmlPullParser.END_TAG)
            {
                // Only the end of auction stops the loop. endTime is not set anywhere in this
                // method, so it stays 0.
                if (parser.getName().equals("auction"))
                {
                    done = true;
                }
            }
        }
        return ai;
    }
}
