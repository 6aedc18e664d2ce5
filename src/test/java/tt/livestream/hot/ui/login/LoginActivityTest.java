/*
 * Robolectric tests start LoginActivity from the app's launch intent, type into its fields, and
 * check the form errors, the login button's enabled state, toasts, the saved display name and
 * which screen opens next. The launcher, open and assertOpened helpers are shared by the tests.
 * The last test puts entries into the activity's view-model store before setup, to check that the
 * activity reuses a LoginViewModel and replaces any other model.
 */
package tt.livestream.hot.ui.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.core.shared.model.login.LoginResult;
import app.core.shared.model.login.LoginViewModel;
import app.core.shared.model.login.LoginViewModelFactory;
import b.o.u;
import tt.livestream.hot.ConnectActivity;
import tt.livestream.hot.IntroActivity;
import tt.livestream.hot.R;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * The tests read and seed the store under this key, so it has to match the key the activity's
     * store uses for LoginViewModel.
     */
    private static final String KEY = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + LoginViewModel.class.getCanonicalName();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The display name is kept in this preferences file under "TheName".
     */
    private final SharedPreferences preferences = app.getSharedPreferences(app.getString(R.string.save), Context.MODE_PRIVATE);

    private ActivityController<LoginActivity> launcher() {
        // The assert fails if the app's launch intent names any activity other than LoginActivity.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is built but not yet set up, so a caller can seed its store before calling
        // setup().
        return Robolectric.buildActivity(LoginActivity.class, intent);
    }

    private LoginActivity open(String username, String password) {
        LoginActivity activity = launcher().setup().get();
        activity.<EditText>findViewById(R.id.username).setText(username);
        activity.<EditText>findViewById(R.id.password).setText(password);
        return activity;
    }

    private void assertOpened(boolean connect, LoginActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Class names are compared, with null when nothing was started, so a connect value of
        // false requires that no activity was started.
        assertEquals(connect ? ConnectActivity.class.getName() : null, next == null ? null : next.getComponent().getClassName());
        assertEquals(connect, activity.isFinishing());
    }

    @Test
    public void opensLoginScreenWithSavedName() {
        // commit() writes the name synchronously, so it is stored before setup() starts the
        // activity.
        preferences.edit().putString("TheName", "Ann").commit();
        LoginActivity activity = launcher().setup().get();
        assertTrue(activity.findViewById(R.id.username) instanceof EditText);
        assertFalse(activity.findViewById(R.id.login).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        assertEquals("Ann", IntroActivity.displayName);
        assertSame(activity.loginViewModel, activity.i().a.get(KEY));
    }

    @Test
    public void checksTheFormAsTheUserTypes() {
        // "ann@" is expected to be rejected as a username.
        LoginActivity activity = open("ann@", "");
        EditText username = activity.findViewById(R.id.username);
        EditText password = activity.findViewById(R.id.password);
        View login = activity.findViewById(R.id.login);
        assertEquals(activity.getString(R.string.invalid_username), username.getError().toString());
        username.setText("ann@example.com");
        // " 12345 " is expected to fail the password check, while "123456" enables the button.
        password.setText(" 12345 ");
        assertEquals(activity.getString(R.string.invalid_password), password.getError().toString());
        assertFalse(login.isEnabled());
        password.setText("123456");
        assertTrue(login.isEnabled());
        // A blank username turns the button off again, so the form is checked again on every edit.
        username.setText(" ");
        assertFalse(login.isEnabled());
    }

    @Test
    public void loginButtonNeedsADisplayNameThenSavesItAndOpensConnect() {
        LoginActivity activity = open("ann", "secret1");
        View login = activity.findViewById(R.id.login);
        // With the display name field empty, the click shows a toast, moves focus to that field
        // and opens nothing.
        login.performClick();
        assertEquals("Name require!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.displayNameField.hasFocus());
        assertOpened(false, activity);
        // The name is padded with spaces, and it is saved trimmed as "Bob" both in preferences and
        // in IntroActivity.displayName.
        activity.displayNameField.setText(" Bob ");
        login.performClick();
        assertEquals("Bob", preferences.getString("TheName", null));
        assertEquals("Bob", IntroActivity.displayName);
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        assertOpened(true, activity);
    }

    @Test
    public void doneOnPasswordLogsInWithoutName() {
        LoginActivity activity = open("ann", "secret1");
        // Pressing Done on the password field opens the connect screen even though no display name
        // was entered.
        activity.<EditText>findViewById(R.id.password).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertOpened(true, activity);
    }

    @Test
    public void loginErrorHidesSpinnerAndShowsToast() {
        LoginActivity activity = open("ann", "secret1");
        View loading = activity.findViewById(R.id.loading);
        loading.setVisibility(View.VISIBLE);
        // h() stores the value and calls each observer at once, so the assertions below already
        // see the activity's reaction.
        activity.loginViewModel.loginResult.h(new LoginResult(null, R.string.login_failed));
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(activity.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertOpened(false, activity);
    }

    @Test
    public void storeReusesLoginViewModelAndReplacesAnyOther() {
        LoginViewModel stored = new LoginViewModel();
        ActivityController<LoginActivity> controller = launcher();
        // i() creates the store once per activity, so the seeded model is still there when setup()
        // runs, and the activity takes it.
        controller.get().i().a.put(KEY, stored);
        assertSame(stored, controller.setup().get().loginViewModel);

        boolean[] cleared = {false};
        controller = launcher();
        // A model of another class under the same key must be replaced, and its a() is called when
        // it is replaced.
        controller.get().i().a.put(KEY, new u() {
            @Override
            public void a() {
                cleared[0] = true;
            }
        });
        LoginActivity activity = controller.setup().get();
        assertTrue(cleared[0]);
        assertSame(activity.loginViewModel, activity.i().a.get(KEY));
        // The factory builds only LoginViewModel and throws for any other class.
        assertThrows(IllegalArgumentException.class, () -> new LoginViewModelFactory().a(u.class));
    }
}
