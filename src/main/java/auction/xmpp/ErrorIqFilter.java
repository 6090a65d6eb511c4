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
        // BidIq and QuickError always pass; any other packet of this type passes only when f is
        // non-null.
        if (packet instanceof m.c.a.e.d_2)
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
                return packet.f != null;
            }
        }
        else
        {
            return false;
        }
    }

}
