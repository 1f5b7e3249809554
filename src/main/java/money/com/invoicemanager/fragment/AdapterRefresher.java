/*
 * Runnable that tells a fragment's invoice adapter its data changed; loadItems posts it to the UI
 * thread.
 */
package money.com.invoicemanager.fragment;

public class AdapterRefresher implements Runnable {

    private final HotspotAnalysisFragment fragment;

    public AdapterRefresher(HotspotAnalysisFragment fragment) { this.fragment = fragment; }

    @Override
    public void run() {
        fragment.adapter.notifyDataSetChanged();
    }
}
