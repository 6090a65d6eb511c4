// Stand-in for Auth0 Lock's sign-in screen (not served at the version the app needs). The sign-in
// service is not rebuilt: the screen takes the user's email and password (and the terms acceptance
// when the options ask for it) and hands back credentials whose access token carries that input,
// Base64("email:password"); the app's backend checks it like any login.
package com.auth0.android.lock;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.auth0.android.lock.internal.configuration.Options;
import com.auth0.android.result.Credentials;

import java.nio.charset.StandardCharsets;

public class LockActivity extends Activity {
    private Lock lock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lock = Lock.current;
        final Options options = lock.getOptions();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button submit = new Button(this);
        if (options.theme != null) {
            setTitle(options.theme.getHeaderTitle());
            root.setBackgroundColor(Color.parseColor(options.theme.getBackgroundColor()));
            submit.setBackground(options.theme.getButtonBackground());
        }
        final EditText email = new EditText(this);
        email.setId(android.R.id.text1);
        email.setHint("Email");
        email.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        final EditText password = new EditText(this);
        password.setId(android.R.id.text2);
        password.setHint("Password");
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        final CheckBox terms = new CheckBox(this);
        terms.setId(android.R.id.checkbox);
        terms.setText("I agree to the terms " + options.termsURL + " and the privacy policy " + options.privacyURL);
        terms.setVisibility(options.mustAcceptTerms ? View.VISIBLE : View.GONE);
        final TextView error = new TextView(this);
        error.setId(android.R.id.message);
        submit.setId(android.R.id.button1);
        submit.setText("Log in");
        submit.setEnabled(options.allowLogIn);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String user = email.getText().toString().trim();
                String secret = password.getText().toString();
                if (user.isEmpty() || secret.isEmpty()) {
                    error.setText("Email and password are required");
                } else if (options.mustAcceptTerms && !terms.isChecked()) {
                    error.setText("You must accept the terms to log in");
                } else {
                    // No request goes to Auth0 here. The stub makes the access token from the
                    // typed email and password and returns credentials with no id token and a
                    // fixed 86400-second expiry, whereas the library gets them from Auth0's
                    // authentication service.
                    String token = Base64.encodeToString((user + ":" + secret).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                    lock.callback.onAuthentication(new Credentials(null, token, "Bearer", null, 86400L));
                    finish();
                }
            }
        });
        root.addView(email);
        root.addView(password);
        root.addView(terms);
        root.addView(error);
        root.addView(submit);
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        if (lock.getOptions().closable) {
            lock.callback.onCanceled();
            super.onBackPressed();
        }
    }
}
