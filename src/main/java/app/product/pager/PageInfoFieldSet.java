package app.product.pager;

import c.b0.a.q3;

/**
 * Stateless shared instance used by both paged product connections.
 */
public final class PageInfoFieldSet implements q3 {

  public static final PageInfoFieldSet instance = new PageInfoFieldSet();
}
