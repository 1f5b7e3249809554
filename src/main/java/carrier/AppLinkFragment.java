/*
 * Base fragment that can receive app-link results from its parent FragmentManager. A subclass opts
 * in by returning a non-null key from getAppLinkKey, and onCreate then waits for the view
 * lifecycle owner before registering a result listener tied to it. Each result under that key
 * should carry a parcelable AppLinkType under "linkType", which is passed to onAppLink. The loaded
 * flag and the host references are plain public state for subclasses to read.
 */
package carrier;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import reporting.ErrorReporter;

import money.com.invoicemanager.AppLinkType;
import androidx.core.os.BundleCompat;
import money.com.invoicemanager.utils.ExtensionsKt;

public abstract class AppLinkFragment extends Fragment {
    public interface AppLinkHost {
    }

    public AppLinkHost listener;
    public Activity hostActivity;

    public boolean loaded;

    public void markLoaded() {
        loaded = true;
    }

    public void markUnloaded() {
        loaded = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = (Activity) context;
        // The host context is always stored as the Activity. listener is set only when the host
        // also implements AppLinkHost; otherwise it keeps its previous value and the cast failure
        // is printed and logged.
        try {
            listener = (AppLinkHost) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
            ErrorReporter.getInstance().log(e.toString());
        }
    }

    /**
     * The default null skips registration in onCreate. Subclasses override this to choose the
     * result key.
     */
    public String getAppLinkKey() {
        return null;
    }

    public final void observeAppLinks(String requestKey) {
        // Registration waits on the view-lifecycle-owner LiveData because that owner does not
        // exist yet during onCreate. The listener is then tied to the view lifecycle, so it is
        // dropped when the view is destroyed.
        ExtensionsKt.observeOnce(getViewLifecycleOwnerLiveData(), this, lifecycleOwner -> subscribeAppLink(requestKey, lifecycleOwner));
    }

    private void handleAppLinkResult(String requestKey, String target, Bundle data) {
        // requestKey is the subscribed key and target is the key the result arrived under. A
        // missing "linkType" entry, or one that is not an AppLinkType, yields null and is ignored.
        if (target.equals(requestKey)) {
            AppLinkType type = BundleCompat.getParcelable(data, "linkType", AppLinkType.class);
            if (type != null) {
                onAppLink(type);
            }
        }
    }

    // Default callback
    public void onAppLink(AppLinkType type) {
    }

    private void subscribeAppLink(String key, LifecycleOwner lifecycleOwner) {
        // Because the listener is registered on the parent manager, the sender must set the result
        // on that same manager under this key. Registering again for the same key replaces the
        // earlier listener.
        getParentFragmentManager()
                .setFragmentResultListener(key, lifecycleOwner, (requestKey, data) -> handleAppLinkResult(key, requestKey, data));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appLinkKey = getAppLinkKey();
        if (appLinkKey != null) {
            observeAppLinks(appLinkKey);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
    }
}
