/*
 * Single-method interface testing a T1 and a T2, returning a boolean.
 */
package app.functional;

public interface BiPredicate<T1, T2> {
    boolean test(T1 t1, T2 t2);
}
