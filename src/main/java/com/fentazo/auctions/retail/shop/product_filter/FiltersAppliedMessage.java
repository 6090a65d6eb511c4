/*
 * Field-less marker event posted to signal that filters were applied.
 */
package com.fentazo.auctions.retail.shop.product_filter;

public class FiltersAppliedMessage {
}
