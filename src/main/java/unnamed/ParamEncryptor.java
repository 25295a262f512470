package unnamed;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the request parameters sent as the "data" field: AES/CBC/PKCS5Padding with the key below
 * and a random 16-byte IV, sent as Base64 of IV followed by the ciphertext. The server decrypts with the
 * same key.
 */
public class ParamEncryptor {
    private static final byte[] KEY = "hzsdk-param-key!".getBytes();
    private static final ParamEncryptor INSTANCE = new ParamEncryptor();
    /**
     * One generator serves every call; a new Cipher is made per call because a Cipher object is
     * not thread safe.
     */
    private final SecureRandom random = new SecureRandom();

    public static ParamEncryptor getInstance() {
        return INSTANCE;
    }

    public String encrypt(String plain) throws Exception {
        // A fresh IV on every call, so the same parameters give different output each time.
        byte[] iv = new byte[16];
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
        byte[] sealed = cipher.doFinal(plain.getBytes("UTF-8"));
        // The receiver takes the first 16 bytes as the IV. NO_WRAP keeps line breaks out of the
        // field.
        return Base64.encodeToString(ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array(), Base64.NO_WRAP);
    }
}
