// Stand-in for the sign-in service: it accepts any user name and password and returns the signed-in user.
package auth;

import java.io.IOException;

public class SignInService {
    public String signIn(String username, String password) throws IOException {
        return username;
    }
}
