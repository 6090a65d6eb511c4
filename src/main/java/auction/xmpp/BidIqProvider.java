/*
 * Parses a bid IQ payload into a BidIq. It reads forward until the closing bid tag, keeps only the
 * amount text, and attaches the resulting Bid to the IQ as an extension.
 */
package auction.xmpp;

import org.xmlpull.v1.XmlPullParser;

import auction.xmpp.model.Bid;
import auction.xmpp.model.BidIq;

public class BidIqProvider implements org.jivesoftware.smack.provider.IQProvider
{
    @Override
    public org.jivesoftware.smack.packet.IQ parseIQ(final XmlPullParser parser) throws Exception
    {
        BidIq bidiq = new BidIq();
        Bid bid = new Bid();

        boolean done = false;
        while (!done)
        {
            int eventType = parser.next();

            if (eventType == XmlPullParser.START_TAG)
            {
                if (parser.getName().equals("bid"))
                {
                    //pass
                } else if (parser.getName().equals("amount"))
                {
                    bid.amount = parser.nextText();
                }
            } else if (eventType == XmlPullParser.END_TAG)
            {
                if (parser.getName().equals("bid"))
                {
                    done = true;
                }
            }
        }

        // The parsed Bid is added as a packet extension and is not assigned to bidiq.bid, which
        // keeps the empty Bid made by the BidIq constructor. Any user element is ignored.
        bidiq.addExtension(bid);

        return bidiq;
    }
}
