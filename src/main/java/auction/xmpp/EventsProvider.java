/*
 * Parses a room-info events extension into a RoomEvents until the closing events tag. The text of
 * each join element goes into one list and the text of each part element into another, both in
 * document order.
 */
package auction.xmpp;

import org.xmlpull.v1.XmlPullParser;

import auction.xmpp.model.RoomEvents;

public class EventsProvider implements org.jivesoftware.smack.provider.PacketExtensionProvider
{
    @Override
    public org.jivesoftware.smack.packet.PacketExtension parseExtension(XmlPullParser parser) throws Exception
    {
        RoomEvents re = new RoomEvents();

        boolean done = false;
        while (!done)
        {
            int eventType = parser.next();

            // Logs every event's element name to standard output. For text events getName returns
            // null, which prints as "null".
            System.out.println(" name=" + parser.getName());

            if (eventType == XmlPullParser.START_TAG)
            {
                if (parser.getName().equals("events"))
                {
                    //pass
                } else if (parser.getName().equals("join"))
                {
                    String value = parser.nextText();
                    // Duplicates are kept, so a name that joins twice appears twice in joins.
                    re.joins.add(value);
                } else if (parser.getName().equals("part"))
                {
                    String value = parser.nextText();
                    re.parts.add(value);
                }
            } else if (eventType == XmlPullParser.END_TAG)
            {
                if (parser.getName().equals("events"))
                {
                    done = true;
                }
            }
        }
        return re;
    }
}
