/*
 * Empty generic interface over two type parameters that declares no members.
 */
package app.function;

public interface PairMarker<T1, T2> {
}
