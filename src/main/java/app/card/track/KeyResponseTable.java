package app.card.track;

import com.bbpos.bbdevice001.f_2;

import java.util.Hashtable;

public class KeyResponseTable {
  public static final Hashtable<f_2.k_2, byte[]> responses = new Hashtable<>();

  public KeyResponseTable() {
  }

  static {
    responses.put(f_2.k_2.A, new byte[]{});
    responses.put(f_2.k_2.B, new byte[]{});
    responses.put(f_2.k_2.C, new byte[]{});
    responses.put(f_2.k_2.D, new byte[]{});
    responses.put(f_2.k_2.E, new byte[]{});
    responses.put(f_2.k_2.F, new byte[]{});
    responses.put(f_2.k_2.G, new byte[]{});
    responses.put(f_2.k_2.H, new byte[]{});
    responses.put(f_2.k_2.I, new byte[]{});
    responses.put(f_2.k_2.J, new byte[]{});
    responses.put(f_2.k_2.K, new byte[]{});
    responses.put(f_2.k_2.L, new byte[]{});
    responses.put(f_2.k_2.M, new byte[]{});
    responses.put(f_2.k_2.N, new byte[]{});
    responses.put(f_2.k_2.O, new byte[]{});
    responses.put(f_2.k_2.P, new byte[]{});
    responses.put(f_2.k_2.Q, new byte[]{});
    responses.put(f_2.k_2.R, new byte[]{});
    responses.put(f_2.k_2.S, new byte[]{});
    responses.put(f_2.k_2.T, new byte[]{});
    responses.put(f_2.k_2.U, new byte[]{});
    responses.put(f_2.k_2.V, new byte[]{});
    responses.put(f_2.k_2.W, new byte[]{});
    responses.put(f_2.k_2.X, new byte[]{});
    responses.put(f_2.k_2.Y, new byte[]{});
    responses.put(f_2.k_2.Z, new byte[]{});
    responses.put(f_2.k_2.RUPEE, new byte[]{});
    responses.put(f_2.k_2.YEN, new byte[]{});
    responses.put(f_2.k_2.POUND, new byte[]{});
    responses.put(f_2.k_2.EURO, new byte[]{});
    responses.put(f_2.k_2.WON, new byte[]{});
    responses.put(f_2.k_2.DIRHAM, new byte[]{});
    responses.put(f_2.k_2.RIYAL, new byte[]{});
    responses.put(f_2.k_2.RIYAL_2, new byte[]{});
    responses.put(f_2.k_2.DOLLAR, new byte[]{});
    responses.put(f_2.k_2.SPACE, new byte[]{});
    responses.put(f_2.k_2.SLASH_AND_DOT, new byte[]{});
    responses.put(f_2.k_2.DOT, new byte[]{});
    responses.put(f_2.k_2.YUAN, new byte[]{});
    responses.put(f_2.k_2.NEW_SHEKEL, new byte[]{});
  }
}
