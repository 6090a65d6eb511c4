// Stand-in for the card-reader maker's device SDK (not served by any registry): plays a reader for the app's card-present stack.
package com.bbpos.fendelio001;

public class f_2 {
    public static class a_2 {
    }
    public static class aa {
    }
    public static class ab {
    }
    public static class ac {
    }
    public static class ad {
    }
    public static class ah {
    }
    public static class ai {
    }
    public static class aj {
    }
    public static class al {
    }
    public static class e_2 {
    }
    public static class f_3 {
    }
    public static class g_2 {
    }
    public static class i_2 {
    }
    public static class j_2 {
    }
    public static class m_2 {
    }
    public static class n_2 {
    }
    public static class t {
    }
    public interface v3 {
    }
    public static class y {
    }
    public static class z {
    }
}
