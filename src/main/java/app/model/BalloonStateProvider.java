/*
 * Interface that extends s0_2 and adds a single getState accessor returning a JavaElement.
 */
package app.model;

import kotlin.reflect.jvm.internal.impl.descriptors.s0_2;

import objectmethods.JavaElement;

public interface BalloonStateProvider extends s0_2 {
    JavaElement getState();
}
