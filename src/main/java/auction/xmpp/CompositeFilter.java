/*
 * Accepts a packet if any of the five filters held in its fields accepts it. The filters are tried
 * in a fixed order and checking stops at the first match.
 */
package auction.xmpp;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Packet;

public class CompositeFilter implements PacketFilter
{
    public PacketFilter auctionFilter = new AuctionInfoFilter();
    public PacketFilter roomInfoFilter = new RoomInfoFilter();
    public PacketFilter bidFilter = new BidMessageFilter();
    public PacketFilter messageFilter = new MessageFilter();
    public PacketFilter userInfoFilter = new UserInfoFilter();

    @Override
    public boolean accept(Packet packet)
    {
        if (roomInfoFilter.accept(packet))
            return true;

        if (auctionFilter.accept(packet))
            return true;

        if (bidFilter.accept(packet))
            return true;

        // MessageFilter accepts any Message, so the three message checks above can only end the
        // search earlier. With the default filters, the composite passes every Message and every
        // UserInfoIq.
        if (messageFilter.accept(packet))
            return true;

        if (userInfoFilter.accept(packet))
            return true;

        return false;
    }
}
