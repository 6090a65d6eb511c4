/*
 * Represents a bid extension used both in bid messages and inside BidIq. It serialises itself to
 * XML, writing only its non-null children.
 */
package auction.xmpp.model;

public class Bid implements org.jivesoftware.smack.packet.PacketExtension
{
    @Override
    public String getNamespace()
    {
        return "http://xmpp.quickable.com/auctionv1/bid";
    }

    @Override
    public String getElementName()
    {
        return "bid";
    }

    public String user;
    public String amount;

    // used for both requests and results

    @Override
    public String toXML()
    {
        StringBuilder builder = new StringBuilder();

        builder.append("<")
                .append(getElementName())
                .append(" xmlns=\"")
                .append(getNamespace())
                .append("\"");

        // With both fields null the element self-closes as <bid xmlns="..."/>. Otherwise it is
        // left open so the children can follow.
        if (amount == null && user == null)
        {
            builder.append("/>");
        }
        else
        {
            builder.append(">");
        }

        if (user != null)
        {
            builder.append("<user>").append(user).append("</user>");
        }

        if (amount != null)
        {
            builder.append("<amount>").append(amount).append("</amount>");
        }

        // The closing tag is written under the same condition that opened the element, which keeps
        // the output balanced. For example, amount "5" with no user gives <bid
        // xmlns="..."><amount>5</amount></bid>.
        if (user != null || amount != null)
        {
            builder.append("</").append(getElementName()).append(">");
        }

        return builder.toString();
    }

}
