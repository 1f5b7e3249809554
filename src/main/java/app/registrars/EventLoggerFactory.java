/*
 * Singleton InstanceFactory whose create builds a new EventLogger on each call from the i_2
 * instance the container resolves.
 */
package app.registrars;

import com.google.mlkit.common.sdkinternal.i_2;

import di.DependencyContainer;
import di.InstanceFactory;
import logging.EventLogger;

public final class EventLoggerFactory implements InstanceFactory {
    public static final EventLoggerFactory INSTANCE = new EventLoggerFactory();

    @Override // InstanceFactory
    public final Object create(DependencyContainer container) {
        return new EventLogger(container.get(i_2.class));
    }
}
