/*
 * Parses a bid extension into a Bid by stepping through pull-parser events until the closing bid
 * tag. It copies the user and amount texts and passes over elements it does not know.
 */
package auction.xmpp;

import org.xmlpull.v1.XmlPullParser;

import auction.xmpp.model.Bid;

public class BidProvider implements org.jivesoftware.smack.provider.PacketExtensionProvider
{
    @Override
    public org.jivesoftware.smack.packet.PacketExtension parseExtension(XmlPullParser parser) throws Exception
    {
        Bid b = new Bid();

        boolean done = false;
        while (!done)
        {
            int eventType = parser.next();

            if (eventType == XmlPullParser.START_TAG)
            {
                if (parser.getName().equals("bid"))
                {
                    //pass
                } else if (parser.getName().equals("user"))
                {
                    b.user = parser.nextText();
                } else if (parser.getName().equals("amount"))
                {
                    b.amount = parser.nextText();
                }
            } else if (eventType == XmlPullParser.END_TAG)
            {
                // Nested elements close under their own names, so only the end of bid stops the
                // loop. A child missing from the input leaves its field null.
                if (parser.getName().equals("bid"))
                {
                    done = true;
                }
            }
        }
        return b;
    }
}
