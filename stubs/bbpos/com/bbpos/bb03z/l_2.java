// Stand-in for the card-reader maker's device SDK (not served by any registry): plays a reader for the app's card-present stack.
package com.bbpos.bb03z;

public class l_2 {
    public static class a_2 {
    }
    public static class b_2 {
    }
    public static class c_2 {
    }
    public static class d_2 {
    }
    public static class e_2 {
    }
    public static class f_2 {
    }
    public interface h_2 {
    }
    public static class m_2 {
    }
    public static class n_2 {
    }
    public static class o_2 {
    }
    public static class q {
    }
    public static class r {
    }
    public static class s {
    }
    public static class t {
    }
    public static class u {
    }
    public static class v {
    }
    public static class w {
    }
}
