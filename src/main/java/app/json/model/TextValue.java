/*
 * Immutable serializable wrapper around one string, compared and hashed by that string, so equal
 * texts act as one key.
 */
package app.json.model;

import java.io.Serializable;

public class TextValue implements  Serializable {
    public final String text;

    public TextValue(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object o) {
        // Identity check comes before the text comparison.
        if (super.equals(o)) return true;
        return (o instanceof TextValue) && this.text.equals(((TextValue) o).text);
    }

    @Override
    public int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public String toString() {
        return this.text;
    }
}
