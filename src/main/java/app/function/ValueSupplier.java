/*
 * Functional interface that produces a value of type T from no arguments.
 */
package app.function;

@FunctionalInterface public interface ValueSupplier<T> {
    T get();
}
