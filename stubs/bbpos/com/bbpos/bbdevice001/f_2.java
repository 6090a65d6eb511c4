// Stand-in for the card-reader maker's device SDK (not served by any registry): plays a reader for the app's card-present stack.
package com.bbpos.bbdevice001;

public class f_2 {
    public static class aa {
    }
    public static class ab {
    }
    public static class ac {
    }
    public static class ai {
    }
    public static class aj {
    }
    public static class e_2 {
    }
    public static class f_3 {
    }
    public static class g_2 {
    }
    public static class h_2 {
    }
    public static class k_2 {
    }
    public static class n_2 {
    }
    public static class t {
    }
    public static class z {
    }
}
