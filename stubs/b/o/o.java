// Stand-in for the shrunk library's observer: a() receives each new value.
package b.o;

public interface o {
    void a(Object value);
}
