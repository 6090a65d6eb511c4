package app.auction.ui;

import androidx.fragment.app.Fragment;

/**
 * Fragment the auction room finished screen adds for the user state tagged DEFAULT_VALUE
 * (any state but lost); it shows no content of its own.
 */
public class KeyConstants extends Fragment {

  public final static String DEFAULT_VALUE = KeyConstants.class.getSimpleName();
}
