/*
 * Holds the auction-info values that AuctionProvider fills. It is identified by element auction
 * and the auction-info namespace that AuctionInfoFilter looks up.
 */
package auction.xmpp.model;

public class AuctionInfo implements org.jivesoftware.smack.packet.PacketExtension
{
    @Override
    public String getNamespace()
    {
        return "http://xmpp.quickable.com/auctionv1/auction-info";
    }

    /**
     * A value of -1 means the server sent a blank starttime.
     */
    public long startTime;
    public long endTime;
    public String startingPrice;
    public String winner;
    public String winningPrice;
    public String status;

    @Override
    public String getElementName()
    {
        return "auction";
    }

    @Override
    public String toXML()
    {
        return "<TODO></TODO>";
    }
}
