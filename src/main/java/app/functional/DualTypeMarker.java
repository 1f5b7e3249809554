/*
 * Interface with two type parameters and no methods to implement.
 */
package app.functional;

public interface DualTypeMarker<T1, T2> {

}
