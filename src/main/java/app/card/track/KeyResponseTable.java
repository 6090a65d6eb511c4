/*
 * Holds a class-wide table from each listed f_2.CurrencyCharacter to a byte array. It is filled
 * once, when the class is first loaded. Every one of the 40 entries is a separate zero-length
 * array, so a lookup returns length 0 for any listed key and null for a key that was never put.
 */
package app.card.track;

import com.bbpos.bbdevice001.f_2;

import java.util.Hashtable;

public class KeyResponseTable {
  /**
   * Hashtable synchronizes each call and rejects null keys and values. The field is final, but the
   * table and its arrays can still be changed by any caller.
   */
  public static final Hashtable<f_2.CurrencyCharacter, byte[]> responses = new Hashtable<>();

  /**
   * Instances carry no state; everything is in the static table, which the class loader fills
   * before first use.
   */
  public KeyResponseTable() {
  }

  static {
    // The 26 letters A to Z are entered first, each with its own new array rather than a shared
    // one.
    responses.put(f_2.CurrencyCharacter.A, new byte[]{});
    responses.put(f_2.CurrencyCharacter.B, new byte[]{});
    responses.put(f_2.CurrencyCharacter.C, new byte[]{});
    responses.put(f_2.CurrencyCharacter.D, new byte[]{});
    responses.put(f_2.CurrencyCharacter.E, new byte[]{});
    responses.put(f_2.CurrencyCharacter.F, new byte[]{});
    responses.put(f_2.CurrencyCharacter.G, new byte[]{});
    responses.put(f_2.CurrencyCharacter.H, new byte[]{});
    responses.put(f_2.CurrencyCharacter.I, new byte[]{});
    responses.put(f_2.CurrencyCharacter.J, new byte[]{});
    responses.put(f_2.CurrencyCharacter.K, new byte[]{});
    responses.put(f_2.CurrencyCharacter.L, new byte[]{});
    responses.put(f_2.CurrencyCharacter.M, new byte[]{});
    responses.put(f_2.CurrencyCharacter.N, new byte[]{});
    responses.put(f_2.CurrencyCharacter.O, new byte[]{});
    responses.put(f_2.CurrencyCharacter.P, new byte[]{});
    responses.put(f_2.CurrencyCharacter.Q, new byte[]{});
    responses.put(f_2.CurrencyCharacter.R, new byte[]{});
    responses.put(f_2.CurrencyCharacter.S, new byte[]{});
    responses.put(f_2.CurrencyCharacter.T, new byte[]{});
    responses.put(f_2.CurrencyCharacter.U, new byte[]{});
    responses.put(f_2.CurrencyCharacter.V, new byte[]{});
    responses.put(f_2.CurrencyCharacter.W, new byte[]{});
    responses.put(f_2.CurrencyCharacter.X, new byte[]{});
    responses.put(f_2.CurrencyCharacter.Y, new byte[]{});
    responses.put(f_2.CurrencyCharacter.Z, new byte[]{});
    // From here the 14 named symbols, space and punctuation keys follow, again each with a
    // distinct zero-length array.
    responses.put(f_2.CurrencyCharacter.RUPEE, new byte[]{});
    responses.put(f_2.CurrencyCharacter.YEN, new byte[]{});
    responses.put(f_2.CurrencyCharacter.POUND, new byte[]{});
    responses.put(f_2.CurrencyCharacter.EURO, new byte[]{});
    responses.put(f_2.CurrencyCharacter.WON, new byte[]{});
    responses.put(f_2.CurrencyCharacter.DIRHAM, new byte[]{});
    responses.put(f_2.CurrencyCharacter.RIYAL, new byte[]{});
    responses.put(f_2.CurrencyCharacter.RIYAL_2, new byte[]{});
    responses.put(f_2.CurrencyCharacter.DOLLAR, new byte[]{});
    responses.put(f_2.CurrencyCharacter.SPACE, new byte[]{});
    responses.put(f_2.CurrencyCharacter.SLASH_AND_DOT, new byte[]{});
    responses.put(f_2.CurrencyCharacter.DOT, new byte[]{});
    responses.put(f_2.CurrencyCharacter.YUAN, new byte[]{});
    // The last put ends the initializer; keys not listed above, if the enum has any, map to
    // nothing.
    responses.put(f_2.CurrencyCharacter.NEW_SHEKEL, new byte[]{});
  }
}
