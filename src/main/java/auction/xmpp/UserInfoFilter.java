/*
 * Accepts a packet only when it is a UserInfoIq, the type UserInfoProvider builds. All other
 * packets are rejected.
 */
package auction.xmpp;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Packet;

import auction.xmpp.model.UserInfoIq;

public class UserInfoFilter implements PacketFilter
{
    @Override
    public boolean accept(Packet packet)
    {
        if (packet instanceof UserInfoIq)
            return true;

        return false;
    }
}
