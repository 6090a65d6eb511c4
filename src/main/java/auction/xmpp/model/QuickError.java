package auction.xmpp.model;

/**
 * Holds the id and message text parsed by QuickErrorProvider.
 */
public class QuickError extends m.c.a.e.d_2
{
    public String errorId;
    public String errorMessage;

    @Override
    public String i()
    {
        return "<TODO></TODO>";
    }
}
