package tt.livestream.hot;

import android.app.Activity;

/**
 * The screen that a successful login opens.
 */
public class ConnectActivity extends Activity {
}
