/*
 * Gson serializer for ConsignmentRecord that hands the record back to the context under its
 * runtime class, so fields of a subclass are written, not only those of the declared type.
 */
package com.fentazo.auctions.svc;

import com.fentazo.auctions.svc.node.ConsignmentRecord;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class ConsignmentRecordSerializer implements JsonSerializer<ConsignmentRecord> {

    @Override
    public final JsonElement serialize(ConsignmentRecord record, Type type, JsonSerializationContext context) {
        return context.serialize(record, record.getClass());
    }
}
