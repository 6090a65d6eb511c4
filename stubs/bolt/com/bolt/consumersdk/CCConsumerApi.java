// Stand-in for the CardConnect Bolt consumer SDK (not served): the gateway's tokenizing call, done
// locally. It checks the card fields (number by the Luhn sum, MM/YY expiry not past, CVV) and answers
// on the main thread with a token or with the gateway's error message. The endpoint is only kept.
package com.bolt.consumersdk;

import android.os.Handler;
import android.os.Looper;

import com.bolt.consumersdk.domain.CCConsumerAccount;
import com.bolt.consumersdk.domain.CCConsumerCardInfo;
import com.bolt.consumersdk.domain.CCConsumerError;

import java.util.Calendar;
import java.util.UUID;

public class CCConsumerApi {
    private String endPoint;

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void generateAccountForCard(CCConsumerCardInfo cardInfo, final CCConsumerTokenCallback callback) {
        final String error = check(cardInfo);
        final String number = cardInfo.getCardNumber();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callback.onCCConsumerTokenResponseError(new CCConsumerError(error));
                } else {
                    String digits = UUID.randomUUID().toString().replaceAll("\\D", "");
                    callback.onCCConsumerTokenResponse(new CCConsumerAccount(
                            "9" + (digits + digits).substring(0, number.length() - 5) + number.substring(number.length() - 4)));
                }
            }
        });
    }

    private static String check(CCConsumerCardInfo card) {
        String number = card.getCardNumber() == null ? "" : card.getCardNumber().replace(" ", "");
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (d < 0 || d > 9) return "Invalid card number";
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        if (number.length() < 13 || number.length() > 19 || sum % 10 != 0) return "Invalid card number";
        String exp = card.getExpirationDate() == null ? "" : card.getExpirationDate();
        if (!exp.matches("(0[1-9]|1[0-2])/\\d\\d")) return "Invalid expiration date";
        Calendar now = Calendar.getInstance();
        int year = 2000 + Integer.parseInt(exp.substring(3));
        int month = Integer.parseInt(exp.substring(0, 2));
        if (year < now.get(Calendar.YEAR) || (year == now.get(Calendar.YEAR) && month < now.get(Calendar.MONTH) + 1)) {
            return "Card is expired";
        }
        if (card.getCvv() == null || !card.getCvv().matches("\\d{3,4}")) return "Invalid CVV";
        return null;
    }
}
