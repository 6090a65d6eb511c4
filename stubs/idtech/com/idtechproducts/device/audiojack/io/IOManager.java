// Stand-in for the second card-reader maker's SDK (not served by any registry): plays a reader for the app's card-present stack.
package com.idtechproducts.device.audiojack.io;

public class IOManager {
    public static class a_2 {
    }
    public static class b_2 {
    }
    public static class d_2 {
    }
}
