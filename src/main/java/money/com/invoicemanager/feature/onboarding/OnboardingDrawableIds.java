/*
 * Groups three int constants; callers get their values inlined at compile time.
 */
package money.com.invoicemanager.feature.onboarding;

public final class OnboardingDrawableIds {
  public static final int firstDrawableId = 2131231458;
  public static final int secondDrawableId = 2131231459;
  public static final int thirdDrawableId = 2131231460;
}
