/*
 * Converts between bytes and hex text, expands 8, 16 or 24-byte keys to 24 bytes, and runs a
 * javax.crypto Cipher over 8-byte blocks. The cipher's transformation name is assembled from three
 * byte constants held in other classes. encrypt3Des XORs each block with the previous output
 * block, starting from zeros, before passing it through the cipher. decrypt3Des undoes this by
 * XORing each decrypted byte with the ciphertext byte eight places earlier. The hex methods wrap
 * the byte methods.
 */
package app.device2;

import com.bbpos.bbdevice.BBDeviceController;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class TripleDesCrypto {
    public static final byte[] mixBytes = {-10, (byte) 0x41, (byte) 0x5F, (byte) 0x15};

    /**
     * Emits two lowercase digits per byte; masking after the shift drops sign extension, so -1
     * gives "ff" and 10 gives "0a". Empty input gives an empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        String result = "";
        for (int i = 0; i < bytes.length; i++) {
            int high = (bytes[i] >> 4) & 0xF;
            result = result + Integer.toString(high, 16);
            int low = bytes[i] & 0x0F;
            result = result + Integer.toString(low, 16);
        }        
        return result;
    }

    public static byte[] hexToBytes(String hex) {
        // Expects an even-length string: "0aff" yields {10, -1}, and an odd length throws
        // StringIndexOutOfBoundsException on the last pair.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < hex.length(); i += 2) {
            bytes[i / 2] = (byte) Integer.parseInt(hex.substring(i, i + 2), 16);
        }
        return bytes;
    }

    public static byte[] toTripleDesKey(byte[] keyBytes) {
        // An 8-byte key K becomes K|K|K, a 16-byte key K1|K2 becomes K1|K2|K1, and 24 bytes are
        // copied as they are; any other length copies nothing into the result.
        byte[] key = new byte[24];
        int i = 0;
        if (keyBytes.length == 8) {
            for (i = 0; i < 8; i++) {
                key[i] = keyBytes[i];
                key[i + 8] = keyBytes[i];
                key[i + 16] = keyBytes[i];
            }
        } else if (keyBytes.length == 16) {
            for (i = 0; i < 8; i++) {
                key[i] = keyBytes[i];
                key[i + 8] = keyBytes[i + 8];
                key[i + 16] = keyBytes[i];
            }
        } else if (keyBytes.length == 24) {
            for (i = 0; i < 24; i++) {
                key[i] = keyBytes[i];
            }
        }
        return key;
    }

    public static String buildCheckHex(String hex) {
        byte[] inputBytes = HexUtils.hexToBytes(hex);
        // Eight input bytes become sixteen: the bytes followed by their bitwise complements, so
        // 0x0F at position 0 puts 0xF0 at position 8. Other lengths leave the output as allocated.
        byte[] result = new byte[16];
        if (inputBytes.length == 8) {
            for (int i = 0; i < 8; i++) {
                result[i] = inputBytes[i];
                result[i + 8] = (byte)~inputBytes[i];
            }
        }
        return HexUtils.bytesToHex(result);
    }

    public static String decrypt3DesHex(String hexData, String hexKey) {
        byte[] decrypted = decrypt3Des(hexToBytes(hexData), hexToBytes(hexKey));
        return bytesToHex(decrypted);
    }

    public static byte[] decrypt3Des(byte[] data, byte[] key) {
        // The name is the prefix, then BBDeviceController.f, then AudioConstants.promptBytes, laid
        // back to back in a 21-byte buffer and turned into a String with the platform charset.
        byte[] algorithm = new byte[21];
        byte[] algPrefix = DeviceResponseHandler.prefixBytes;
        System.arraycopy(algPrefix, 0, algorithm, 0, algPrefix.length);
        byte[] algSuffix = BBDeviceController.f;
        System.arraycopy(algSuffix, 0, algorithm, algPrefix.length, algSuffix.length);
        byte[] padding = AudioConstants.promptBytes;
        System.arraycopy(padding, 0, algorithm, algPrefix.length + BBDeviceController.f.length, padding.length);
        
        byte[] keyName = new byte[7];
        System.arraycopy(algPrefix, 0, keyName, 0, 6);
        SecretKeySpec keySpec = new SecretKeySpec(toTripleDesKey(key), new String(keyName));
        
        try {
            Cipher cipher = Cipher.getInstance(new String(algorithm));
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            // The whole input goes through doFinal at once; any of the five listed exceptions
            // turns into a null return.
            byte[] decrypted = cipher.doFinal(data);
            
            // Byte i is XORed with input byte i-8. For 16 bytes, the second block is combined with
            // the first ciphertext block, and the first block stays as decrypted, matching the
            // zero starting mask in encrypt3Des.
            for (int i = 8; i < decrypted.length; i++) {
                byte xorKeyByte = data[i - 8];
                decrypted[i] = (byte)(decrypted[i] ^ xorKeyByte);
            }
            return decrypted;
        } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException ex) {
            return null;
        }
    }

    public static String encrypt3DesHex(String hexData, String hexKey) {
        byte[] encrypted = encrypt3Des(hexToBytes(hexData), hexToBytes(hexKey));
        return bytesToHex(encrypted);
    }

    public static byte[] encrypt3Des(byte[] data, byte[] key) {
        byte[] algorithm = new byte[21];
        byte[] algPrefix = DeviceResponseHandler.prefixBytes;
        System.arraycopy(algPrefix, 0, algorithm, 0, algPrefix.length);
        byte[] algSuffix = BBDeviceController.f;
        System.arraycopy(algSuffix, 0, algorithm, algPrefix.length, algSuffix.length);
        byte[] padding = AudioConstants.promptBytes;
        System.arraycopy(padding, 0, algorithm, algPrefix.length + BBDeviceController.f.length, padding.length);
        
        byte[] keyName = new byte[7];
        System.arraycopy(algPrefix, 0, keyName, 0, 6);
        SecretKeySpec keySpec = new SecretKeySpec(toTripleDesKey(key), new String(keyName));
        
        try {
            Cipher cipher = Cipher.getInstance(new String(algorithm));
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            
            byte[] result = new byte[data.length];
            byte[] block = new byte[8];
            byte[] prevBlock = new byte[8];
            
            // The data length must be a multiple of 8; otherwise the inner loop throws
            // ArrayIndexOutOfBoundsException, which the catch turns into a printed stack trace and
            // null.
            for (int offset = 0; offset < data.length; offset += 8) {
                for (int i = 0; i < 8; i++) {
                    block[i] = (byte)(data[offset + i] ^ prevBlock[i]);
                }
                // doFinal resets the cipher to its initialized state, so one instance serves every
                // block; its output becomes the next block's XOR mask.
                prevBlock = cipher.doFinal(block);
                
                for (int i = 0; i < 8; i++) {
                    result[offset + i] = prevBlock[i];
                }
            }
            return result;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
