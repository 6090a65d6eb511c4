// Stand-in for the storefront SDK's generated query builders (com.shopify.buy3): the shared part of the
// Storefront.*Query classes. Each selection appends GraphQL text to one StringBuilder.
package com.shopify.buy3;

import com.shopify.graphql.support.Arguments;
import com.shopify.graphql.support.Query;

public abstract class SelectionQuery<T extends SelectionQuery<T>> extends Query<T> {

    /** The builder the whole document is written into (arguments write their values here as well). */
    public final StringBuilder _queryBuilder;

    SelectionQuery(StringBuilder builder) {
        super(builder);
        _queryBuilder = builder;
    }

    @SuppressWarnings("unchecked")
    T field(String name) {
        startField(name);
        return (T) this;
    }

    /** Opens a field's selection set; the caller writes the selection and closes it with {@link #close()}. */
    StringBuilder open(String name, Args args, Runnable writeArgs) {
        startField(name);
        if (args != null) {
            writeArgs.run();
            Arguments.end(args);
        }
        return _queryBuilder.append('{');
    }

    @SuppressWarnings("unchecked")
    T close() {
        _queryBuilder.append('}');
        return (T) this;
    }

    /** Argument list of a field: startArgument(name) starts one argument, whose value the caller appends. */
    public static class Args extends Arguments {
        Args(StringBuilder builder) {
            super(builder, true);
        }

        public void startArgument(String name) {
            super.startArgument(name);
        }
    }
}
