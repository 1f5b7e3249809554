/*
 * Singleton InstanceFactory whose create builds a SetHolder.Service tied to the ServiceType class,
 * handing it the container's EventLogger provider rather than an instance.
 */
package app.registrars;

import di.DependencyContainer;
import di.InstanceFactory;
import logging.EventLogger;
import registry.ServiceType;
import registry.SetHolder;

public final class ServiceFactory implements InstanceFactory {
    public static final ServiceFactory INSTANCE = new ServiceFactory();

    @Override // InstanceFactory
    public final Object create(DependencyContainer container) {
        return new SetHolder.Service(ServiceType.class, container.getProvider(EventLogger.class));
    }
}
