/*
 * Writes an UpdateCustomerRequest to JSON by hand, field by field, so phone data can go out either
 * as a single phone_number or as a local number plus country with phone_number explicitly null;
 * reading is not supported and returns null.
 */
package com.fentazo.auctions.svc;

import android.text.TextUtils;

import com.fentazo.auctions.svc.node.UpdateCustomerRequest;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class UpdateCustomerRequestSerializer extends TypeAdapter<UpdateCustomerRequest> {
  @Override
  public void write (JsonWriter writer, UpdateCustomerRequest request) throws IOException {
    writer.beginObject ();
    if (request.custom_fields != null) {
      // The toString() result is inserted as raw JSON through jsonValue, so custom_fields must
      // render as valid JSON; when it is null the key is left out.
      writer.name ("custom_fields").jsonValue (request.custom_fields.toString ());
    }
    writer.name ("username_alias").value (request.username_alias);
    writer.name ("preferred_payment_method").value (request.preferred_payment_method);

    // isEmpty is true for both null and "", so only a non-empty local number switches to the split
    // form.
    if (TextUtils.isEmpty (request.phone_number_local_number)) {
      writer.name ("phone_number").value (request.phone_number);
    } else {
      // Nulls are forced on just for this key so "phone_number": null is written even when the
      // writer drops nulls; they are then turned off, which leaves later null fields out of the
      // output.
      writer.setSerializeNulls (true);
      writer.name ("phone_number").nullValue ();
      writer.setSerializeNulls (false);

      writer.name ("phone_number_local_number").value (request.phone_number_local_number);
      writer.name ("phone_number_country").value (request.phone_number_country);
    }

    writer.name ("company_name").value (request.company_name);
    writer.name ("given_name").value (request.given_name);
    writer.name ("family_name").value (request.family_name);
    writer.name ("title").value (request.title);
    writer.name ("date_of_birth").value (request.date_of_birth);
    writer.name ("nationality").value (request.nationality);
    writer.name ("preferred_timezone").value (request.preferred_timezone);

    // A null or empty list omits the key entirely; otherwise a fresh Gson turns the list into a
    // JSON array that is inserted verbatim.
    if (request.kycDocumentIds != null && request.kycDocumentIds.size () > 0) {
      writer.name ("kyc_document_ids").jsonValue (new Gson ().toJson (request.kycDocumentIds));
    }

    writer.endObject ();
  }

  @Override
  public UpdateCustomerRequest read (JsonReader reader) {
    // Deserialization is not supported.
    return null;
  }
}
