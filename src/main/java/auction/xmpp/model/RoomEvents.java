/*
 * Holds the join and part names that EventsProvider reads from an events element in the room-info
 * namespace.
 */
package auction.xmpp.model;

import java.util.ArrayList;

public class RoomEvents implements org.jivesoftware.smack.packet.PacketExtension
{
    @Override
    public String getNamespace()
    {
        return "http://xmpp.quickable.com/auctionv1/room-info";
    }

    /**
     * Both lists start empty rather than null, so readers can iterate them even when no event
     * arrived.
     */
    public ArrayList<String> joins = new ArrayList<String>();
    public ArrayList<String> parts = new ArrayList<String>();

    @Override
    public String getElementName()
    {
        return "events";
    }

    @Override
    public String toXML()
    {
        // <events><join>XXX</join><part>XXX</part></events>
        return "<TODO></TODO>";
    }
}
