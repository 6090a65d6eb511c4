/*
 * IQ used both to request user info for a jid and to hold the reply that UserInfoProvider parses.
 * The jid constructor makes a GET whose payload is a query in the user-info namespace wrapping a
 * user element.
 */
package auction.xmpp.model;

public class UserInfoIq extends org.jivesoftware.smack.packet.IQ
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
        setType(org.jivesoftware.smack.packet.IQ.Type.GET);
    }

    @Override
    public String getChildElementXML()
    {
        StringBuilder b = new StringBuilder();
        // For a GET with jid "x@y", the result is <query
        // xmlns="..."><user><jid>x@y</jid></user></query>.
        b.append("<").append("query")
                .append(" xmlns=\"").append("http://xmpp.quickable.com/auctionv1/user-info")
                .append("\">");

        b.append("<").append("user").append(">");
        // The jid is written only when the type is GET, as the jid constructor sets; otherwise the
        // user element is empty.
        if (org.jivesoftware.smack.packet.IQ.Type.GET.equals(getType()))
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
