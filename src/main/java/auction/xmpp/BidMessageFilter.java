/*
 * Accepts only Message packets carrying an extension in the bid namespace that was parsed as a
 * Bid. All other packets are rejected.
 */
package auction.xmpp;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

import auction.xmpp.model.Bid;

public class BidMessageFilter implements PacketFilter
{

    @Override
    public boolean accept(Packet packet)
    {
        if (packet instanceof Message)
        {
            Message m = (Message)packet;

            // A message without a bid extension gets null here, and instanceof then yields false.
            if (m.getExtension("bid", "http://xmpp.quickable.com/auctionv1/bid") instanceof Bid)
            {
                return true;
            }
            else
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
