// Stand-in for the shrunk library's view-model store: a maps each key to its view model.
package b.o;

import java.util.HashMap;

public class y {
    public final HashMap<String, u> a = new HashMap<>();
}
