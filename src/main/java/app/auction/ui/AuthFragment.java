/*
 * Retained fragment that binds to its host activity as an AuthListener during attach and keeps
 * that reference in a public field. Attaching to an activity that does not implement the interface
 * fails at once, and setRetainInstance keeps the same instance across activity re-creation.
 */
package app.auction.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class AuthFragment extends Fragment {
    public static final String TAG = AuthFragment.class.getSimpleName();
    public AuthListener listener;

    public interface AuthListener {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof AuthListener)) {
            throw new IllegalStateException("Owner Activity must implement " + AuthFragment.class.getSimpleName() + " Listener");
        }
        listener = (AuthListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
