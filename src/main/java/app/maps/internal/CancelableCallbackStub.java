/*
 * Receiving-side stub that maps code 1 to onCancel and code 2 to onFinish. Neither handler reads
 * anything from data.
 */
package app.maps.internal;

import android.os.Parcel;

public abstract class CancelableCallbackStub extends ea.o implements CancelableCallback {
    public CancelableCallbackStub() {
        super("com.google.android.gms.maps.internal.ICancelableCallback");
    }

    @Override
    public final boolean h4(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            onCancel();
        } else if (code != 2) {
            // Unknown codes return false before writeNoException, so reply stays empty for them.
            return false;
        } else {
            onFinish();
        }
        reply.writeNoException();
        return true;
    }
}
