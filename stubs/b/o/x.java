// Stand-in for the shrunk library's factory that is told of a reused view model through b().
package b.o;

public interface x {
    void b(u viewModel);
}
