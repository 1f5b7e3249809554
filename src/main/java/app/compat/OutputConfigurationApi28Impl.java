/*
 * Backs the compat output configuration on API 28 through 32 by storing the platform
 * OutputConfiguration itself, with no holder. getConfiguration returns it after a type check, and
 * setPhysicalCameraId writes through to it. The surface, sharing and added-surface calls are
 * inherited and reach it through getConfiguration.
 */
package app.compat;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Preconditions;

public class OutputConfigurationApi28Impl extends OutputConfigurationApi26Impl {

    public OutputConfigurationApi28Impl(
            int surfaceGroupId,
            @NonNull Surface surface) {
        // The new platform object goes to the Object constructor directly, without a holder.
        this(new OutputConfiguration(surfaceGroupId, surface));
    }

    public static OutputConfigurationApi28Impl wrap3(@NonNull OutputConfiguration outputConfiguration) {
        return new OutputConfigurationApi28Impl(outputConfiguration);
    }

    @Nullable
    @Override
    public String getPhysicalCameraId() {
        return null;
    }

    @Override
    public void setPhysicalCameraId(@Nullable String physicalCameraId) {
        ((OutputConfiguration) getConfiguration()).setPhysicalCameraId(physicalCameraId);
    }

    @NonNull
    @Override
    public Object getConfiguration() {
        Preconditions.checkArgument(configObject instanceof OutputConfiguration);
        return configObject;
    }

    public OutputConfigurationApi28Impl(Object configuration) {
        super(configuration);
    }
}
