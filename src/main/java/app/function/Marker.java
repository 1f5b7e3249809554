/*
 * Empty interface that declares no members, so implementing it adds no behaviour.
 */
package app.function;

public interface Marker {
}
