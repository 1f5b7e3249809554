/*
 * Treats a gift card UI state as loading only when it is an Initial instance; null gives false.
 */
package money.com.invoicemanager.feature.giftcard;

public final class GiftCardStateChecks {

  public static boolean isLoading(GiftCardViewModel.UiState giftCardState) {
    return giftCardState instanceof GiftCardViewModel.UiState.Initial;
  }
}
