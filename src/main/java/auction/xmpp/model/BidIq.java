package auction.xmpp.model;

public class BidIq extends m.c.a.e.d_2
{
    public Bid bid;

    public BidIq()
    {
        bid  = new Bid();
    }

    @Override
    public String i()
    {
        return bid.toXML();
    }

    /**
     * Carries only amount, so the bid element omits user.
     */
    public BidIq(final String amount)
    {
        bid = new Bid();
        bid.amount = amount;

        k = m.c.a.e.d_2.b_2.c;
    }
}
