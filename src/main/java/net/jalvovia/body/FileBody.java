/*
 * Request body that streams a file's bytes to an output stream in chunks through a per-instance
 * 4096-byte buffer. Headers are kept by the superclass.
 */
package net.jalvovia.body;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

/**
 * FileBody writes the contents of a file as the body
 */
public final class FileBody extends AbstractHttpBody {
  public final byte[] buffer = new byte[4096];
  public final File file;

  public FileBody(Map<String, String> headers, File file, BodyListener handler) {
    super(headers);
    this.file = file;
  }

  @Override
  public void writeBodyTo(OutputStream out) throws IOException {
    FileInputStream in = null;
    int read;
    try {
      in = new FileInputStream(file);
      byte[] buffer = this.buffer;

      // Each read copies at most 4096 bytes and only the count actually read is written. The loop
      // ends when read returns −1.
      while ((read = in.read(buffer)) != -1) {
        out.write(buffer, 0, read);
      }
    } finally {
      // Only the input stream is closed, and any error from closing it is swallowed. The output
      // stream stays open for the caller.
      if (in != null) {
        try {
          in.close();
        } catch (IOException ioe) {
          // ignore
        }
      }
    }
  }
}
