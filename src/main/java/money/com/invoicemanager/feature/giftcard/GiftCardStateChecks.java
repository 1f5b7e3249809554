package money.com.invoicemanager.feature.giftcard;

public final class GiftCardStateChecks {

  public static boolean isFailed(GiftCardViewModel.GiftCardState giftCardState) {
    return giftCardState instanceof GiftCardViewModel.GiftCardState.InitialState;
  }
}
