package app.core.shared.model.login;

/**
 * Outcome of a login: the signed-in user, or the string resource id of the error.
 */
public class LoginResult {
    public final String success;
    public final Integer error;

    public LoginResult(String success, Integer error) {
        this.success = success;
        this.error = error;
    }
}
