package encoding;

import java.util.Base64;

/** Base64url (RFC 4648 §5, no padding) text of bytes, as HmacSigner writes its signature. */
public class Base64UrlEncoder {
    public String encode(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
