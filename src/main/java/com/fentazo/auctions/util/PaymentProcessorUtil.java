/*
 * Wraps a card for one of four payment processors, returning a TokenizedCreditCard that pairs a
 * processor tag with a token. getTokenizedCreditCard picks the processor from UserController
 * checks in a fixed order and either passes through a token the caller supplies or builds one
 * here. For the NMI path, getNMIToken builds a query-style string of card number, expiry and
 * optional CVC and encrypts it under a fresh AES key. It wraps that AES key with an RSA public key
 * taken from a certificate embedded in the configured key string, then Base64-encodes the
 * pipe-joined envelope. For the Stripe path, getStripeToken points the Stripe library at a
 * configurable API base and creates a token synchronously.
 */
package com.fentazo.auctions.util;

import android.content.Context;
import android.util.Base64;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.svc.node.TokenizedCreditCard;
import com.stripe.android.Stripe;
import com.stripe.android.model.Card;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;

import app.util.StringUtil;

public class PaymentProcessorUtil {

    /**
     * These tags become the processor field of the returned TokenizedCreditCard; only the
     * braintree tag is visible outside this class.
     */
    public static final String CARD_PROCESSOR_BRAINTREE = "braintree";
    private static final String CARD_PROCESSOR_STRIPE = "stripe";
    private static final String CARD_PROCESSOR_NMI = "nmi";
    private static final String CARD_PROCESSOR_CARDCONNECT = "cardconnect";
    /** Stripe's API base; else the stripe_api_base resource. */
    public static final String STRIPE_URL_PROPERTY = "abcauctions.stripe.url";

    /**
     * Used both to read string resources and as the argument to every UserController processor
     * check.
     */
    private Context mContext;
    private UserController mUserController;

    public PaymentProcessorUtil(Context context, UserController userController) {
        mContext = context;
        mUserController = userController;
    }

    /**
     * The key string must start and end with "***" and contain a "|"; the text after the leading
     * "***" and before the first "|" is the key version, and the second part, minus its trailing
     * "***", is a Base64 X.509 certificate. For example "***A|CERT***" gives version "A" and
     * decodes "CERT".
     */
    private String getNMIToken(Card card) {
        // A non-empty key from DefaultBuildRules takes precedence over the resource value.
        String key = DefaultBuildRules.getInstance().getNMIToken();
        // Without a build key, the gateway's public key comes from the nmi_public_key setting.
        if (key.isEmpty()) {
            key = mContext.getString(R.string.nmi_public_key);
        }
        if (key.startsWith("***") && key.endsWith("***")) {
            // The pipe is escaped because split takes a regex, where a bare "|" would match the
            // empty string and split between every character.
            String[] splKeyParts = key.split("\\|");
            String kVersion = splKeyParts[0].substring(3);
            RSAPublicKey jPublicKey = null;

            try {
                KeyFactory kFactory = KeyFactory.getInstance("RSA");
                // Strips the trailing "***" so only the certificate's Base64 text is decoded.
                byte[] byteLessPlusThree = Base64.decode(splKeyParts[1].substring(0, splKeyParts[1].length() - 3), 0);
                ByteArrayInputStream byteStream = new ByteArrayInputStream(byteLessPlusThree);
                CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
                X509Certificate certificate = (X509Certificate) certFactory.generateCertificate(byteStream);
                // The certificate's public key is re-encoded and regenerated so it can be cast to
                // RSAPublicKey.
                X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(certificate.getPublicKey().getEncoded());
                jPublicKey = (RSAPublicKey) kFactory.generatePublic(publicKeySpec);
            } catch(NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch(InvalidKeySpecException e) {
                e.printStackTrace();
            } catch(CertificateException e) {
                e.printStackTrace();
            }

            // Pads single-digit months to two digits, so 7 becomes "07" and 12 stays "12".
            String month = (card.getExpMonth() < 10) ? String.format("0%1$s", card.getExpMonth()) : String.valueOf(card.getExpMonth());
            String number = card.getNumber();
            // Appends the last two digits of a four-digit year, so month 7 of 2027 gives "0727"; a
            // year with fewer than four digits throws StringIndexOutOfBoundsException.
            String exp = StringUtil.newBuilder(month)
                    .append(String.valueOf(card.getExpYear()).substring(2, 4))
                    .toString();
            String cvv = card.getCVC();
            String concatPayload = StringUtil.concat(StringUtil.concat("ccnumber=", number), "&ccexp=", exp);
            // The "&cvv=" field is added only when the card has a CVC, giving e.g.
            // "ccnumber=4111111111111111&ccexp=0727&cvv=123".
            if (cvv != null) {
                concatPayload = StringUtil.concat(concatPayload, "&cvv=", cvv);
            }

            try {
                // A new 256-bit AES key and 16-byte IV are made on every call, so two tokens for
                // the same card differ.
                KeyGenerator aGenerator = KeyGenerator.getInstance("AES");
                aGenerator.init(256);
                Key aKey = aGenerator.generateKey();
                byte[] iV = SecureRandom.getSeed(16);
                IvParameterSpec i = new IvParameterSpec(iV);
                Cipher aEnc = Cipher.getInstance("AES/CBC/PKCS5Padding");
                aEnc.init(Cipher.ENCRYPT_MODE, aKey, i);
                // getBytes uses the platform default charset to turn the payload into bytes.
                byte[] encPayload = aEnc.doFinal(concatPayload.getBytes());
                Cipher rEnc = Cipher.getInstance("RSA/NONE/PKCS1Padding");
                rEnc.init(Cipher.ENCRYPT_MODE, jPublicKey);
                // RSA encrypts only the raw AES key bytes; the card data itself is under AES.
                byte[] encAES = rEnc.doFinal(aKey.getEncoded());
                // Field order is fixed: literal prefix, envelope version "1", key version,
                // RSA-wrapped AES key, IV, then AES ciphertext, each Base64 with default flags.
                concatPayload = "GWSC" + "|" + "1" + "|" + kVersion + "|" + new String(Base64.encode(encAES, 0)) + "|" + new String(Base64.encode(iV, 0)) + "|" + new String(Base64.encode(encPayload, 0));
                return Base64.encodeToString(concatPayload.getBytes(), 16);
            } catch(InvalidKeyException e) {
                e.printStackTrace();
            } catch(NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch(NoSuchPaddingException e) {
                e.printStackTrace();
            } catch(IllegalBlockSizeException e) {
                e.printStackTrace();
            } catch(BadPaddingException e) {
                e.printStackTrace();
            } catch(InvalidAlgorithmParameterException e) {
                e.printStackTrace();
            }

            // When any crypto step throws, this literal text is what the caller receives as the
            // token.
            return "Encryption Failed";
        } else {
            throw new IllegalArgumentException("Key is not valid. Should start and end with '***'");
        }
    }

    /**
     * Blocks until Stripe returns the token, so it needs to run off the main thread; any Stripe
     * exception propagates to getTokenizedCreditCard.
     */
    private String getStripeToken(Card card) throws Exception {
        // overrideApiBase is static, so it changes the API base for every later Stripe call in the
        // process; the system property wins over the stripe_api_base resource.
        com.stripe.Stripe.overrideApiBase(System.getProperty(STRIPE_URL_PROPERTY, mContext.getString(R.string.stripe_api_base)));
        Stripe stripe = new Stripe(DefaultBuildRules.getInstance().getStripeToken());
        return stripe.createTokenSynchronous(card).getId();
    }

    /**
     * Checks run in order, so the isCardConnect check wins even when the processor type is "nmi".
     * Only the card-connect path uses stripeToken, only the Braintree path uses paymentToken, and
     * only the NMI and Stripe paths read the card. Returns null when no check matches.
     */
    public TokenizedCreditCard getTokenizedCreditCard(Card card, String paymentToken, String stripeToken) throws Exception {
        String processor = null;
        String token = null;
        if (mUserController.isCardConnect(mContext)) {
            processor = CARD_PROCESSOR_CARDCONNECT;
            token = stripeToken;
        } else if (CARD_PROCESSOR_NMI.equals(mUserController.getProcessorType(mContext))) {
            processor = CARD_PROCESSOR_NMI;
            token = getNMIToken(card);
        } else if (CARD_PROCESSOR_STRIPE.equals(mUserController.getProcessorType(mContext))) {
            processor = CARD_PROCESSOR_STRIPE;
            token = getStripeToken(card);
        } else if (mUserController.isBraintree(mContext)) {
            processor = CARD_PROCESSOR_BRAINTREE;
            token = paymentToken;
        } else {
            return null;
        }
        TokenizedCreditCard tokenizedCreditCard = new TokenizedCreditCard(processor, token);
        return tokenizedCreditCard;
    }
}
