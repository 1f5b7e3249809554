/*
 * Functional interface that takes one value and returns nothing.
 */
package app.function;

@FunctionalInterface public interface ValueConsumer<T> {
    void accept(T value);
}
