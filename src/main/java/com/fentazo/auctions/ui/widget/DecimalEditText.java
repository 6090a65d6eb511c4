/*
 * A text field for a length that parses its text as a decimal and converts it between two units on
 * request. A TextWatcher reparses on every edit into mDecimalValue, with -1 marking no valid
 * number. getConvertedDecimalValue converts that value in place and records the unit in mIsInches.
 * The formatted variant remembers its output so that writing it back into the field does not
 * trigger a reparse.
 */
package com.fentazo.auctions.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.fentazo.auctions.util.Utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DecimalEditText extends EditText
{
    /**
     * Cached parsed value in the unit given by mIsInches; -1 means unparsed or invalid, so a typed
     * value of exactly -1 is treated as invalid too.
     */
    private float mDecimalValue = -1;
    /**
     * Starts false, so the first typed number is taken in the non-inch unit; edits do not reset
     * it, so text typed after a conversion is read in the last converted unit.
     */
    private boolean mIsInches = false;
    private String mConvertedStringValue = null;

    public DecimalEditText(Context context)
    {
        this(context, null, 0);
    }

    public DecimalEditText(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public DecimalEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // If the text equals the last formatted output, the watcher returns early, keeping
                // the unrounded converted value and its unit instead of reparsing the rounded
                // text.
                if (s.toString().equals(mConvertedStringValue))
                {
                    return;
                }
                mConvertedStringValue = null;

                // Unparseable input resets mDecimalValue to -1.
                try
                {
                    // accept a comma as decimal separator
                    mDecimalValue = Float.valueOf(s.toString().replace(",", "."));
                }
                catch (NumberFormatException e)
                {
                    mDecimalValue = -1;
                }
            }
        });
    }

    public float getConvertedDecimalValue(boolean inInches)
    {
        // Reparses lazily when the watcher has not produced a valid value; the unit flag is left
        // as it is.
        if (mDecimalValue == -1)
        {
            String text = getText().toString();
            try
            {
                // accept a comma as decimal separator
                mDecimalValue = Float.valueOf(text.replace(",", "."));
            }
            catch (NumberFormatException e)
            {
                return -1;
            }
        }

        // True when the requested unit equals the stored unit, so no conversion is done. Example:
        // with the stored unit not inches, a call with true converts and stores the value and sets
        // mIsInches; a second call with true returns it unchanged.
        if (mIsInches && inInches || !mIsInches && !inInches)
        {
            return mDecimalValue;
        }

        float retVal;
        if (inInches)
        {
            retVal = Utils.convertCentimetresToInches(mDecimalValue);
        }
        else
        {
            retVal = Utils.convertInchesToCentimetres(mDecimalValue);
        }

        mDecimalValue = retVal;
        mIsInches = inInches;

        return retVal;
    }

    public String getConvertedDecimalValueAsFormattedText(boolean inInches)
    {
        float convertedDecimal = getConvertedDecimalValue(inInches);
        if (convertedDecimal == -1)
        {
            return "";
        }
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);
        // Locale.US forces a dot separator; "#.##" keeps at most two decimals and drops trailing
        // zeros, so 12.3456 formats as "12.35" and 3.0 as "3".
        DecimalFormat df = new DecimalFormat("#.##", otherSymbols);
        mConvertedStringValue = df.format(convertedDecimal);
        return mConvertedStringValue;
    }
}
