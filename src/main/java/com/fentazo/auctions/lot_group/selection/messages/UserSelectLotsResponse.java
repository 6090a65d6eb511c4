/*
 * Holds the reply to a lot-selection request: a nested Data with a success flag and an error, read
 * through two getters.
 */
package com.fentazo.auctions.lot_group.selection.messages;

import com.fentazo.auctions.svc.node.ErrorMessage;
import com.fentazo.auctions.svc.node.RTMessage;

public class UserSelectLotsResponse extends RTMessage {
    private Data data;

    /**
     * Nothing in this class assigns data, and both getters dereference it, so data must be set
     * before either is called.
     */
    public ErrorMessage getError() {
        return data.error;
    }

    public boolean isSuccess() {
        return data.success;
    }

    @Override
    public String toString() {
        return "UserSelectLotsResponse{" +
                "data=" + data +
                ", id='" + id + '\'' +
                '}';
    }

    public static final class Data {
        private boolean success;
        private ErrorMessage error;

        private Data() {
        }

        @Override
        public String toString() {
            return "Data{" +
                    "success=" + success +
                    ", error=" + error +
                    '}';
        }
    }
}
