/*
 * Runs a login screen. It fetches or creates a LoginViewModel under a fixed key, and that model's
 * form-state and login-result values drive the login button, field errors, progress bar and
 * navigation. A text watcher on the username and password fields revalidates both on every edit.
 * The login button first requires a non-blank display name, which it saves to private preferences
 * and to the static IntroActivity.displayName before calling login. A successful result opens
 * ConnectActivity and closes this screen.
 */
package tt.livestream.hot.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import b.b.k.h;
import b.o.o;
import b.o.u;
import b.o.v;
import b.o.w;
import b.o.x;
import b.o.y;

import app.core.shared.model.login.LoginFormState;
import app.core.shared.model.login.LoginResult;
import app.core.shared.model.login.LoginViewModel;
import app.core.shared.model.login.LoginViewModelFactory;

import tt.livestream.hot.ConnectActivity;
import tt.livestream.hot.IntroActivity;
import tt.livestream.hot.R;

public class LoginActivity extends h  {
    public String logTag = "LIVE";
    public LoginViewModel loginViewModel;
    public EditText displayNameField;
    /**
     * Private preferences whose file name comes from R.string.save; the display name is kept under
     * the key "TheName".
     */
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Look up the view model in the store, creating it through the factory when missing
        v factory = new LoginViewModelFactory();
        y store = i();
        String canonicalName = LoginViewModel.class.getCanonicalName();
        // getCanonicalName returns null for local and anonymous classes, so no lookup key could be
        // built for them.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key depends only on the class name, so a later onCreate using the same store finds
        // the instance put here instead of building a new one.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        u viewModel = store.a.get(key);
        // An existing entry is reused only if it really is a LoginViewModel; a null or foreign
        // value falls through to creation.
        if (LoginViewModel.class.isInstance(viewModel)) {
            if (factory instanceof x) {
                ((x) factory).b(viewModel);
            }
        } else {
            // A factory that is also a w gets the key as well as the class; any other factory
            // builds from the class alone.
            viewModel = factory instanceof w ? ((w) factory).c(key, LoginViewModel.class) : factory.a(LoginViewModel.class);
            // If put displaced an older value under the same key, that value gets its a() call
            // before being dropped.
            u previous = store.a.put(key, viewModel);
            if (previous != null) {
                previous.a();
            }
        }
        loginViewModel = (LoginViewModel) viewModel;

        final EditText usernameEditText = findViewById(R.id.username);
        final EditText passwordEditText = findViewById(R.id.password);
        final Button loginButton = findViewById(R.id.login);
        final ProgressBar loadingProgressBar = findViewById(R.id.loading);
        displayNameField = findViewById(R.id.display_name);
        preferences = getSharedPreferences(getString(R.string.save), MODE_PRIVATE);
        // Pre-fills the shared display name from the last saved value, or "" on first run.
        IntroActivity.displayName = preferences.getString("TheName", "");
        Log.d(logTag, " displayName: " +IntroActivity.displayName);
        loginViewModel.loginFormState.d(this, new o() {
            @Override
            public void a(Object o) {
                LoginFormState loginFormState = (LoginFormState) o;
                if (loginFormState == null) {
                    return;
                }
                // Only one error field is set per state, so a username error hides any password
                // error until the username passes.
                loginButton.setEnabled(loginFormState.isDataValid);
                if (loginFormState.usernameError != null) {
                    usernameEditText.setError(getString(loginFormState.usernameError));
                }
                if (loginFormState.passwordError != null) {
                    passwordEditText.setError(getString(loginFormState.passwordError));
                }
            }
        });
        loginViewModel.loginResult.d(this, new o() {
            @Override
            public void a(Object o) {
                LoginResult loginResult = (LoginResult) o;
                if (loginResult == null) {
                    return;
                }
                // The spinner is hidden for both outcomes, and it is hidden before the result is
                // inspected.
                loadingProgressBar.setVisibility(View.GONE);
                if (loginResult.error != null) {
                    Log.d(logTag, "onChanged: Error");
                    Toast.makeText(getApplicationContext(), loginResult.error, Toast.LENGTH_SHORT).show();
                }
                if (loginResult.success != null) {
                    Log.d(logTag, "onChanged: getSuccess");
                    openConnectActivity();
                }
                // RESULT_OK is set whether the result carried an error or a success.
                setResult(Activity.RESULT_OK);
            }
        });
        TextWatcher afterTextChangedListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // ignore
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // ignore
            }

            @Override
            public void afterTextChanged(Editable s) {
                String username = usernameEditText.getText().toString();
                String password = passwordEditText.getText().toString();
                // A user name is either a valid e-mail address or any non-blank text
                boolean usernameValid;
                if (username == null) {
                    usernameValid = false;
                } else if (username.contains("@")) {
                    usernameValid = Patterns.EMAIL_ADDRESS.matcher(username).matches();
                } else {
                    usernameValid = !username.trim().isEmpty();
                }
                if (!usernameValid) {
                    loginViewModel.loginFormState.h(new LoginFormState(R.string.invalid_username, null));
                } else if (password == null || password.trim().length() <= 5) {
                    loginViewModel.loginFormState.h(new LoginFormState(null, R.string.invalid_password));
                } else {
                    // This single-argument state is the only one built with valid data, and so the
                    // only one that enables the login button.
                    loginViewModel.loginFormState.h(new LoginFormState(true));
                }
            }
        };

        usernameEditText.addTextChangedListener(afterTextChangedListener);
        passwordEditText.addTextChangedListener(afterTextChangedListener);
        passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the password keyboard calls login directly, without the display-name
                // check and without showing the progress bar.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    loginViewModel.login(usernameEditText.getText().toString(),passwordEditText.getText().toString());
                }
                // Returning false leaves the editor action unconsumed, so the keyboard's default
                // Done handling still runs.
                return false;
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String myName = displayNameField.getText().toString().trim();
                boolean validName = true;

                // The name is trimmed first, so a name of only spaces counts as empty and login is
                // not attempted.
                if (myName.length() < 1) {
                    validName = false;
                    displayNameField.requestFocus();
                    Toast.makeText(getApplicationContext(), "Name require!", Toast.LENGTH_LONG).show();
                } else {
                    // remember the name
                    preferences.edit().putString("TheName", myName.trim()).apply();
                    IntroActivity.displayName = myName.trim();
                }

                if (validName) {
                    // The spinner shows until the login result arrives.
                    loadingProgressBar.setVisibility(View.VISIBLE);
                    loginViewModel.login(usernameEditText.getText().toString(),passwordEditText.getText().toString());

                }
            }
        });
    }

    /**
     * Finishing after the start means Back from ConnectActivity does not return to this login
     * screen.
     */
    public final void openConnectActivity() {
        Intent myIntent = new Intent(getApplicationContext(), ConnectActivity.class);
        startActivity(myIntent);
        finish();
    }
}
