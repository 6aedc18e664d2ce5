// Stand-in for the shrunk library's observable value: d() adds an observer, h() sets the value and tells each observer.
package b.o;

import java.util.ArrayList;
import java.util.List;

public class r {
    private final List<o> observers = new ArrayList<>();
    private Object value;

    public void d(Object owner, o observer) {
        observers.add(observer);
        if (value != null) {
            observer.a(value);
        }
    }

    public void h(Object value) {
        this.value = value;
        for (o observer : observers) {
            observer.a(value);
        }
    }
}
