/*
 * Parses a user-info IQ payload into a UserInfoIq, reading the query element and its user child
 * until the closing query tag. The jid, quickable-id, name, thumbnail-url and self-url texts are
 * copied into the matching fields, with quickable-id going into userId.
 */
package auction.xmpp;

import org.xmlpull.v1.XmlPullParser;

import auction.xmpp.model.UserInfoIq;

public class UserInfoProvider implements org.jivesoftware.smack.provider.IQProvider
{
    @Override
    public org.jivesoftware.smack.packet.IQ parseIQ(XmlPullParser parser) throws Exception
    {
        UserInfoIq ai = new UserInfoIq();

        boolean done = false;
        while (!done)
        {
            int eventType = parser.next();

            // Logs the name and namespace of every event to standard output, whatever its type.
            System.out.println("UQ name=" + parser.getName());
            System.out.println("UQ  ns=" + parser.getNamespace());

            if (eventType == XmlPullParser.START_TAG)
            {
                // Query and user act only as containers. Their children are picked up by the
                // branches below regardless of how they are nested.
                if (parser.getName().equals("query"))
                {
                    System.out.println("UQ ns=" + parser.getNamespace());
                    // pass
                } else if (parser.getName().equals("user"))
                {
                    // pass
                } else if (parser.getName().equals("jid"))
                {
                    ai.jid = parser.nextText();
                } else if (parser.getName().equals("quickable-id"))
                {
                    ai.userId = parser.nextText();
                } else if (parser.getName().equals("name"))
                {
                    ai.name = parser.nextText();
                } else if (parser.getName().equals("thumbnail-url"))
                {
                    ai.thumbnailUrl = parser.nextText();
                } else if (parser.getName().equals("self-url"))
                {
                    ai.selfUrl = parser.nextText();
                }
            } else if (eventType == XmlPullParser.END_TAG)
            {
                // Closing user does not stop the loop; only the end of query does. Any field
                // absent from the payload stays null.
                if (parser.getName().equals("query"))
                {
                    done = true;
                }
            }
        }
        return ai;
    }
}
