// Stand-in for the marker interface of the shrunk library that IntPair implements (not served under
// this name).
package unnamed;

public interface Keyed {
}
