/*
 * Functional interface with one cancel operation that takes no arguments.
 */
package app.function;

@FunctionalInterface public interface Cancelable { void cancel(); }
