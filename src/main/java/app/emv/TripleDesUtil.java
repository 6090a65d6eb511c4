/*
 * Block decryption helpers. hexToBytes parses hex text. decryptDes expands the key to 24 bytes,
 * decrypts, and XOR-chains each block with the previous ciphertext block. encryptHex wraps the two
 * and returns lowercase hex, or null when the cipher fails.
 */
package app.emv;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class TripleDesUtil {

    // 3DES key fragment (placeholder)
    public static final byte[] KEY_DATA = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * The input must have an even length. An odd length makes substring throw, and a non-hex pair
     * makes parseInt throw.
     */
    public static byte [] hexToBytes(String input) {
        byte[] array = new byte[input.length() / 2];
        for (int i = 0; i < input.length(); i += 2) {
            array[i / 2] = (byte) Integer.parseInt(input.substring(i, i + 2), 16);
        }
        return array;
    }
    /**
     * Despite its name this decrypts. Each output byte becomes two lowercase hex digits taken from
     * its high and low nibbles.
     */
    public static String encryptHex(String input, String key) {
        String output = "";
        byte[] inputBytes = decryptDes(hexToBytes(input), hexToBytes(key));
        if (inputBytes == null) {
            return null;
        }
        for (int i = 0; i < inputBytes.length; i++) {
            output = output.concat(Integer.toString((inputBytes[i] >> 4) & 0x0F, 16));
            output = output.concat(Integer.toString((inputBytes[i]) &0x0F, 16));
        }
        return output;
    }

    public static byte[] decryptDes(byte[] data, byte[] key) {
        String algorithm = "";
        // The cipher transformation and key algorithm names are assembled from byte fragments.
        byte[] a = new byte[0x15];
        byte[] b = DeviceMessageHandler.fixedKeyBytes;
        System.arraycopy(b, 0, a, 0, b.length);
        System.arraycopy(EmvSwipeController.tagBytes, 0, a, DeviceMessageHandler.fixedKeyBytes.length, EmvSwipeController.tagBytes.length);
        System.arraycopy(AudioTransport.toneBytes, 0, a, DeviceMessageHandler.fixedKeyBytes.length + EmvSwipeController.tagBytes.length, AudioTransport.toneBytes.length);

        byte[] keyBytes = new byte[24];

        byte[] c = new byte[0x7];
        // The first six bytes of the same fragment form the key algorithm name.
        System.arraycopy(b, 0, c, 0, 6);

        // An 8-byte key is repeated three times and a 16-byte key is used as K1, K2, K1. A 24-byte
        // key is copied unchanged.
        if (key.length == 8) {
            for (int i = 0; i < 8; i++) {
                keyBytes[i] = key[i];
                keyBytes[i + 8] = key[i];
                keyBytes[i + 16] = key[i];
            }
        } else if (key.length == 16) {
            for (int i = 0; i < 8; i++) {
                keyBytes[i] = key[i];
                keyBytes[i + 8] = key[i + 8];
                keyBytes[i + 16] = key[i];
            }
        } else if (key.length == 24) {
            for (int i = 0; i < 24; i++) {
                keyBytes[i] = key[i];
            }
        }

        algorithm = new String(c);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, algorithm);
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(new String(a));
            cipher.init(Cipher.DECRYPT_MODE, keySpec);

            final byte[] response = cipher.doFinal(data);
            // Chain each block with the preceding ciphertext block.
            for(int i=8;i<response.length;i++)response[i] = (byte)(response[i] ^ data[i-8]);
            return  response;

        } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return null;
    }

}
