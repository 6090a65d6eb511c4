/*
 * Abstract base for retail error messages carrying a name and error text; toString prints both
 * fields.
 */
package app.retail.mapping;

public abstract class RetailErrorMessage {
    public final String error;
    public final String name;

    public RetailErrorMessage(String name, String error) {
        this.error = error;
        this.name = name;
    }

    @Override
    public String toString() {
        return "RetailErrorMessage{" +
                "name='" + name + '\'' +
                ", error='" + error + '\'' +
                '}';
    }
}
