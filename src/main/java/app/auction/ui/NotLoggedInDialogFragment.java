/*
 * Shows a dialog with a login button and finishes the activity behind it when the dialog is
 * cancelled. onCreate sets the dialog theme, onCreateDialog turns off cancelling by outside touch,
 * and onCreateView inflates the branded layout and wires the button. onClick picks one of two
 * login screens depending on the build's Auth0 setting and whether the user is registered.
 */
package app.auction.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.databinding.FragmentSellprocessNoaccessBinding;
import com.fentazo.auctions.ui.AuthActivity;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.BaseDialogFragment;
import com.fentazo.auctions.util.DefaultBuildRules;

public class NotLoggedInDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    public NotLoggedInDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // getActivity() is null once the fragment is detached, so finishing is skipped then.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin:
                // Builds with the Auth0 feature send unregistered users to the lock screen from
                // the app's auth login; every other case opens AuthActivity, flagged to return to
                // the caller.
                if ((DefaultBuildRules.getInstance().isFeatureAuth0Login() &&
                        !AuthController.getInstance().isRegistered())) {

                    startActivity(BaseApplication.getAppInstance().getAuthLogin().getLock().newIntent(getActivity()));
                } else {
                    Intent intent = new Intent(getActivity(), AuthActivity.class);
                    intent.putExtra(AuthActivity.ARG_RETURN_TO_CALLER, true);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set in onCreate because the style must be in place before onCreateDialog builds the
        // dialog.
        setStyle(STYLE_NORMAL, R.style.AppTheme_Dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // An outside touch does not cancel, so it never reaches onCancel and the finish there.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ColorManager colorManager = brandingController.getColorManager();
        FragmentSellprocessNoaccessBinding binding = (FragmentSellprocessNoaccessBinding) BindingInflater.inflate(inflater,
                R.layout.fragment_sellprocess_noaccess, container, false);
        binding.setColorManager(colorManager);

        View v = binding.getRoot();

        // Only the login button gets a click listener, so onClick handles only btnLogin.
        v.findViewById(R.id.btnLogin).setOnClickListener(this);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public String getAnalyticsScreenName() {
        return "SellProcessNotLoggedIn";
    }
}
