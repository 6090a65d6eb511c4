/*
 * Holds a mutable, initially empty list of yes-or-no conditions that callers can add to and poll.
 */
package shop.cart.ui;

import java.util.ArrayList;
import java.util.List;

public final class BooleanCallbackList {

    public interface BooleanCondition {

        boolean isSatisfied();
    }

    public List<BooleanCondition> listeners = new ArrayList<>();
}
