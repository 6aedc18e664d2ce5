// Stand-in for the shrunk library's keyed view-model factory: c() makes a model for a key.
package b.o;

public interface w {
    u c(String key, Class<?> modelClass);
}
