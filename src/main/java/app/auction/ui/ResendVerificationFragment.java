/*
 * Shows a message whose tail, from the click-here text onward, is tappable and passes the stored
 * access token to the host's TextListener, along with client contact details from the build rules.
 * onCreateView binds the layout, reads the token from the arguments, and shows the phone and
 * email, hiding each one that is empty. onActivityCreated runs after the view exists and turns the
 * message text into a link. The host is used as listener only if it implements TextListener;
 * otherwise a tap does nothing.
 */
package app.auction.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.IconManager;
import com.fentazo.auctions.databinding.FragmentResendVerificationEmailBinding;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.DefaultBuildRules;

public class ResendVerificationFragment extends BaseFragment {
    public String accessToken;

    /**
     * Null when the host does not implement TextListener; the click handler checks for that.
     */
    public TextListener listener;

    @Override
    public String getAnalyticsScreenName() {
        return ResendVerificationFragment.class.getSimpleName();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getActivity().setTitle(getString(R.string.email_verification_dialog_title));

        // Runs after onCreateView, so the bound layout's message view already exists.
        TextView message = (TextView) findViewById(R.id.tvMessage);
        String text = message.getText().toString();

        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);

        // The message must contain the click-here string, because indexOf gives -1 otherwise, and
        // setSpan rejects that.
        final int indexStart = text.indexOf(getString(R.string.click_here));

        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (ResendVerificationFragment.this.listener != null) {
                    ResendVerificationFragment.this.listener.onText(accessToken);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the tappable text in the paint's link colour but without the default
                // underline.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };

        // The span runs from the click-here text to the end of the message, so anything after it
        // is tappable too; with the phrase at index 40 of a 60-character message, characters 40 to
        // 59 respond.
        spannable.setSpan(clickable, indexStart, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setText(spannable);
        // LinkMovementMethod is what routes taps on the TextView to the ClickableSpan.
        message.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof TextListener) {
            this.listener = (TextListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IconManager iconManager = BaseApplication.getAppInstance().getBrandingController().getIconManager();

        FragmentResendVerificationEmailBinding binding = DataBindingUtil.inflate(inflater, R.layout
                .fragment_resend_verification_email, container, false);

        binding.setIconManager(iconManager);
        View root = binding.getRoot();

        // read value
        Bundle argument = getArguments();

        if (argument != null) {
            // The token is read under the key ".access_token". Without arguments it stays null,
            // and a tap then passes null to the listener.
            this.accessToken = argument.getString(".access_token");
        }

        TextView tvClientContactNumber = binding.tvClientContactNumber;
        TextView tvClientEmailAddress = binding.tvClientEmailAddress;
        TextView tvTenantContactHeader = binding.tvTenantContactHeader;

        String clientPhoneNumber = DefaultBuildRules.getInstance().getClientPhoneNumber();
        String clientEmail = DefaultBuildRules.getInstance().getClientEmail();

        if (TextUtils.isEmpty(clientPhoneNumber)) {
            tvClientContactNumber.setVisibility(View.GONE);
        } else {
            tvClientContactNumber.setVisibility(View.VISIBLE);
            tvClientContactNumber.setText(clientPhoneNumber);
        }

        if (TextUtils.isEmpty(clientEmail)) {
            tvClientEmailAddress.setVisibility(View.GONE);
        } else {
            tvClientEmailAddress.setVisibility(View.VISIBLE);
            tvClientEmailAddress.setText(clientEmail);
        }

        // The contact header is shown whenever at least one contact detail is shown.
        if (TextUtils.isEmpty(clientPhoneNumber) && TextUtils.isEmpty(clientEmail)) {
            tvTenantContactHeader.setVisibility(View.GONE);
        } else {
            tvTenantContactHeader.setVisibility(View.VISIBLE);
        }

        return root;
    }
}
