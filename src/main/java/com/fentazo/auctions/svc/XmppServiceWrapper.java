/*
 * Dispatches messages posted to an Android Handler by their integer what code, covering connection
 * state, user lists, user metadata, auction info, user messages, bid responses and bid messages.
 * Each case takes the message's data Bundle, does nothing when it is null, and reads typed values
 * under fixed string keys. Those key names and value types must match what the sender puts in the
 * Bundle. Codes with no case fall through to the default branch and are ignored.
 */
package com.fentazo.auctions.svc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.jivesoftware.smack.XMPPException;

/**
 * Wrapper for the XMPP service.
 */
public class XmppServiceWrapper {

    public static final String logTag = "XmppServiceWrapper";

    /**
     * Non-static inner class, so an instance can only be created through an enclosing
     * XmppServiceWrapper instance.
     */
    @SuppressLint("HandlerLeak")
    public class XmppHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

            Bundle bundle;

            // Cases are matched by value, not by the order they appear in, so listing case 3 after
            // the 10x codes changes nothing.
            switch (msg.what) {

            // connection state
            case 1:
                bundle = msg.getData();
                if (bundle != null) {
                    bundle.getBoolean("com.fentazo.auctions.IsConnected");
                    // The cast expects an XMPPException or nothing under this key; a null value
                    // casts through, but any other Serializable type throws ClassCastException
                    // here.
                    XMPPException te = (XMPPException) bundle.getSerializable("com.fentazo.auctions.Error");
                    bundle.getString("com.fentazo.auctions.CurrentUserJID");
                }
                break;

            // current user list
            case 101:
                bundle = msg.getData();
                if (bundle != null) {
                    bundle.getStringArrayList("com.fentazo.auctions.CurrentUserList");
                }
                break;

            // user meta data
            case 102:
                bundle = msg.getData();
                if (bundle != null) {
                    bundle.getParcelableArrayList("com.fentazo.auctions.UserMetaData");
                    // Only the metadata (102) and auction-info (103) cases log a warning under
                    // logTag, and only when a bundle is present.
                    Log.w(logTag, "Dropping meta data update message on the floor...");
                }
                break;

            // auction info
            case 103:
                bundle = msg.getData();
                if (bundle != null) {
                    bundle.getLong("com.fentazo.auctions.localStartTime");
                    bundle.getString("com.fentazo.auctions.startingPrice");
                    bundle.getString("com.fentazo.auctions.winner");
                    bundle.getString("com.fentazo.auctions.winningPrice");
                    bundle.getString("com.fentazo.auctions.status");
                    Log.w(logTag, "Dropping AuctionInfo Message on the floor...");
                }
                break;

            // user message
            case 104:
                bundle = msg.getData();
                if (bundle != null) {
                    bundle.getString("com.fentazo.auctions.Message.Body");
                    bundle.getString("com.fentazo.auctions.Message.FromJID");
                }
                break;

            // bid response
            case 3:
                bundle = msg.getData();
                if (bundle != null) {
                    bundle.getString("com.fentazo.auctions.CurrentBidPrice");
                    bundle.getBoolean("com.fentazo.auctions.BidAccepted");
                    // Unlike case 1, the error is cast to the wider Exception type, so any
                    // Exception subclass stored under the same key is accepted.
                    Exception e = (Exception)
                            bundle.getSerializable("com.fentazo.auctions.Error");
                }
                break;

            // bid message
            case 105:
                bundle = msg.getData();
                if (bundle != null) {
                    bundle.getString("com.fentazo.auctions.BidMessage.Amount");
                    bundle.getString("com.fentazo.auctions.BidMessage.Bidder");
                }
                break;

            default:
                break;
            }
        }
    }

}
