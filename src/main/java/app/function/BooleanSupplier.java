/*
 * Functional interface that supplies a boolean on demand and takes no arguments.
 */
package app.function;

@FunctionalInterface public interface BooleanSupplier { boolean getAsBoolean(); }
