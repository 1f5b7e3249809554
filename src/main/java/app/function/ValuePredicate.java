/*
 * Functional interface that tests one value and returns a boolean result.
 */
package app.function;

@FunctionalInterface public interface ValuePredicate<T> {
    boolean test(T value);
}
