package net.jalvovia.body;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

/**
 * HttpBody defines a body with headers that can be written to an OutputStream
 */
public interface HttpBody {
  /**
   * Write the contents of this HttpBody to an OutputStream
   * @param out the output stream
   * @throws IOException upon an error occurring
   */
  void writeBodyTo(OutputStream out) throws IOException;

  /**
   * Get the headers of this body.
   * @return the headers of this HttpBody
   */
  Map<String, String> getHeaders();

}
