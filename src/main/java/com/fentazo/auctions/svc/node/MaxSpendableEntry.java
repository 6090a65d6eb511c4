/*
 * Wraps one max-spendable amount, held as a string, and turns it into a JSON request body.
 */
package com.fentazo.auctions.svc.node;

import com.google.gson.JsonObject;

import okhttp3.MediaType;

import okhttp3.RequestBody;

public class MaxSpendableEntry {

	private String max_spendable;

	public MaxSpendableEntry(String maxSpendable) {
		super();
		this.max_spendable = maxSpendable;
	}

	public JsonObject getAsJsonObject() {
		JsonObject object = new JsonObject();
		// The object has one property, so an amount of "500" gives {"max_spendable":"500"}.
		object.addProperty("max_spendable", max_spendable);

		return object;
	}

	public RequestBody getAsTypedInput() {
		// Serialises the JsonObject with toString and labels the body application/json.
		return RequestBody.create(MediaType.parse("application/json"), getAsJsonObject().toString());
	}
}
