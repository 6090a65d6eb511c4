package app.product.pager;

import com.fentazo.auctions.retail.entities.RetailProduct;

import java.util.List;

/**
 * Stores the list of products of one page.
 * <p>
 * Scroll cursor, as well.
 */
public class RetailPage {

  /**
   * Cursor of this page; toString prints null when it or products is unset.
   */
  public String cursor;
  public List<RetailProduct> products;
  /**
   * When false, no further page is available after this one.
   */
  public boolean hasNextPage;

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("RetailPage{");
    sb.append("hasNextPage=").append(hasNextPage);
    sb.append(", cursor='").append(cursor).append('\'');
    sb.append(", products=").append(products);
    sb.append('}');
    return sb.toString();
  }
}
