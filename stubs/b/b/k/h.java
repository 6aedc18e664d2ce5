// Stand-in for the shrunk library's base activity: i() gives this activity's view-model store, made once.
package b.b.k;

import android.app.Activity;

import b.o.y;

public class h extends Activity {
    private y store;

    public y i() {
        if (store == null) {
            store = new y();
        }
        return store;
    }
}
