// Stand-in for the storefront SDK's ProductCollectionSortKeys enum (com.shopify.buy3): the keys the app sorts by.
package com.shopify.buy3;

public enum Storefront$ProductCollectionSortKeys {
    TITLE, PRICE
}
