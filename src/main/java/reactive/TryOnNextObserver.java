/*
 * Extends ItemObserver with tryOnNext, which returns a boolean for each item it receives.
 */
package reactive;

import flow.ItemObserver;

public interface TryOnNextObserver<T> extends ItemObserver<T> {

    boolean tryOnNext(T t);
}
