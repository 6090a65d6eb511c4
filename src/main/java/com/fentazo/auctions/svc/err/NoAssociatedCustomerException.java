/*
 * Protocol error that keeps the contact fields sent in the server's ErrorMessage so callers can
 * read them back. The String constructor leaves them all null.
 */
package com.fentazo.auctions.svc.err;

import com.fentazo.auctions.svc.node.ErrorMessage;

public class NoAssociatedCustomerException extends ProcotolException {

    final private String phone_number;
    final private String email_address;
    final private String family_name;
    final private String given_name;
    final private String facebook_uid;

	/**
	 * e must be non-null because its fields are read directly. Each copied field is still null
	 * wherever it is null in e.
	 */
	public NoAssociatedCustomerException(ErrorMessage e) {
		super(e);

        phone_number = e.phone_number;
        email_address = e.email_address;
        family_name = e.family_name;
        given_name = e.given_name;
        facebook_uid = e.facebook_uid;

	}

	public NoAssociatedCustomerException(String message) {
		super(message);

        phone_number = null;
        email_address = null;
        family_name = null;
        given_name = null;
        facebook_uid = null;
	}

    public String getPhoneNumber() {
        return phone_number;
    }

	public String getEmailAddress() {
		return email_address;
	}

	public String getFirstName() {
		return given_name;
	}

	public String getLastName() {
		return family_name;
	}

    public String getFacebookUID() { return facebook_uid; }

    /**
     * @return true if phone, email, first name, last name and Facebook UID are all present
     */
	public boolean hasAllInformationReady() {
		// Tests only for null, so an empty string counts as present.
		return (phone_number != null &&
                email_address != null &&
                given_name != null &&
                family_name != null &&
                facebook_uid != null);
	}
}
