/*
 * Accepts a packet only when it is a Message carrying an extension under element auction and the
 * auction-info namespace that was parsed into an AuctionInfo.
 */
package auction.xmpp;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

import auction.xmpp.model.AuctionInfo;

public class AuctionInfoFilter implements PacketFilter
{
    @Override
    public boolean accept(Packet packet)
    {
        if (packet instanceof Message)
        {
            Message m = (Message)packet;

            // A message without that extension gets null from getExtension, and null instanceof
            // AuctionInfo is false, so it is rejected.
            if (m.getExtension("auction", "http://xmpp.quickable.com/auctionv1/auction-info") instanceof AuctionInfo)
            {
                return true;
            } else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }
}
