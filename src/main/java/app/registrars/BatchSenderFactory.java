/*
 * Singleton InstanceFactory whose create builds a new b_2 on each call from the a_2 instance the
 * container resolves.
 */
package app.registrars;

import com.google.mlkit.common.sdkinternal.a_2;
import com.google.mlkit.common.sdkinternal.b_2;

import di.DependencyContainer;
import di.InstanceFactory;

public final class BatchSenderFactory implements InstanceFactory {
    public static final BatchSenderFactory INSTANCE = new BatchSenderFactory();

    @Override // InstanceFactory
    public final Object create(DependencyContainer container) {
        return new b_2(container.get(a_2.class));
    }
}
