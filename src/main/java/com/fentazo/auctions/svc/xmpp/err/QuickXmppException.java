/*
 * Checked exception that carries an error id from the Quick service together with a message. The
 * message also becomes the exception's own message.
 */
package com.fentazo.auctions.svc.xmpp.err;

public class QuickXmppException extends Exception {


    private static final long serialVersionUID = -4249434378422541580L;

    private final String mErrorId;

    private final String mErrorMessage;

    public QuickXmppException(String errorId, String errMsg) {
        super(errMsg);
        mErrorId = errorId;
        mErrorMessage = errMsg;
    }

    /**
     * Always builds a QuickBidRejectedException, whatever errorClass holds, and returns it as this
     * type.
     */
    public static QuickXmppException createInstance(String errorClass, String errorMessage) {
        QuickXmppException result = new QuickBidRejectedException(errorClass, errorMessage);

        return result;
    }

    /**
     * Gets the error class/id sent by Quick.
     *
     * @return the Quick error id.
     */
    public String getErrorClass() {
        return mErrorId;
    }

}
