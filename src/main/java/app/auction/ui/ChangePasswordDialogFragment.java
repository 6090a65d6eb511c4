/*
 * Dialog in which a customer changes their password. It sets up three masked fields from a shared
 * row layout, restores their text after recreation, and hides the current-password field when the
 * Auth0 build feature is on. Tapping the button checks the inputs in a fixed order and shows a
 * toast for the first rule that fails. When every rule passes, it calls updateProfileContact on
 * the host activity, which onAttach requires to implement CustomerActions.
 */
package app.auction.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.databinding.FragmentChangePasswordBinding;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.fentazo.auctions.util.BaseActivity;
import com.fentazo.auctions.util.BaseDialogFragment;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.Utils;

public class ChangePasswordDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    public CustomerActions listener;
    public CustomerDetailRecord customerRecord;
    public EditText oldPasswordField;
    public EditText newPasswordField;
    public EditText confirmPasswordField;

    /**
     * Each field sits in an included row found by its id, and the inner field has the same id in
     * every row, so the row id picks the field; it then gets the default typeface and password
     * masking.
     */
    public final EditText createPasswordField(int id) {
        View changePasswordLayout = findViewById(id);
        EditText passwordField = (EditText) changePasswordLayout.findViewById(R.id.change_password_field);
        passwordField.setTypeface(Typeface.DEFAULT);
        passwordField.setTransformationMethod(new PasswordTransformationMethod());
        return passwordField;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.change_password);

        // The record only supplies the email sent along when the change is submitted.
        customerRecord = getArguments().getParcelable("user_record");

        oldPasswordField = createPasswordField(R.id.change_password_old);
        newPasswordField = createPasswordField(R.id.change_password_new);
        confirmPasswordField = createPasswordField(R.id.change_password_confirm_new);

        final View oldPasswordLayout = findViewById(R.id.change_password_old);
        // The icon may be missing from the row layout, which is why its visibility is changed only
        // after a null check below.
        final ImageView oldPasswordIcon = (ImageView) oldPasswordLayout.findViewById(R.id.change_password_field_icon);
        oldPasswordField.setHint(R.string.change_password_current);
        newPasswordField.setHint(R.string.change_password_new);
        confirmPasswordField.setHint(R.string.change_password_confirm_new);

        final TextView button = (TextView) findViewById(R.id.change_password_btn);
        button.setText(getString(R.string.change_password).toUpperCase());
        button.setOnClickListener(this);

        // Text saved in onSaveInstanceState is put back after recreation, such as a rotation.
        if (savedInstanceState != null) {
            oldPasswordField.setText(savedInstanceState.getString("old_password"));
            newPasswordField.setText(savedInstanceState.getString("new_password"));
            confirmPasswordField.setText(savedInstanceState.getString("new_password_confirm"));
        }
        // With Auth0 login the current password is not asked for, so its field and icon are hidden
        // and onClick skips the two rules that use it.
        final boolean isAuth0Feature = DefaultBuildRules.getInstance().isFeatureAuth0Login();
        oldPasswordField.setVisibility(isAuth0Feature ? View.GONE : View.VISIBLE);
        if (oldPasswordIcon != null) {
            oldPasswordIcon.setVisibility(isAuth0Feature ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // A host that does not implement CustomerActions fails at once with a message naming
            // its class, instead of later at the submit call.
            listener = (CustomerActions) activity;
        } catch (ClassCastException e) {
            throw new RuntimeException(activity.getClass().getSimpleName() + " must implement " + CustomerActions.class.getSimpleName());
        }
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden on every click, before the id is checked.
        Utils.hideSoftKeyboard(getActivity(), view);

        if (view.getId() == R.id.change_password_btn) {
            final String oldPwd = oldPasswordField.getText().toString();
            final String newPwd = newPasswordField.getText().toString();
            final String newPwdConfirm = confirmPasswordField.getText().toString();
            final int pwdLen = newPwd.length();
            // Rules stop at the first failure, in this order: current password filled (unless
            // Auth0), new and confirm filled, new at least 6 characters, new different from
            // current (unless Auth0), new equal to confirm; new "abc12" with confirm "abc12" has
            // length 5 and stops at the length rule.
            final int minPwdLength = 6;

            boolean shouldContinue = true;

            if (TextUtils.isEmpty(oldPwd) && !DefaultBuildRules.getInstance().isFeatureAuth0Login()) {
                showToast(getString(R.string.change_password_field_not_filled_msg));
                shouldContinue = false;
            } else if (TextUtils.isEmpty(newPwd)) {
                showToast(getString(R.string.change_password_field_not_filled_msg));
                shouldContinue = false;
            } else if (TextUtils.isEmpty(newPwdConfirm)) {
                showToast(getString(R.string.change_password_field_not_filled_msg));
                shouldContinue = false;
            } else if (pwdLen < minPwdLength) {
                showToast(getString(R.string.change_password_small_password_msg, minPwdLength));
                shouldContinue = false;
            } else if (oldPwd.equals(newPwd) && !DefaultBuildRules.getInstance().isFeatureAuth0Login()) {
                showToast(R.string.change_password_old_pwd_and_new_pwd_the_same);
                shouldContinue = false;
            } else if (!newPwd.equals(newPwdConfirm)) {
                showToast(R.string.change_password_pwd_and_confirm_pwd_not_match);
                shouldContinue = false;
            }

            if (shouldContinue) {
                // Sends the email with both passwords; under Auth0 the current password may be an
                // empty string.
                listener.updateProfileContact(customerRecord.getEmail(), oldPwd, newPwd);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set in onCreate, before the dialog is built, so the title bar is removed and the dialog
        // theme applies.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FragmentChangePasswordBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_password, container, false);
        // The layout takes its colors from the branding controller's color manager.
        binding.setColorManager(brandingController.getColorManager());

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so the fragment keeps no reference to an activity it has left.
        listener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved under the same keys that onActivityCreated reads back.
        outState.putString("old_password", oldPasswordField.getText().toString());
        outState.putString("new_password", newPasswordField.getText().toString());
        outState.putString("new_password_confirm", confirmPasswordField.getText().toString());
    }

    @Override
    public String getAnalyticsScreenName() {
        return "ChangePasswordScreen";
    }
}
