/*
 * Single-method interface mapping one T input to an R result.
 */
package app.functional;

public interface Function<T, R> {
    R apply(T t);
}
