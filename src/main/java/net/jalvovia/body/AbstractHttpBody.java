package net.jalvovia.body;

import java.util.Map;

/**
 * AbstractHttpBody holds the headers of a body
 */
public abstract class AbstractHttpBody implements HttpBody {
  public final Map<String, String> headers;

  public AbstractHttpBody(Map<String, String> headers) {
    this.headers = headers;
  }

  @Override
  public Map<String, String> getHeaders() {
    // Returns the constructor's map itself, so later changes to it show through.
    return headers;
  }
}
