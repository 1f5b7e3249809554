package money.com.invoicemanager.core.datastore;

import com.google.protobuf.Internal;

/**
 * Protobuf lite enum. The numbers are what goes on the wire, so an existing entry's number must
 * never change.
 */
public enum UserTypeProto implements Internal.EnumLite {
  UNKNOWN(0), VISITOR(1), NON_MEMBER(2), MEMBER(3),
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>UNKNOWN = 0;</code>
   */
  public static final int UNKNOWN_VALUE = 0;
  /**
   * <code>VISITOR = 1;</code>
   */
  public static final int VISITOR_VALUE = 1;
  /**
   * <code>NON_MEMBER = 2;</code>
   */
  public static final int NON_MEMBER_VALUE = 2;
  /**
   * <code>MEMBER = 3;</code>
   */
  public static final int MEMBER_VALUE = 3;

  @Override
  public final int getNumber() {
    // UNRECOGNIZED stands for a wire number outside 0 to 3. It has no number of its own, so its -1
    // is never returned.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static UserTypeProto valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static UserTypeProto forNumber(int value) {
    switch (value) {
      case 0:
        return UNKNOWN;
      case 1:
        return VISITOR;
      case 2:
        return NON_MEMBER;
      case 3:
        return MEMBER;
      default:
        // Unknown numbers give null, not UNRECOGNIZED, so callers must check for null. The
        // verifier below depends on this.
        return null;
    }
  }

  public static Internal.EnumLiteMap<UserTypeProto>
  internalGetValueMap() {
    return internalValueMap;
  }

  private static final Internal.EnumLiteMap<
      UserTypeProto> internalValueMap =
      new Internal.EnumLiteMap<UserTypeProto>() {
        @Override
        public UserTypeProto findValueByNumber(
            int number) {
          return UserTypeProto.forNumber(number);
        }
      };

  public static Internal.EnumVerifier internalGetVerifier() {
    return UserTypeProtoVerifier.instance;
  }

  public static final class UserTypeProtoVerifier implements
      Internal.EnumVerifier {
    public static final Internal.EnumVerifier
        instance = new UserTypeProtoVerifier();

    @Override
    public boolean isInRange(int number) {
      // True only for 0 to 3, because forNumber gives null for every other number.
      return UserTypeProto.forNumber(number) != null;
    }
  }

  UserTypeProto(int value) {
    this.value = value;
  }

  private final int value;
}
