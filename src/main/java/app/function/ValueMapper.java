/*
 * Functional interface that converts one value of type T to a result R.
 */
package app.function;

@FunctionalInterface public interface ValueMapper<T, R> {
    R apply(T value);
}
