/*
 * Adapts the detection processor's listener callback to the member card scan screen: each detected
 * object is cast to a Barcode and passed, together with the held activity, to that activity's
 * static handler.
 */
package money.com.invoicemanager.feature.membercard;

import com.google.android.gms.vision.barcode.Barcode;

import detection.DetectionProcessor;
import detection.DetectionResult;

public final class  MemberCardBarcodeListener implements DetectionProcessor.Listener {

  public final MemberCardScanActivity memberCardBarcodeListener;


  public MemberCardBarcodeListener(
      MemberCardScanActivity memberCardBarcodeListener) {
    this.memberCardBarcodeListener = memberCardBarcodeListener;
  }

  // Forwards each detected barcode to the scanning activity
  @Override
  public final DetectionResult onDetected(Object barcodeInfo) {
    // The cast throws ClassCastException if the processor delivers anything other than a Barcode.
    MemberCardScanActivity.onBarcodeScanned(memberCardBarcodeListener, (Barcode) barcodeInfo);

    // No DetectionResult goes back to the processor.
    return null;
  }

}
