/*
 * Single-method interface that takes a T and returns nothing.
 */
package app.functional;

public interface Consumer<T> {
    void accept(T t);
}
