package auction.xmpp;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Packet;

import auction.xmpp.model.BidIq;
import auction.xmpp.model.QuickError;

public class ErrorIqFilter implements PacketFilter
{

    @Override
    public boolean accept(Packet packet)
    {
        // BidIq and QuickError always pass; any other IQ passes only when it carries an error
        // element.
        if (packet instanceof org.jivesoftware.smack.packet.IQ)
        {
            if (packet instanceof BidIq)
            {
                return true;
            }
            else if (packet instanceof QuickError)
            {
                return true;
            }
            else
            {
                return packet.getError() != null;
            }
        }
        else
        {
            return false;
        }
    }

}
