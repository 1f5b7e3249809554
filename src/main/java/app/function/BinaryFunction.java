/*
 * Functional interface that maps two inputs of different types to one result.
 */
package app.function;

@FunctionalInterface public interface BinaryFunction<T1, T2, R> { R apply(T1 t1, T2 t2); }
