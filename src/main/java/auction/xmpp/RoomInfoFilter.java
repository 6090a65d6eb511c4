/*
 * Accepts only Message packets carrying an events extension in the room-info namespace that was
 * parsed into RoomEvents.
 */
package auction.xmpp;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

import auction.xmpp.model.RoomEvents;

public class RoomInfoFilter implements PacketFilter
{
    @Override
    public boolean accept(final Packet found)
    {
        if (found instanceof Message)
        {
            final Message m = (Message)found;

            // A message without that extension gets null here, and null instanceof RoomEvents is
            // false.
            if (m.getExtension("events", "http://xmpp.quickable.com/auctionv1/room-info") instanceof RoomEvents)
            {
                return true;
            } else
            {
                return false;
            }
        } else
        {
            return false;
        }
    }
}
