package app.core.shared.model.login;

import java.io.IOException;

import auth.SignInService;
import b.o.r;
import b.o.u;

import tt.livestream.hot.R;

/**
 * Holds the login form's state and signs in through the sign-in service.
 */
public class LoginViewModel extends u {
    public final r loginFormState = new r();
    public final r loginResult = new r();

    public void login(String username, String password) {
        try {
            loginResult.h(new LoginResult(new SignInService().signIn(username, password), null));
        } catch (IOException e) {
            loginResult.h(new LoginResult(null, R.string.login_failed));
        }
    }
}
