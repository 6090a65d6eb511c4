/*
 * IQ whose child element is its Bid's XML. The amount constructor makes a SET request with only
 * the amount filled in.
 */
package auction.xmpp.model;

public class BidIq extends org.jivesoftware.smack.packet.IQ
{
    public Bid bid;

    public BidIq()
    {
        bid  = new Bid();
    }

    @Override
    public String getChildElementXML()
    {
        return bid.toXML();
    }

    public BidIq(final String amount)
    {
        bid = new Bid();
        bid.amount = amount;

        setType(org.jivesoftware.smack.packet.IQ.Type.SET);
    }
}
