/*
 * Singleton InstanceFactory whose create ignores the container and returns a new j_2 built with no
 * arguments.
 */
package app.registrars;

import com.google.mlkit.common.sdkinternal.j_2;

import di.DependencyContainer;
import di.InstanceFactory;

public final class LoggerFactory implements InstanceFactory {
    public static final LoggerFactory INSTANCE = new LoggerFactory();

    @Override // InstanceFactory
    public final Object create(DependencyContainer container) {
        return new j_2();
    }
}
