/*
 * Static checks that throw IllegalStateException with the caller's message when a value is
 * unexpectedly null, unexpectedly present, or blank.
 */
package app.mime.core.shared.checks;

/**
 * State checks used while a multipart body is put together.
 */
public final class Preconditions {

    /**
     * Not instantiable.
     */
    private Preconditions() {
    }

    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkNull(Object object, String message) {
        if (object != null) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkNotEmpty(String text, String message) {
        // Null fails first. Text of only whitespace, such as "  ", fails next, because trim leaves
        // it empty.
        checkNotNull(text, message);
        if (text.trim().isEmpty()) {
            throw new IllegalStateException(message);
        }
    }
}
