/*
 * Parses a quick-error IQ payload into a QuickError. It copies the id and message texts into
 * errorId and errorMessage and stops at the closing quick-error tag.
 */
package auction.xmpp;

import org.xmlpull.v1.XmlPullParser;

import auction.xmpp.model.QuickError;

public class QuickErrorProvider implements org.jivesoftware.smack.provider.IQProvider
{
    @Override
    public org.jivesoftware.smack.packet.IQ parseIQ(XmlPullParser parser) throws Exception
    {
        // Because the result is a QuickError, ErrorIqFilter lets it through whether or not it also
        // has a standard error element.
        QuickError ai = new QuickError();

        boolean done = false;
        while (!done)
        {
            int eventType = parser.next();

            if (eventType == XmlPullParser.START_TAG)
            {
                if (parser.getName().equals("quick-error"))
                {
                    //pass
                }
                else if (parser.getName().equals("id"))
                {
                    ai.errorId = parser.nextText();
                }
                else if (parser.getName().equals("message"))
                {
                    ai.errorMessage = parser.nextText();
                }
            }
            else if (eventType == XmlPullParser.END_TAG)
            {
                // Only this end tag stops the loop. An id or message missing from the payload
                // leaves its field null.
                if (parser.getName().equals("quick-error"))
                {
                    done = true;
                }
            }
        }
        return ai;
    }
}
