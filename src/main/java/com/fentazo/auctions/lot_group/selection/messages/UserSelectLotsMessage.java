/*
 * Builds an outgoing lot-selection request. The setters fill a nested Message that holds the
 * chosen lot ids, the not-interested and subject-to flags and an access token, while type carries
 * a fixed tag string. Message has a private constructor, so instances come only from within this
 * class, here one per request.
 */
package com.fentazo.auctions.lot_group.selection.messages;

import com.fentazo.auctions.svc.node.RTMessage;

import java.util.List;

public class UserSelectLotsMessage extends RTMessage {
    private String type = "lot-group-select-lots";

    private final Message message = new Message();

    public UserSelectLotsMessage() {
    }

    public void setNotInterested(boolean not_interested) {
        this.message.not_interested = not_interested;
    }

    public void setAccessToken(String access_token) {
        this.message.access_token = access_token;
    }

    public void setSubjectTo(boolean subject_to) {
        this.message.subject_to = subject_to;
    }

    public void setLotsIds(List<String> lotsIds) {
        this.message.lots = lotsIds;
    }

    @Override
    public String toString() {
        return "UserSelectLotsMessage{" +
                "type='" + type + '\'' +
                ", message=" + message +
                ", id='" + id + '\'' +
                '}';
    }

    public static final class Message {
        private List<String> lots;
        private boolean not_interested;
        private String access_token;
        private boolean subject_to;

        private Message() {
        }

        /**
         * Prints lots and both flags but not access_token, so a logged request leaves the token
         * out.
         */
        @Override
        public String toString() {
            return "Message{" +
                    "lots=" + lots +
                    ", not_interested=" + not_interested +
                    ", subject_to=" + subject_to +
                    '}';
        }
    }
}
