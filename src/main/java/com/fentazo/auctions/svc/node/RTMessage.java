package com.fentazo.auctions.svc.node;

/**
 * Base of the realtime messages. RTMessageDeserializer picks the subclass from the message's
 * "type" and keeps that string in messageType, which is not sent back.
 */
public class RTMessage {

    public String id;
    public transient String messageType;

    public String getId() {
        return id;
    }

    public String getMessageType() {
        return messageType;
    }
}
