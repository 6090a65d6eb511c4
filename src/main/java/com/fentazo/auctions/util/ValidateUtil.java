/*
 * Validates registration form input and reports problems in three shapes: checkbox checks return
 * the string resource id of the message to show, or 0 when valid; the text check returns a
 * boolean; postal-code checks return the normalised code, or an empty string when invalid. The two
 * setError overloads show a message either on the field itself or as an alert, and then move focus
 * to the given view. All members are static and the class keeps no state.
 */
package com.fentazo.auctions.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fentazo.auctions.abcauctions.R;

import java.util.regex.Pattern;

public class ValidateUtil {

    /**
     * Letters a Canadian postal code may not contain anywhere; the regex below rejects them
     * through a negative lookahead.
     */
    public static final String BLOCKED_CHARACTER_SET_FOR_CANADA_ZIP_CODE = "DFIOQU";
    private static final int THIRD_POSITION_FOR_US_ZIP_CODE = 3;
    private static final int FIFTH_POSITION_FOR_US_ZIP_CODE = 5;
    private static final int SIXTH_POSITION_FOR_US_ZIP_CODE = 6;
    private static final int SEVENTH_POSITION_FOR_CANADA_ZIP_CODE = 7;
    private static final String REGEX_FOR_USA_ZIP_CODE = "^[0-9]{5}$";
    /**
     * The first letter must be A to V, X or Y, followed by digit-letter, an optional space, then
     * digit-letter-digit, with no blocked letter anywhere: "K1A 0B1" and "K1A0B1" match, "D1A 0B1"
     * does not.
     */
    private static final String REGEX_FOR_CANADA_POSTAL_CODE = "^(?!.*["
            + BLOCKED_CHARACTER_SET_FOR_CANADA_ZIP_CODE
            + "])[A-VXY][0-9][A-Z] ?[0-9][A-Z][0-9]$";

    public static void setError(TextView tv, String msg) {
        tv.setError(msg);
        // Focusing the field after setting the error makes the error popup visible.
        tv.requestFocus();
    }

    public static void setError(Activity activity, View rootView, String msg) {
        CroutonWrapper.showAlert(activity, msg);
        rootView.requestFocus();
    }

    /**
     * Returns 0 when valid or when both boxes are null; otherwise returns the id of the message to
     * show. Terms unchecked gives the terms message; terms checked but age confirmation required
     * by the build rules and left unchecked gives the age message.
     */
    public static int validateCheckboxes(CheckBox acceptTermsCheckbox, CheckBox confirmAgeCheckbox) {
        int retVal = 0;
        if (confirmAgeCheckbox == null && acceptTermsCheckbox == null) {
            retVal = 0;
        } else if (acceptTermsCheckbox.isChecked()) {
            boolean needToCheckAge= DefaultBuildRules.getInstance().hasUserRegistrationAgeConfirmation();
            if (!needToCheckAge || (needToCheckAge && confirmAgeCheckbox.isChecked())) {
                // Default
                retVal = 0;
            } else {
                retVal =  R.string.registration_confirm_age;
            }
        } else {
            // Is accept terms check box checked?
            retVal = R.string.registration_confirm_terms_and_services;
        }
        return retVal;
    }

    public static int validateTermsCheckbox(CheckBox acceptTermsCheckbox) {
        int retVal = 0;

        if (acceptTermsCheckbox.isChecked()) {
            retVal = 0;
        } else {
            // Is accept terms check box checked?
            retVal = R.string.registration_confirm_terms_and_services;
        }
        return retVal;
    }

    /*
     * Function return true if TextField is not null or empty.
     */
    public static boolean validateTextFieldNonEmpty(TextView tv) {
        // Whitespace-only text counts as empty, and any error shown on the field is cleared on
        // every call, valid or not.
        boolean result = false;
        String text = tv.getText().toString().trim();
        tv.setError(null);
        if (!TextUtils.isEmpty(text)) {
           result = true;
        }
        return result;
    }

    /**
     * Function returns the zip code if it is a valid US zip code, otherwise an empty string
     *
     * @param usZipCode
     * @return String
     */
    public static String validateAndFormatPostalCodeForUS(String usZipCode) {
        // Only exactly five ASCII digits pass: "12345" is returned as is, while "12345-6789" and
        // "1234a" give an empty string.
        String updatedZipCode = "";
        if(!TextUtils.isEmpty(usZipCode) && usZipCode.length() == FIFTH_POSITION_FOR_US_ZIP_CODE){
            boolean isMatch = Pattern.matches(REGEX_FOR_USA_ZIP_CODE, usZipCode);
            if (isMatch) {
                updatedZipCode = usZipCode;
            }
        }
        return updatedZipCode;
    }

    /**
     * Function is used to validated zip code if Country is CANADA
     *
     * @param postalCode
     * @return the formatted postal code if it is valid, otherwise an empty string
     */
    public static String validateAndFormatPostalCodeForCanada(String postalCode) {
        // A six- or seven-character code with no space at index 3 that matches is returned
        // uppercased with a space inserted, so "K1A0B1" becomes "K1A 0B1". A code that already has
        // the space, such as "K1A 0B1", goes to the second check and is returned uppercased.
        // Anything that does not match gives an empty string.
        String updatedPostCode = "";
        if(!TextUtils.isEmpty(postalCode) ){
            StringBuilder postalCodeSb = new StringBuilder(postalCode);
            if ( (postalCode.length() == SIXTH_POSITION_FOR_US_ZIP_CODE
                    || postalCode.length() == SEVENTH_POSITION_FOR_CANADA_ZIP_CODE)
                    && !(Character.toString(postalCode.charAt(THIRD_POSITION_FOR_US_ZIP_CODE)).equalsIgnoreCase(" ") )) {
                postalCodeSb.insert(THIRD_POSITION_FOR_US_ZIP_CODE, " ");
                String formattedPostCode = postalCodeSb.toString().toUpperCase();
                boolean isMatch = Pattern.matches(REGEX_FOR_CANADA_POSTAL_CODE, postalCode);
                if (isMatch) {
                    return formattedPostCode;
                }
            }

            boolean isMatch = Pattern.matches(REGEX_FOR_CANADA_POSTAL_CODE, postalCode);
            if (isMatch) {
                updatedPostCode = postalCode.toUpperCase();
            }
        }
        return updatedPostCode;
    }
}
