/*
 * Computes an HMAC-SHA256 of a message under a secret and returns the digest as base64url text, or
 * null when the algorithm is unavailable or the key is rejected.
 */
package money.com.invoicemanager.helper;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import encoding.Base64UrlEncoder;

public class HmacSigner {

    public static String sign(String message, String secret) {
        try {
            // Both key and message use String.getBytes() with the platform default charset, so
            // non-ASCII input can sign differently on devices with different charsets.
            SecretKeySpec secretKeySpec = new SecretKeySpec(secret.getBytes(), "HmacSHA256");
            Mac hmac256 = Mac.getInstance("HmacSHA256");
            hmac256.init(secretKeySpec);
            byte[] byteDigest = hmac256.doFinal(message.getBytes());
            String base64URLEncoded = base64URLEncode(byteDigest);
            return base64URLEncoded;
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            e.printStackTrace();
            return null;
        }
    }

    static private String base64URLEncode(byte[] byteDigest) {
        Base64UrlEncoder encoder = new Base64UrlEncoder();
        return encoder.encode(byteDigest);
    }
}
