/*
 * Base for server replies. error comes from the reply body and the response code is stored
 * separately through setResponseCode; hasError is true whenever an error object is present.
 */
package com.fentazo.auctions.svc.node;

public class GenericServerResponse {	
	public ErrorMessage error;
	private int _responseCode;

	public GenericServerResponse() { }

	public ErrorMessage getError() {
		return error;
	}

	public int getResponseCode() {
		return _responseCode;
	}

	public boolean hasError() {
		return error != null;
	}

	public void setResponseCode(int responseCode) {
		_responseCode = responseCode;
	}
}
