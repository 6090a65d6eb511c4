// Stand-in for Auth0 Lock's sign-in screen (not served at the version the app needs). The screen
// takes the user's email and password (and the terms acceptance when the options ask for it) and
// signs in at the account's domain (Auth0's /oauth/token, password-realm grant; the backend
// stand-in answers it). A refusal shows Lock's error on the screen, which stays open; only a
// sign-in that succeeded reaches the app, with the access token the domain issued.
package com.auth0.android.lock;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.auth0.android.lock.internal.configuration.Options;
import com.auth0.android.result.Credentials;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.json.JSONObject;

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
                    new Thread(() -> {
                        String token = signIn(options, user, secret);
                        runOnUiThread(() -> {
                            if (token == null) {
                                error.setText("Wrong email or password.");
                            } else {
                                lock.callback.onAuthentication(new Credentials(null, token, "Bearer", null, 86400L));
                                finish();
                            }
                        });
                    }).start();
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

    /** The access token the account's domain issues for these credentials; null when it refuses them (or cannot be reached). */
    private static String signIn(Options options, String user, String secret) {
        try {
            JSONObject body = new JSONObject().put("grant_type", "http://auth0.com/oauth/grant-type/password-realm")
                    .put("client_id", options.account.getClientId()).put("username", user).put("password", secret)
                    .put("realm", options.connection).put("scope", options.scope).put("audience", options.audience);
            HttpURLConnection connection = (HttpURLConnection) new URL(options.account.getDomainUrl() + "oauth/token").openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            if (connection.getResponseCode() != 200) return null;
            try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
                return new JSONObject(in.useDelimiter("\\A").next()).getString("access_token");
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        if (lock.getOptions().closable) {
            lock.callback.onCanceled();
            super.onBackPressed();
        }
    }
}
