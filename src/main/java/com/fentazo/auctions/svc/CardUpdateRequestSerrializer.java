/*
 * Gson serializer that builds the card-update JSON by hand, writing EditCreditCardRequest fields
 * under the server's key names.
 */
package com.fentazo.auctions.svc;

import com.fentazo.auctions.svc.node.EditCreditCardRequest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Writes EditCreditCardRequest under the names the server gives a card's fields.
 */
public class CardUpdateRequestSerrializer implements JsonSerializer<EditCreditCardRequest> {

    @Override
    public JsonElement serialize(EditCreditCardRequest src, Type typeOfSrc, JsonSerializationContext context) {
        // Only these nine keys are written; any other field of the request is left out of the
        // JSON.
        JsonObject json = new JsonObject();
        json.addProperty("cardholder_name", src.cardholder_name);
        json.addProperty("expiration_month", src.expiration_month);
        json.addProperty("expiration_year", src.expiration_year);
        // address_line1 goes out as address_line_one, address_line2 as address_line_two and
        // address_zip as address_postal_code; the remaining keys match their field names.
        json.addProperty("address_line_one", src.address_line1);
        json.addProperty("address_line_two", src.address_line2);
        json.addProperty("address_city", src.address_city);
        json.addProperty("address_state", src.address_state);
        json.addProperty("address_postal_code", src.address_zip);
        json.addProperty("address_country", src.address_country);
        return json;
    }
}
