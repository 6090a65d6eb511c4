/*
 * IQ holding a server error's id and message, filled by QuickErrorProvider.
 */
package auction.xmpp.model;

public class QuickError extends org.jivesoftware.smack.packet.IQ
{
    public String errorId;
    public String errorMessage;

    @Override
    public String getChildElementXML()
    {
        return "<TODO></TODO>";
    }
}
