/*
 * Accepts any packet that is a Message, whatever its extensions or type, and rejects everything
 * else.
 */
package auction.xmpp;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

public class MessageFilter implements PacketFilter
{
    @Override
    public boolean accept(final Packet packet)
    {
        return packet instanceof Message;
    }
}
