/*
 * Parses realtime socket JSON through a Gson that has RTMessageDeserializer registered for
 * RTMessage, checking the class each type yields and the fields it fills. The same type can map to
 * different classes depending on the timed-socket flag given to the deserializer. A second test
 * builds ErrorMessage objects by hand and checks which ServerException subclass createInstance
 * returns.
 */
package com.fentazo.auctions.svc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fentazo.auctions.svc.err.LowBidRTException;
import com.fentazo.auctions.svc.err.ServerException;
import com.fentazo.auctions.svc.err.SessionException;
import com.fentazo.auctions.svc.node.ErrorMessage;
import com.fentazo.auctions.svc.node.RTBid;
import com.fentazo.auctions.svc.node.RTMessage;
import com.fentazo.auctions.svc.node.RTPendingBids;
import com.fentazo.auctions.svc.node.RTRejectedBid;
import com.fentazo.auctions.svc.node.RTTimedBid;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Realtime socket messages become the RT class their "type" names; server errors their exception. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RTMessageDeserializerTest {

    /**
     * A new Gson is built per call so each parse uses the timed-socket flag passed in.
     */
    private static RTMessage parse(boolean timedSocket, String json) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(RTMessage.class, new RTMessageDeserializer(timedSocket)).create();
        return gson.fromJson(json, RTMessage.class);
    }

    @Test
    public void messageTypePicksTheClass() {
        String bid = "{\"type\":\"bid\",\"message\":{\"user_id\":\"u7\",\"bid\":120}}";
        RTMessage live = parse(false, bid);
        assertTrue(live instanceof RTBid);
        assertEquals("u7", ((RTBid) live).getUserId());
        assertEquals("bid", live.getMessageType());
        // With timedSocket true the same bid type yields RTTimedBid, whose message nests the
        // amount in an object rather than holding it as a number.
        RTMessage timed = parse(true, "{\"type\":\"bid\",\"message\":{\"bid\":{\"amount\":120}}}");
        assertTrue(timed instanceof RTTimedBid);

        RTMessage pending = parse(false,
                "{\"type\":\"pending-bids\",\"message\":[{\"user_id\":\"u1\"},{\"user_id\":\"u2\"}]}");
        // pending-bids carries an array read back in order, so index 1 is the second entry, u2.
        assertEquals("u2", ((RTPendingBids) pending).getMessage()[1].getUserId());

        RTMessage rejected = parse(false, "{\"type\":\"rejected-bid\",\"message\":{\"user_id\":\"u3\"}}");
        // For rejected-bid the inner message is reached through getBid rather than getMessage.
        assertEquals("u3", ((RTRejectedBid) rejected).getBid().getUserId());
        assertEquals("rejected-bid", rejected.getMessageType());
    }

    @Test
    public void serverErrorClassPicksTheException() {
        ErrorMessage low = new ErrorMessage();
        low.errorClass = "BID_LOW";
        assertTrue(ServerException.createInstance(low) instanceof LowBidRTException);

        // An unknown class falls back to the first known one among its superclasses.
        ErrorMessage session = new ErrorMessage();
        session.errorClass = "TOKEN-GONE";
        // SESSION-ERROR comes before ERROR, so it decides the exception and ERROR is never
        // reached.
        session.superclasses = new String[] {"SESSION-ERROR", "ERROR"};
        session.message = "signed out";
        ServerException e = ServerException.createInstance(session);
        assertTrue(e instanceof SessionException);
        assertEquals("signed out", e.getMessage());
    }
}
