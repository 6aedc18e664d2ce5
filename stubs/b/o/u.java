// Stand-in for the shrunk library's view model: a() is called when the store displaces it.
package b.o;

public abstract class u {
    public void a() {
    }
}
