/*
 * Runs Azure AD token requests on the handler's looper in response to messages. Message 1 asks
 * ADAL for a token with automatic prompting, and message 2 forces an interactive prompt. Both pass
 * the owning screen as the activity launcher and deliver the result to an AzureTokenCallback bound
 * to that screen, but only after claiming the screen-wide signInInProgress flag.
 */
package app.auction.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fentazo.auctions.AzureTokenCallback;
import com.microsoft.aad.adal.AuthenticationContext;
import com.microsoft.aad.adal.PromptBehavior;

import java.util.Objects;

public class AzureSignInHandler extends Handler {
    public final AzureSignInScreen owner;

    public AzureSignInHandler(final AzureSignInScreen owner, final Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(final Message message) {
        // Proceeds only when this call flips the static flag from false to true, so while the flag
        // stays true every incoming message, whatever its code, is dropped. Any message that does
        // flip it leaves it set, even one whose code is neither 1 nor 2.
        if (AzureSignInScreen.signInInProgress.compareAndSet(false, true)) {
            final int what = message.what;
            if (what == 1) {
                final AuthenticationContext authContext = this.owner.authContext;
                final FragmentActivityLauncher fragmentActivityLauncher = new FragmentActivityLauncher(this.owner, this.owner);
                final PromptBehavior auto = PromptBehavior.Auto;
                final AzureSignInScreen screen = this.owner;
                Objects.requireNonNull(screen);
                authContext.acquireToken(fragmentActivityLauncher, "https://graph.windows.net", "YOUR_AZURE_CLIENT_ID", "amExampleUAT://azure/login", "", auto, "", new AzureTokenCallback(screen));
            }
            else if (what == 2) {
                final AuthenticationContext authContext = this.owner.authContext;
                final FragmentActivityLauncher fragmentActivityLauncher = new FragmentActivityLauncher(this.owner, this.owner);
                // Always makes ADAL show the sign-in prompt even when a cached token could serve,
                // unlike Auto in the first branch.
                final PromptBehavior always = PromptBehavior.Always;
                final AzureSignInScreen screen = this.owner;
                Objects.requireNonNull(screen);
                authContext.acquireToken(fragmentActivityLauncher, "https://graph.windows.net", "YOUR_AZURE_CLIENT_ID", "amExampleUAT://azure/login", "", always, "", new AzureTokenCallback(screen));
            }
        }
    }
}
