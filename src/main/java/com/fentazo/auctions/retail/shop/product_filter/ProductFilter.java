/*
 * Sorting choice for product lists: a field to sort by and a direction. Both fields are public and
 * mutable.
 */
package com.fentazo.auctions.retail.shop.product_filter;

public class ProductFilter {

    public enum Type {
        TITLE, PRICE
    }

    public enum Ordering {
        ASC, DESC
    }

    public Type type;
    public Ordering ordering;

    /**
     * Defaults to sorting by title, ascending.
     */
    public ProductFilter() {
        this.type = Type.TITLE;
        this.ordering = Ordering.ASC;
    }

	@Override
	public String toString() {
		return "ProductFilter{" +
				"type=" + type +
				", ordering=" + ordering +
				'}';
	}
}
