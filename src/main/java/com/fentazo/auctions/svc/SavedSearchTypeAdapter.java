/*
 * Converts saved-search entries to and from JSON with Gson's streaming API, instead of relying on
 * reflection. Writing always emits "period", even as null, and embeds the query parameter map as a
 * raw JSON object. Reading keeps only the search term ("q") from "query_params" along with a
 * handful of top-level fields, and skips anything unrecognised.
 */
package com.fentazo.auctions.svc;

import com.fentazo.auctions.svc.node.SavedSearchEntry;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.json.JSONObject;

public class SavedSearchTypeAdapter extends TypeAdapter<SavedSearchEntry>
{
    @Override
    public void write(JsonWriter out, SavedSearchEntry entry) throws IOException
    {
        out.beginObject();

        if (entry.getPeriod() == null)
        {
            // Null serialisation is switched on only for this field, so "period": null is written
            // even when the writer normally drops nulls; afterwards it is switched back to false.
            out.setSerializeNulls(true);
            out.name("period").nullValue();
            out.setSerializeNulls(false);
        }
        else
        {
            out.name("period").value(entry.getPeriod());
        }
        out.name("name").value(entry.getName());
        // The map is turned into JSON text by org.json, and jsonValue inserts that text unquoted,
        // so it appears as a nested object rather than a string.
        out.name("query_params").jsonValue(new JSONObject(entry.getQuery_params()).toString());
        out.name("base_url").value(entry.base_url);
        out.name("row_id").value(entry.getId());
        out.name("self_url").value(entry.getSelfUrl());
        out.endObject();
    }

    @Override
    public SavedSearchEntry read(JsonReader in) throws IOException
    {
        SavedSearchEntry entry = new SavedSearchEntry();
        // A JSON null for the whole entry gives a null result, not an empty entry.
        if (in.peek() == JsonToken.NULL)
        {
            in.nextNull();
            return null;
        }

        in.beginObject();
        while (in.hasNext())
        {
            String name = in.nextName();
            switch (name)
            {
                case "query_params":
                    if (in.peek() == JsonToken.NULL)
                    {
                        in.nextNull();
                    }
                    else
                    {
                        in.beginObject();
                        while (in.hasNext())
                        {
                            switch (in.nextName())
                            {
                                // Only the search term is kept from the query parameters; every
                                // other key is skipped, so fields written from the map do not come
                                // back on read.
                                case "q":
                                    entry.setSearchTerm(in.nextString());
                                    break;
                                default:
                                    in.skipValue();
                                    break;
                            }
                        }
                        in.endObject();
                    }
                    break;
                case "name":
                    in.peek();
                    if (in.peek() == JsonToken.NULL)
                    {
                        in.nextNull();
                        entry.setName(null);
                    }
                    else
                    {
                        entry.setName(in.nextString());
                    }
                    break;
                case "period":
                    if (in.peek() == JsonToken.NULL)
                    {
                        in.nextNull();
                        entry.setPeriod(null);
                    }
                    else
                    {
                        entry.setPeriod(in.nextString());
                    }
                    break;
                case "base_url":
                    // These two fields expect a string, and Gson's nextString also accepts a
                    // number, so a numeric row_id is read as its text.
                    entry.base_url = in.nextString();
                    break;
                case "row_id":
                    entry.setId(in.nextString());
                    break;
                default:
                    // Unknown keys, including self_url, are skipped, so output from write can be
                    // read back without error.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return entry;
    }
}
