/*
 * Gson TypeAdapter that writes an UpdateCustomerRequest as one JSON object and does not read one.
 */
package com.fentazo.auctions;

import android.text.TextUtils;

import com.fentazo.auctions.svc.node.UpdateCustomerRequest;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class UpdateCustomerRequestSerializer extends TypeAdapter<UpdateCustomerRequest> {

    @Override
    public void write(JsonWriter out, UpdateCustomerRequest value) throws IOException {

        out.beginObject();

        // custom_fields is emitted as raw JSON from its toString(), so that text must already be
        // valid JSON; when the field is null, the key is omitted.
        if (value.custom_fields != null) {
            out.name("custom_fields").jsonValue(value.custom_fields.toString());
        }

        // With the writer's serializeNulls off, a null passed to value() drops both the name and
        // the value from the output.
        out.name("username_alias").value(value.username_alias);
        out.name("preferred_payment_method").value(value.preferred_payment_method);

        // A non-empty local number sends an explicit null for phone_number, with serializeNulls
        // briefly on for that one write, plus the local number and country. An empty or null local
        // number sends only the combined phone_number.
        if (TextUtils.isEmpty(value.phone_number_local_number)) {
            out.name("phone_number").value(value.phone_number);
        } else {
            out.setSerializeNulls(true);
            out.name("phone_number").nullValue();
            out.setSerializeNulls(false);
            out.name("phone_number_local_number").value(value.phone_number_local_number);
            out.name("phone_number_country").value(value.phone_number_country);
        }

        // Fax numbers follow the same rule as phone numbers.
        if (TextUtils.isEmpty(value.fax_number_local_number)) {
            out.name("fax_number").value(value.fax_number);
        } else {
            out.setSerializeNulls(true);
            out.name("fax_number").nullValue();
            out.setSerializeNulls(false);
            out.name("fax_number_local_number").value(value.fax_number_local_number);
            out.name("fax_number_country").value(value.fax_number_country);
        }

        out.name("company_name").value(value.company_name);
        out.name("given_name").value(value.given_name);
        out.name("family_name").value(value.family_name);
        out.name("title").value(value.title);

        out.endObject();
    }

    @Override
    public UpdateCustomerRequest read(JsonReader in) {
        return null;
    }
}
