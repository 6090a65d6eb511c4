/*
 * Parses a timestamp extension into a Timestamp whose value is the element's text read as a long.
 * Parsing stops at the closing timestamp tag.
 */
package auction.xmpp;

import org.xmlpull.v1.XmlPullParser;

import auction.xmpp.model.Timestamp;

public class TimestampProvider implements org.jivesoftware.smack.provider.PacketExtensionProvider
{
    @Override
    public org.jivesoftware.smack.packet.PacketExtension parseExtension(XmlPullParser parser) throws Exception
    {
        Timestamp re = new Timestamp();

        boolean done = false;
        while (!done)
        {
            int eventType = parser.next();

            System.out.println(" name = " + parser.getName() + " type="+eventType);

            if (eventType == XmlPullParser.START_TAG)
            {
                if (parser.getName().equals("timestamp"))
                {
                    // If next() returns the timestamp start tag, nextText reads the value here and
                    // jumps to the end tag. If the parser already stood on that start tag, the
                    // first next() returns the text and the TEXT branch below reads it instead.
                    re.value = Long.valueOf(parser.nextText());
                }
            } else if (eventType == XmlPullParser.TEXT)
            {
                // Every text event is parsed as a number, so whitespace or non-numeric text throws
                // NumberFormatException out of the method.
                re.value = Long.valueOf(parser.getText());
            } else if (eventType == XmlPullParser.END_TAG)
            {
                if (parser.getName().equals("timestamp"))
                {
                    done = true;
                }
            }
        }
        return re;
    }
}
