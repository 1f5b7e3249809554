/*
 * Functional interface for a no-argument action run only for its side effects.
 */
package app.function;

@FunctionalInterface public interface Action { void run(); }
