package auction.xmpp.model;

public class UserInfoIq extends m.c.a.e.d_2
{
    public String userId;
    public String name;
    public String thumbnailUrl;
    public String selfUrl;
    public String jid;

    public UserInfoIq()
    {
        // pass
    }

    public UserInfoIq(String jid)
    {
        this.jid = jid;
        k = m.c.a.e.d_2.b_2.b;
    }

    @Override
    public String i()
    {
        StringBuilder b = new StringBuilder();
        // Output is <query xmlns=...><user><jid>x</jid></user></query>; the user element is always
        // written, even when empty.
        b.append("<").append("query")
                .append(" xmlns=\"").append("http://xmpp.quickable.com/auctionv1/user-info")
                .append("\">");

        b.append("<").append("user").append(">");
        // The jid is written only when k holds the value set by the jid constructor; otherwise the
        // user element is empty.
        if (m.c.a.e.d_2.b_2.b.equals(k))
        {
            if (jid != null)
            {
                b.append("<jid>").append(jid).append("</jid>");
            }
        }
        b.append("</").append("user").append(">");
        b.append("</").append("query").append(">");

        return b.toString();
    }

}
