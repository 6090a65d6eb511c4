/*
 * Two argument guards that fail fast: a null value throws NullPointerException, and a null, empty
 * or whitespace-only string throws IllegalArgumentException, each with the caller's message.
 */
package modules.shopify.graph;

/**
 * Argument checks for building the storefront client.
 */
public final class Preconditions {

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void checkNotBlank(String value, String message) {
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }
}
