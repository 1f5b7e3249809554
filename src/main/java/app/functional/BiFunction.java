/*
 * Single-method interface mapping a T1 and a T2 to an R.
 */
package app.functional;

public interface BiFunction<T1, T2, R> {
    R apply(T1 t1, T2 t2);
}
