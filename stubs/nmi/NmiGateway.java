// Stand-in for the NMI payment gateway's customer vault: the card payload that the app encrypts
// for NMI (PaymentProcessorUtil: "GWSC|1|<key version>|RSA(AES key)|IV|AES(ccnumber=..&ccexp=MMYY&cvv=..)")
// reaches it through the backend stand-in, which passes on the token the app sent. It decrypts the
// payload with the private key that belongs to the public key in the app's setting nmi_public_key,
// checks the card (number by the Luhn sum, expiry not past, CVV) and answers with the customer
// vault id it keeps, or refuses the card with the gateway's message.
package nmi;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class NmiGateway {

    /** The gateway's private key (PKCS#8), the pair of the certificate in nmi_public_key. */
    private static final String PRIVATE_KEY = ""
            + "MIIEvAIBADANBgkqhkiG9w0BAQEFAASCBKYwggSiAgEAAoIBAQDKm4Gs6NLVQpxd3CnNPrVtO2NUQLCPpjBrf17u75h3w8Vutllk"
            + "FrpfFAL2T+sEyxAUL50kB5MN52Vg9OAqBzTikccHb+LyZHncz+D4/tL3KcbSG6mHYms1ZIZPxKrsgrmlR9J9VcnEiOzAZ59/9vjS"
            + "Vbndt5i9Tihsd0AZoTcCOBhd5Z9nHRxckKPnYuw15UCGpcrksYR4SQ4GcYZCQjLapm3FfVaMEjWipoQ5J0JSiM2Gw8fEUJToW5Xe"
            + "+NvZAyE2jl0YN5U+HM3CdfegA05RUmp11hlLImk29PQCNxB+haOQjvMT04dOTGS8Jafe5laNmK+4zXgTdH29r7UKBYdJAgMBAAEC"
            + "ggEAB4lTNeZ3W40Ft5To6KcFH7itGZKU8Wj5WtxNwJX2E3ll/WKSzr8XhGcgXj9riB3SEwAmPcjQLWeZYlWFhkaxmXPE+00MBvUa"
            + "FoQUiR/jIs7Bjqn5AMMA/CcpZaufVIV0ffY0RBWAzXrZkfrLc0VRbN3ZDbW750nHmujw1VXlT7j2Z7G8UMLGurBKO9E8Bd/rV5np"
            + "wmTN569I4Gk4z/ZVswY75rsegbdQod2XQ5nCy0MiaeBrt6md6TD73IdMoiCjxONcwJ9kPi+gJJosveZyvgRX2MKdX9GjTeeBGC+p"
            + "6i4MrnVvaTZlx+LngX64AdStfIx/Zo429TL68Emr8eJQQQKBgQDu3Zk0Ka/ogdLcMJt9Pe7QQ4xrfkL0uJNI64Xay0MQ5ZOrPgdw"
            + "pe3x1SV8NWnMnim8b35ZcbSx5Vr+YB297luQy18zH+ve/dzRGS4U5UsfmWTfLrf/8pzzrmScCopTDRsS4FZW0qyxbyZG5qDHvU2E"
            + "pAmW6iS24zm0stUMcuBSQQKBgQDZJBUO+SQUWY9iuVDZ4eBoIVP+S+M0PEnDDeo07xFnzAvijHbJnqEE0LkOJ7+JPkqqwSbRicV1"
            + "uNWyeC8P7CzA4jhizjE4D5TZ4eOMhfTpyRETHU8VDTVKYtqG2DWYsRasnvgfx+8oRvGRnf787QXbGV0LxXQ+CT7jY9mSJHPjCQKB"
            + "gHEKsCFOhTAsmESaQEuiDq3C+eY5J6i23QUKaRtlTETn0N2eiljWPehPreC9SmeKhkfmH85mkFQMLebqR8kFz5GTnWcNeUvbqi/O"
            + "kc9TwByhNGqmqm9XOs3bv0NVfabWMfTZ9CI8q3uBFYVCSd6dCN134A3qmxtuJ3YLl+W/S8fBAoGAIt5kc08WuB3ZpKTVkuduvcn8"
            + "Tu2owo6b2bK2VWG+jch6cBrWSHIssTVDQj6nx0Y1f04dCbDyAIF573rVM91dImwxWcx6ouH9qS9Y9wvb1F7xWvxt4peIYzWUmerG"
            + "UIq/dWDhv1i/0tvxlsykUcFOG2zrQCSpEf0yGBnEqm8oHOECgYBeE3DUQmStb6kE6vQDgfC4C4RBy+iQVDDIC6xRb/Ou1/h1lpKL"
            + "SeEKHMAGyB3PdRF83a3WBe6+YhtvvUqOUCNdJxhxkAMb6NexD7F0tIuRavN5zEz+17Jg1v3kOR6d7zuYewfbY5VzNyW0S8ZaUCUJ"
            + "9GbL+tG6a7Qg2dQzzFpu5w==";

    /** The customer vault: id to the card's last four digits. */
    public static final Map<String, String> VAULT = new ConcurrentHashMap<>();

    /** Stores the card in the encrypted payload; its vault id, or IllegalArgumentException with the gateway's refusal. */
    public static String addCustomer(String payload) {
        Map<String, String> card = new HashMap<>();
        try {
            String[] parts = new String(Base64.getMimeDecoder().decode(payload), StandardCharsets.UTF_8).split("\\|");
            if (parts.length != 6 || !parts[0].equals("GWSC")) throw new IllegalArgumentException("Invalid payload");
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, key);
            byte[] aesKey = rsa.doFinal(Base64.getMimeDecoder().decode(parts[3]));
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(Base64.getMimeDecoder().decode(parts[4])));
            for (String field : new String(aes.doFinal(Base64.getMimeDecoder().decode(parts[5])), StandardCharsets.UTF_8).split("&")) {
                String[] kv = field.split("=", 2);
                card.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalArgumentException("Payload could not be decrypted");
        }
        String number = String.valueOf(card.get("ccnumber"));
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            sum += d < 0 || d > 9 ? 1 : i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        if (!number.matches("\\d{13,19}") || sum % 10 != 0) throw new IllegalArgumentException("Invalid Credit Card Number REFID:3");
        String exp = String.valueOf(card.get("ccexp"));
        Calendar now = Calendar.getInstance();
        int month = exp.matches("(0[1-9]|1[0-2])\\d\\d") ? Integer.parseInt(exp.substring(0, 2)) : 0;
        int year = 2000 + (month == 0 ? 0 : Integer.parseInt(exp.substring(2)));
        if (month == 0 || year < now.get(Calendar.YEAR) || (year == now.get(Calendar.YEAR) && month < now.get(Calendar.MONTH) + 1)) {
            throw new IllegalArgumentException("Card expired REFID:3");
        }
        if (card.containsKey("cvv") && !card.get("cvv").matches(number.matches("3[47].*") ? "\\d{4}" : "\\d{3}")) {
            throw new IllegalArgumentException("CVV must be 3 or 4 digits REFID:3");
        }
        String id = UUID.randomUUID().toString().replaceAll("\\D", "").substring(0, 10);
        VAULT.put(id, number.substring(number.length() - 4));
        return id;
    }
}
