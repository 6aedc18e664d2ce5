// Stand-in for the shrunk library's view-model factory: a() makes a model of the given class.
package b.o;

public interface v {
    u a(Class<?> modelClass);
}
