/*
 * Lets the ADAL library start its sign-in activity from a fragment, so the result comes back to
 * that fragment's onActivityResult.
 */
package app.auction.ui;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.microsoft.aad.adal.IWindowComponent;

public class FragmentActivityLauncher implements IWindowComponent {
    public Fragment fragment;
    public final AzureSignInScreen owner;
    public final Fragment ownerFragment;

    public FragmentActivityLauncher(final AzureSignInScreen owner, final Fragment fragment) {
        this.owner = owner;
        this.ownerFragment = fragment;
        this.fragment = fragment;
    }

    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        // When the owner is detached, the request is dropped quietly, since a fragment with no
        // host throws on startActivityForResult.
        if (this.owner.getActivity() == null) {
            return;
        }
        this.fragment.startActivityForResult(intent, requestCode);
    }
}
