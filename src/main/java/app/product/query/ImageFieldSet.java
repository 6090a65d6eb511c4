package app.product.query;

import c.b0.a.j3;

/**
 * Stateless shared instance with no members of its own.
 */
public final class ImageFieldSet implements j3 {
  public static final ImageFieldSet instance = new ImageFieldSet();
}
