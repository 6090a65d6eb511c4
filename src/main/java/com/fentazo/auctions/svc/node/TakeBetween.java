/*
 * Read-only pair of int bounds with no setters; toString prints min 1 and max 5 as
 * TakeBetween{min=1, max=5}.
 */
package com.fentazo.auctions.svc.node;

public class TakeBetween {

    private int min;

    private int max;

    public int getMax()
    {
        return max;
    }

    public int getMin()
    {
        return min;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TakeBetween{");
        sb.append("min=").append(min);
        sb.append(", max=").append(max);
        sb.append('}');
        return sb.toString();
    }
}
