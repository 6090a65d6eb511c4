/*
 * Models errors reported by the server as IOException subtypes. createInstance picks the most
 * specific subclass by matching the server's error class name, and then its superclass names,
 * against a fixed table of strings. Subclasses choose their user-facing text by overriding the two
 * resource-id methods. The final getters turn those ids into strings and fall back to the server's
 * own message when no message id is given.
 */
package com.fentazo.auctions.svc.err;

import android.content.res.Resources;
import android.text.TextUtils;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.ErrorMessage;

import java.io.IOException;

public class ServerException extends IOException {

    private static final long serialVersionUID = -9149606060925472668L;
    /**
     * Null for instances built from a plain string, including the fallback at the end of
     * createInstance.
     */
    private ErrorMessage mErrorMsg;

    public ServerException(ErrorMessage message) {
        // The server's message text becomes the exception message, which the message getter below
        // returns when there is no resource id.
        super(message.message);

        this.mErrorMsg = message;
    }

    public ServerException(String message) {
        super(message);
    }

    public ErrorMessage getInternalErrorMessage() {
        return mErrorMsg;
    }

    public static ServerException createInstance(ErrorMessage error) {

        ServerException ex = null;

        String errorClass = error.errorClass;
        String[] supers = error.superclasses;

        int depth = supers != null ? supers.length + 1 : 1;

        // Tries errorClass first, then superclasses from index 0, stopping at the first match.
        // With three superclasses the lookups are errorClass, [0], [1] and [2].
        while (depth > 0 && ex == null) {

            ex = getAppropriateException(error, errorClass);

            // On the last pass the index equals the array length, and when superclasses is null
            // the length access fails; both exceptions are swallowed so the loop simply ends.
            try {
                errorClass = error.superclasses[error.superclasses.length - depth + 1];
            } catch (NullPointerException e) {

            } catch (ArrayIndexOutOfBoundsException e) {

            }

            depth--;
        }

        // When no name in the chain matches, the result is a base exception that carries only the
        // text and no ErrorMessage.
        return (ex == null) ? new ServerException(error.message) : ex;
    }

    private static ServerException getAppropriateException(ErrorMessage error, String errorClass) {

        // A null or empty name yields null so that createInstance moves on to the next superclass.
        if (TextUtils.isEmpty(errorClass)) {
            return null;
        }

        if (errorClass.equals("ERROR")) {
            return new ServerException(error);
        } else if (errorClass.equals("PROTOCOL-ERROR")) {
            return new ProcotolException(error);
        } else if (errorClass.equals("SESSION-ERROR")) {
            return new SessionException(error);
        } else if (errorClass.equals("INVALID-ACCESS-TOKEN")) {
            return new InvalidAccessTokenException(error);
        } else if (errorClass.equals("EXPIRED-ACCESS-TOKEN") || errorClass.equals("EXPIRED-ACCESS-TOKEN-ERROR")) {
            return new ExpiredAccessTokenException(error);
        } else if (errorClass.equals("ACCESS-TOKEN-REQUIRED")) {
            return new AccessTokenRequiredException(error);
        } else if (errorClass.equals("RESOURCE-NOT-FOUND")) {
            return new ResourceNotFoundException(error);
        } else if (errorClass.equals("SIMPLE-ERROR")) {
            return new SimpleException(error);
        } else if (errorClass.equals("INPUT-ERROR")) {
            return new InputException(error);
        } else if (errorClass.equals("CLIENT-AUTHORIZATION-ERROR")) {
            return new ClientAuthError(error);
        } else if (errorClass.equals("CLIENT-AUTHORIZATION-BLACKLISTED-ERROR")) {
            return new ClientAuthBlacklistedError(error);
        } else if (errorClass.equals("NO-ASSOCIATED-CUSTOMER-ERROR")) {
            return new NoAssociatedCustomerException(error);
        } else if (errorClass.equals("INVALID-CREDENTIALS")) {
            return new InvalidCredentialsException(error);
        } else if (errorClass.equals("MAX_SPENDABLE")) {
            return new MaxSpendableException(error);
        } else if(errorClass.equals("AUCTION-REGISTRATION-APPROVAL-REQUIRED")) {
            return new AuctionRegistrationRequiredException(error);
        } else if(errorClass.equals("UNVERIFIED-EMAIL-LOGIN-DISABLE-ERROR")) {
            return new UnverifiedEmailLoginException(error);
        } else if (RTServerException.handlesErrorClass(errorClass)) {
            return RTServerException.createInstance(error);
        }

        return null;
    }

    public int getUserErrorTitleResId() {
        return R.string.error_title_server_default;
    }

    public int getUserErrorMessageResId() {
        // 0 means there is no message resource, which makes getUserErrorMessage use the
        // exception's own message.
        return 0;
    }

    public final String getUserErrorTitle(Resources res) {
        int id = getUserErrorTitleResId();
        // Ids of zero or below produce an empty title instead of a resource lookup.
        if (id > 0) {
           return res.getString(id);
        }

        return "";
    }

    public final String getUserErrorMessage(Resources res) {
        int id = getUserErrorMessageResId();
        if (id > 0) {
            return res.getString(id);
        }

        // Throwable's default localized message is getMessage(), so this shows the server-supplied
        // text.
        return super.getLocalizedMessage();
    }
}
