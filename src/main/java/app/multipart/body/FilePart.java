/*
 * Adapts a FileBody to the multipart Part interface by delegating both header lookup and body
 * writing to it.
 */
package app.multipart.body;

import com.squareup.mimecraft.Part;

import net.jalvovia.body.BodyListener;
import net.jalvovia.body.FileBody;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

/**
 * A multipart part whose body is the contents of a file.
 */
public final class FilePart implements Part {

    private final FileBody body;

    public FilePart(Map<String, String> headers, File file, BodyListener listener) {
        // The headers, file and listener all go to the FileBody that this part wraps for its whole
        // life.
        body = new FileBody(headers, file, listener);
    }

    @Override
    public Map<String, String> getHeaders() {
        return body.getHeaders();
    }

    @Override
    public void writeBodyTo(OutputStream out) throws IOException {
        // Any IOException the body raises while writing reaches the caller.
        body.writeBodyTo(out);
    }
}
