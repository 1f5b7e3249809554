/*
 * Singleton InstanceFactory whose create takes the raw Set the container returns for
 * SetHolder.Service and wraps it in a new SetHolder.
 */
package app.registrars;

import java.util.Set;

import di.DependencyContainer;
import di.InstanceFactory;
import registry.SetHolder;

public final class SetHolderFactory implements InstanceFactory {
    public static final SetHolderFactory INSTANCE = new SetHolderFactory();

    @Override // InstanceFactory
    public final Object create(DependencyContainer container) {
        Set h = container.getSet(SetHolder.Service.class);
        return new SetHolder(h);
    }
}
