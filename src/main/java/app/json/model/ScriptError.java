/*
 * Serializable error parsed from a JSON object that keeps only a message, which is also what
 * toString returns.
 */
package app.json.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

public class ScriptError implements Serializable {
    public final String message;

    /**
     * json must not be null, but it may lack any of the fields.
     */
    public ScriptError(JsonObject json) {
        JsonElement messageElm = json.get("message");
        // Only a JSON string counts; a missing field, null, number or object falls back to
        // "Unknown error".
        if (messageElm != null && messageElm.isJsonPrimitive() && messageElm.getAsJsonPrimitive().isString()) {
            this.message = messageElm.getAsString();
        } else {
            this.message = "Unknown error";
        }

        JsonElement lineElm = json.get("line");
        if (lineElm != null && lineElm.isJsonPrimitive() && lineElm.getAsJsonPrimitive().isNumber()) {
            lineElm.getAsInt();
        }

        JsonElement columnElm = json.get("column");
        if (columnElm != null && columnElm.isJsonPrimitive() && columnElm.getAsJsonPrimitive().isNumber()) {
            columnElm.getAsInt();
        }
    }


    @Override
    public String toString() {
        return this.message;
    }
}
