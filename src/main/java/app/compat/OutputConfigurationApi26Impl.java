/*
 * Backs the compat output configuration on API 26 and 27. It stores a
 * SharedOutputConfigurationHolder that holds the platform OutputConfiguration plus a physical
 * camera ID. There is no sharing flag, because enableSurfaceSharing and addSurface now act on the
 * platform object itself. The inherited getSurface still works because it reads through the
 * overridden getConfiguration.
 */
package app.compat;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Preconditions;

import java.util.Objects;

public class OutputConfigurationApi26Impl extends OutputConfigurationApi24Impl {

    /**
     * Equality and hashing cover the platform object and the camera ID; with a configuration hash
     * of 2 and no ID the hash is 0 ^ ((29 << 5) - 29) = 899.
     */
    public static final class SharedOutputConfigurationHolder {
        public final OutputConfiguration configuration;

        public String physicalCameraId;

        public SharedOutputConfigurationHolder(@NonNull OutputConfiguration outputConfiguration) {
            configuration = outputConfiguration;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (!(obj instanceof SharedOutputConfigurationHolder)) {
                return false;
            }
            SharedOutputConfigurationHolder other = (SharedOutputConfigurationHolder) obj;
            return Objects.equals(configuration, other.configuration)
                    && Objects.equals(physicalCameraId, other.physicalCameraId);
        }

        @Override
        public int hashCode() {
            int result = configuration.hashCode() ^ 31;
            return (physicalCameraId == null ? 0 : physicalCameraId.hashCode()) ^ ((result << 5) - result);
        }
    }

    public OutputConfigurationApi26Impl(
            int surfaceGroupId,
            @NonNull Surface surface) {
        this(new SharedOutputConfigurationHolder(new OutputConfiguration(surfaceGroupId, surface)));
    }

    public static OutputConfigurationApi26Impl wrap2(@NonNull OutputConfiguration outputConfiguration) {
        return new OutputConfigurationApi26Impl(
                new SharedOutputConfigurationHolder(outputConfiguration));
    }

    /**
     * Adds the surface to the wrapped platform object, reached through getConfiguration and so
     * through its holder check.
     */
    @Override
    public void addSurface(@NonNull Surface surface) {
        ((OutputConfiguration) getConfiguration()).addSurface(surface);
    }

    @Nullable
    @Override
    public String getPhysicalCameraId() {
        return ((SharedOutputConfigurationHolder) configObject).physicalCameraId;
    }

    /**
     * Sharing is now set on the platform object, so there is no flag for isSurfaceSharingEnabled
     * to read, and that method throws instead.
     */
    @Override
    public void enableSurfaceSharing() {
        ((OutputConfiguration) getConfiguration()).enableSurfaceSharing();
    }

    @Override
    public void setPhysicalCameraId(@Nullable String physicalCameraId) {
        ((SharedOutputConfigurationHolder) configObject).physicalCameraId = physicalCameraId;
    }

    @NonNull
    @Override
    public Object getConfiguration() {
        Preconditions.checkArgument(configObject instanceof SharedOutputConfigurationHolder);
        return ((SharedOutputConfigurationHolder) configObject).configuration;
    }

    /**
     * Final, so wrappers for API 28 and later inherit the same failure.
     */
    @Override
    public final boolean isSurfaceSharingEnabled() {
        throw new AssertionError("isSurfaceSharingEnabled() should not be called on API >= 26");
    }

    public OutputConfigurationApi26Impl(Object configuration) {
        super(configuration);
    }
}
