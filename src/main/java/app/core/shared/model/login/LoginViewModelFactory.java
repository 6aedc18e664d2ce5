package app.core.shared.model.login;

import b.o.u;
import b.o.v;

/**
 * Makes the LoginViewModel that LoginActivity keeps in its store.
 */
public class LoginViewModelFactory implements v {
    @Override
    public u a(Class<?> modelClass) {
        if (modelClass == LoginViewModel.class) {
            return new LoginViewModel();
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
