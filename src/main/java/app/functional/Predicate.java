/*
 * Single-method interface testing one T input and returning a boolean.
 */
package app.functional;

public interface Predicate<T> {
    boolean test(T t);
}
