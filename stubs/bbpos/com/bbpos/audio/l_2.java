// Stand-in for the card-reader maker's device SDK (not served by any registry): plays a reader for the app's card-present stack.
package com.bbpos.audio;

public class l_2 {
    public static class b_2 {
    }
    public static class c_2 {
    }
    public static class d_2 {
    }
    public static class f_2 {
    }
    public static class h_2 {
    }
    public static class m_2 {
    }
    public static class o_2 {
    }
    public static class r {
    }
    public static class s {
    }
    public static class t {
    }
    public static class u {
    }
    public static class w {
    }
}
