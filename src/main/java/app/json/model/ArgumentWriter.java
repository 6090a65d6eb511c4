/*
 * Appends named arguments to a shared builder, as "(name:" for the first and ",name:" for later
 * ones, and rejects repeated names.
 */
package app.json.model;

import java.util.HashSet;
import java.util.Set;

public abstract class ArgumentWriter {

    public final StringBuilder builder;
    public final Set<String> argumentNames = new HashSet<String>();

    public boolean firstArgument;

    public ArgumentWriter(StringBuilder builder, boolean firstArgument) {
        this.builder = builder;
        this.firstArgument = firstArgument;
    }

    public void writeArgument(String name) {
        // The duplicate check runs before any output, so a repeat throws without touching the
        // builder.
        if (!this.argumentNames.add(name)) {
            throw new RuntimeException("Already specified argument " + name);
        }
        if (firstArgument) {
            firstArgument = false;
            this.builder.append('(');
        }
        else {
            this.builder.append(',');
        }
        this.builder.append(name);
        this.builder.append(':');
    }
}
