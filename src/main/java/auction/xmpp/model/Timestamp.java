package auction.xmpp.model;

public class Timestamp implements m.c.a.e.e_2
{
    @Override
    public String getNamespace()
    {
        return "http://xmpp.quickable.com/auctionv1/datetime";
    }

    /**
     * Set by TimestampProvider from the element text; stays 0 if none is read.
     */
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
