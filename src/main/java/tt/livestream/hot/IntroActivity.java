package tt.livestream.hot;

import android.app.Activity;

/**
 * Holds the display name that the login screen reads and saves.
 */
public class IntroActivity extends Activity {
    public static String displayName;
}
