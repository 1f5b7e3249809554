/*
 * Combines the ConditionalObserver callbacks with Subscription control in one type, adding no
 * members of its own.
 */
package reactive;

import streams.Subscription;

public interface ConditionalSubscriber<T> extends ConditionalObserver<T>, Subscription {

}
