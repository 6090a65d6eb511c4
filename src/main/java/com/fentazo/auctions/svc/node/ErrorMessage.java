/*
 * Error body from the server, deserialised by Gson with the JSON key "class" mapped to errorClass.
 * getMessage swaps in a localised app string for one error class and otherwise passes the server
 * text through.
 */
package com.fentazo.auctions.svc.node;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.util.BaseApplication;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

public class ErrorMessage implements Serializable {

    private static final long serialVersionUID = -1613969906175547625L;

    public String message;
    @SerializedName("class")
    public String errorClass;
    public String[] superclasses;
    public String phone_number;
    public String email_address;
    public String given_name;
    public String family_name;
    public String facebook_uid;
    public String access_token;

    public String getMessage() {

		// For BID_LOW, the app's own error_bid_low string replaces the server message. This needs
		// the application instance to exist.
		if ("BID_LOW".equals(errorClass))
			return BaseApplication.getAppInstance().getApplicationContext().getString(R.string.error_bid_low);

		return message;
    }

    @Override
    public String toString() {
        // Joins given and family name into one name entry. Example: given "A" and a null family
        // name give "A null".
        return "ErrorMessage{" +
                "message='" + message + '\'' +
                ", errorClass='" + errorClass + '\'' +
                ", superclasses=" + Arrays.toString(superclasses) +
                ", phone_number='" + phone_number + '\'' +
                ", email_address='" + email_address + '\'' +
                ", name='" + given_name + " " + family_name + '\'' +
                ", facebook_uid='" + facebook_uid + '\'' +
                ", access_token='" + access_token + '\'' +
                '}';
    }
}
