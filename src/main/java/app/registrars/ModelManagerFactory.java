/*
 * Singleton InstanceFactory whose create builds a new d_2 from the container's provider for j_2,
 * passing the provider rather than a resolved instance.
 */
package app.registrars;

import com.google.mlkit.common.sdkinternal.d_2;
import com.google.mlkit.common.sdkinternal.j_2;

import di.DependencyContainer;
import di.InstanceFactory;

public final class ModelManagerFactory implements InstanceFactory {
    public static final ModelManagerFactory INSTANCE = new ModelManagerFactory();

    @Override // InstanceFactory
    public final Object create(DependencyContainer container) {
        return new d_2(container.getProvider(j_2.class));
    }
}
