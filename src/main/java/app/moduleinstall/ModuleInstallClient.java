/*
 * Subclass of f9.e_2 that supplies fixed values for a module-install service client. The
 * constructor forwards context, looper, settings and both listeners together with 308. The
 * overrides return a descriptor string, a second fixed string, two true flags, a constant int and
 * a Feature array. s turns an IBinder into the service interface, preferring a local object over a
 * new wrapper.
 */
package app.moduleinstall;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

public final class ModuleInstallClient extends f9.e_2 {
    public ModuleInstallClient(Context context, Looper looper, f9.d_2 settings, d9.d_2 callbacks, d9.l_2 failureListener) {
        // 308 and the other arguments go straight to the f9.e_2 constructor; this class adds no
        // fields of its own.
        super(context, looper, 308, settings, callbacks, failureListener);
    }

    @Override
    public final String E() {
        // This is the same descriptor that s passes to queryLocalInterface; the two strings must
        // stay equal for the local lookup to match.
        return "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService";
    }

    @Override
    public final String F() {
        return "com.google.android.gms.chimera.container.moduleinstall.ModuleInstallService.START";
    }

    @Override
    public final boolean I() {
        return true;
    }

    @Override
    public final int k() {
        return 17895000;
    }

    @Override
    public final IInterface s(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // Use the in-process implementation when there is one, otherwise wrap the remote binder.
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.moduleinstall.internal.IModuleInstallService");
        if (localInterface instanceof IModuleInstallService) {
            return (IModuleInstallService) localInterface;
        }
        return new IModuleInstallService(iBinder);
    }

    @Override
    public final Feature[] v() {
        return ba.m_2.b;
    }

    @Override
    public final boolean S() {
        return true;
    }

}
