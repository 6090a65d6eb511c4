// Stand-in for the storefront SDK's QueryRoot selection builder (com.shopify.buy3).
package com.shopify.buy3;

import c.b0.a.f4;

import com.shopify.graphql.support.ID;

public class Storefront$QueryRootQuery extends SelectionQuery<Storefront$QueryRootQuery> {

    public Storefront$QueryRootQuery(StringBuilder builder) {
        super(builder);
    }

    public Storefront$QueryRootQuery shop(f4 queryDef) {
        open("shop", null, null);
        queryDef.a(new Storefront$ShopQuery(_queryBuilder));
        return close();
    }

    public Storefront$QueryRootQuery node(ID id, Storefront.NodeQueryDefinition queryDef) {
        startField("node");
        _queryBuilder.append("(id:");
        appendQuotedString(_queryBuilder, id.toString());
        _queryBuilder.append("){");
        queryDef.define(new Storefront$NodeQuery(_queryBuilder));
        return close();
    }
}
