/*
 * Holds a long value that TimestampProvider parses from a timestamp element in the datetime
 * namespace. The value stays 0 until it is set.
 */
package auction.xmpp.model;

public class Timestamp implements org.jivesoftware.smack.packet.PacketExtension
{
    @Override
    public String getNamespace()
    {
        return "http://xmpp.quickable.com/auctionv1/datetime";
    }

    public long value;

    @Override
    public String getElementName()
    {
        return "timestamp";
    }

    @Override
    public String toXML()
    {
        return "<TODO></TODO>";
    }

}
