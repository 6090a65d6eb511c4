/*
 * Sends one bid to the XMPP server and relays the reply to the activity. It reads and writes the
 * service's shared connection and packet collector. The connection must already be connected. The
 * collector is created on first use and kept on the service for later tasks. A reply is reported
 * through sendDataToActivity only when it arrives in time and is an IQ. The bundle always carries
 * the bid amount, plus an accepted flag or a serialized error.
 */
package auction.socket.handlers;

import android.os.Bundle;
import android.util.Log;

import com.fentazo.auctions.svc.XmppService;
import com.fentazo.auctions.svc.xmpp.err.QuickXmppException;

import org.jivesoftware.smack.packet.Packet;

import auction.xmpp.ErrorIqFilter;
import auction.xmpp.model.BidIq;
import auction.xmpp.model.QuickError;
import org.jivesoftware.smack.packet.IQ;

public class BidSendTask implements Runnable {

    public final XmppService service;
    public final String bidAmount;

    public BidSendTask(XmppService service, String bidAmount) {
        this.service = service;
        this.bidAmount = bidAmount;
    }

    public void run() {
        Log.i(XmppService.TAG, "[sendBid] starting...");

        // With no live connection, nothing is sent and nothing is reported, so the caller gets no
        // result at all.
        if (service.connection != null && service.connection.isConnected() ) {
            BidIq bid = new BidIq(bidAmount);
            service.connection.sendPacket(bid);

            // The collector filters with ErrorIqFilter and is shared through the service, so each
            // bid reads the next packet that the filter lets through.
            if (service.packetCollector == null) {
                service.packetCollector = service.connection.createPacketCollector(new ErrorIqFilter());
            }

            Log.i(XmppService.TAG, "[sendBid] wait for response...");
            // Waits up to 10 * 1000 = 10,000 ms. On timeout, or for a reply that is not an IQ, no
            // result is sent.
            Packet response = service.packetCollector.nextResult(10 * 1000);
            if (response != null) {
                Log.i(XmppService.TAG, "[sendBid] bid response received");
                if (response instanceof IQ) {
                    IQ iq = (IQ) response;
                    Bundle bundle = new Bundle();
                    // The bid amount goes into the bundle for every outcome, accepted or not.
                    bundle.putString("com.fentazo.auctions.CurrentBidPrice", bidAmount);

                    // The accepted flag is set only for a BidIq reply whose type is RESULT and
                    // which has no error. Otherwise the flag is absent, not false.
                    if (IQ.Type.RESULT.equals(iq.getType()) && iq instanceof BidIq) {
                        Log.i(XmppService.TAG, "[sendBid] Bid was accepted!");
                        BidIq accepted = (BidIq) iq;
                        if (IQ.Type.RESULT.equals(accepted.getType())) {
                            if (accepted.getError() == null) {
                                bundle.putBoolean("com.fentazo.auctions.BidAccepted", true);
                            }
                        }
                    } else {
                        Log.i(XmppService.TAG, "[sendBid] Bid was rejected and/or error");
                        // A non-RESULT reply that is not a QuickError adds nothing beyond the
                        // price.
                        if (iq instanceof QuickError) {
                            QuickError error = (QuickError) iq;
                            QuickXmppException ex = QuickXmppException.createInstance(error.errorId, error.errorMessage);
                            bundle.putSerializable("com.fentazo.auctions.Error", ex);
                        }
                    }

                    // This is sent once per IQ reply, whether the bid was accepted or not.
                    service.sendDataToActivity(3, bundle);
                }
            }
        }
        Log.i(XmppService.TAG, "[sendBid] finishing...");
    }
}
