/*
 * Functional interface that tests a pair of values and returns a boolean.
 */
package app.function;

@FunctionalInterface public interface BiPredicate<T1, T2> { boolean test(T1 t1, T2 t2); }
