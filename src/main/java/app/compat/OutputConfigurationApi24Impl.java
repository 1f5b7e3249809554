/*
 * Backs the compat output configuration on API 24 and 25. It pairs a platform OutputConfiguration
 * with an OutputConfigurationHolder that also keeps a surface-sharing flag and a physical camera
 * ID. Both constructors and wrap store a holder through the superclass. getConfiguration checks
 * for the holder and unwraps the platform object, which getSurface then reads. The flag and the ID
 * live only in the holder.
 */
package app.compat;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Preconditions;

import java.util.Objects;

public class OutputConfigurationApi24Impl extends OutputConfigurationBaseImpl {

    /**
     * Equality covers all three fields, so two wrappers around the same platform object differ
     * once their sharing flag or camera ID differ.
     */
    public static final class OutputConfigurationHolder {
        public final OutputConfiguration configuration;

        public boolean sharingEnabled = false;
        public String physicalCameraId;

        public OutputConfigurationHolder(@NonNull OutputConfiguration outputConfiguration) {
            configuration = outputConfiguration;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof OutputConfigurationHolder)) {
                return false;
            }
            OutputConfigurationHolder other = (OutputConfigurationHolder) obj;

            return Objects.equals(configuration, other.configuration)
                    && sharingEnabled == other.sharingEnabled
                    && Objects.equals(physicalCameraId, other.physicalCameraId);
        }

        @Override
        public int hashCode() {
            // Mixes in each field with a multiply by 31 written as (r << 5) - r. Example with a
            // configuration hash of 2, sharing off and no camera ID: 2 ^ 31 = 29, then 0 ^ 899 =
            // 899, then 0 ^ 27869 = 27869.
            int result = configuration.hashCode() ^ 31;
            result = (sharingEnabled ? 1 : 0) ^ ((result << 5) - result);
            return (physicalCameraId == null ? 0 : physicalCameraId.hashCode()) ^ ((result << 5) - result);
        }
    }

    public OutputConfigurationApi24Impl(
            int surfaceGroupId,
            @NonNull Surface surface) {
        this(new OutputConfigurationHolder(new OutputConfiguration(surfaceGroupId, surface)));
    }

    public static OutputConfigurationApi24Impl wrap(@NonNull OutputConfiguration outputConfiguration) {
        return new OutputConfigurationApi24Impl(
                new OutputConfigurationHolder(outputConfiguration));
    }

    @Override
    @NonNull
    public Surface getSurface() {
        return ((OutputConfiguration) getConfiguration()).getSurface();
    }

    @Nullable
    @Override
    public String getPhysicalCameraId() {
        return ((OutputConfigurationHolder) configObject).physicalCameraId;
    }

    @Override
    public void enableSurfaceSharing() {
        ((OutputConfigurationHolder) configObject).sharingEnabled = true;
    }

    @Override
    public void setPhysicalCameraId(@Nullable String physicalCameraId) {
        ((OutputConfigurationHolder) configObject).physicalCameraId = physicalCameraId;
    }

    @NonNull
    @Override
    public Object getConfiguration() {
        // Throws IllegalArgumentException if configObject holds anything but a holder, which is
        // why subclasses that store something else override this.
        Preconditions.checkArgument(configObject instanceof OutputConfigurationHolder);
        return ((OutputConfigurationHolder) configObject).configuration;
    }

    @Override
    public boolean isSurfaceSharingEnabled() {
        return ((OutputConfigurationHolder) configObject).sharingEnabled;
    }

    public OutputConfigurationApi24Impl(Object configuration) {
        super(configuration);
    }
}
