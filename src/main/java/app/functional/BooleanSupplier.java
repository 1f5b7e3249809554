/*
 * Single-method interface that takes no input and returns a boolean.
 */
package app.functional;

public interface BooleanSupplier {
    boolean getAsBoolean();
}
