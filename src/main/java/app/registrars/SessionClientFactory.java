/*
 * Singleton InstanceFactory whose create builds a new SessionClient on each call from the i_2
 * instance the container resolves.
 */
package app.registrars;

import com.google.mlkit.common.sdkinternal.i_2;

import di.DependencyContainer;
import di.InstanceFactory;
import session.SessionClient;

public final class SessionClientFactory implements InstanceFactory {
    public static final SessionClientFactory INSTANCE = new SessionClientFactory();

    @Override // InstanceFactory
    public final Object create(DependencyContainer container) {
        return new SessionClient(container.get(i_2.class));
    }
}
