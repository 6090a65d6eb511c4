/*
 * Picks audio parameters for the running handset once, in the static initializer, and exposes them
 * through public static fields alongside small hex helpers. Build.MODEL is checked against fixed
 * name lists to choose sampleRate, then txLevel and rxLevel. Both levels are multiplied by four
 * when the rate is 11025.0. Because the values are set when the class first loads, readers see
 * them from the start unless other code overwrites them. hexToText turns a hex string into
 * characters, one per pair of digits.
 */
package app.device2;

import android.os.Build;

import com.bbpos.bbdevice.BBDeviceController;

import java.util.Locale;

public class ControllerHolder {
    public static BBDeviceController deviceController;
    /**
     * Set only by the static initializer, to either 3000.0 or 11025.0 depending on the model.
     */
    public static double sampleRate;
    /**
     * Base value 16, 25 or 50 by model, times four when sampleRate is 11025.0.
     */
    public static int txLevel;
    /**
     * Base value 16, 25, 50 or 100 by model, times four when sampleRate is 11025.0, so it can
     * reach 400.
     */
    public static int rxLevel;
    /**
     * Fixed four-byte array, assigned once in the static initializer.
     */
    public static final byte[] keyBytes;

    static {
        "0123456789ABCDEF".toCharArray();
        keyBytes = new byte[]{42, -44, -53, -7};
        // Each check below either compares the whole name with equalsIgnoreCase or, where
        // toUpperCase(Locale.ENGLISH) is used, looks for the code anywhere in the upper-cased
        // name, so a model reported as "SAMSUNG-SGH-I337" still matches "SGH-I337". The fixed
        // locale keeps the upper-casing the same whatever the device language is.
        String model = Build.MODEL;
        // Models matched by the first two checks use 3000.0, all others 11025.0
        if(!model.equalsIgnoreCase("TOOKY T1982") && !model.equalsIgnoreCase("Lenovo A65") && !model.equalsIgnoreCase("Lenovo A298t") && !model.equalsIgnoreCase("Lenovo A360") && !model.equalsIgnoreCase("Lenovo A520") && !model.equalsIgnoreCase("Lenovo A690") && !model.equalsIgnoreCase("Lenovo K800") && !model.equalsIgnoreCase("Lenovo S899T") && !model.equalsIgnoreCase("Lenovo S920") && !model.equalsIgnoreCase("Lenovo P70") && !model.equalsIgnoreCase("A500") && !model.equalsIgnoreCase("ADR6410LVW") && !model.equalsIgnoreCase("LT18i") && !model.equalsIgnoreCase("MB612") && !model.equalsIgnoreCase("MT865") && !model.equalsIgnoreCase("ZTE U788+") && !model.equalsIgnoreCase("ZTE U880s") && !model.equalsIgnoreCase("ZTE U970") && !model.equalsIgnoreCase("ZTE-T U812") && !model.equalsIgnoreCase("HTC T328w") && !model.equalsIgnoreCase("HTC Z560e") && !model.equalsIgnoreCase("HTC One") && !model.equalsIgnoreCase("HTC One S") && !model.equalsIgnoreCase("HTC One X") && !model.equalsIgnoreCase("HTC X920e") && !model.equalsIgnoreCase("R811") && !model.equalsIgnoreCase("C6603") && !model.equalsIgnoreCase("T9200") && !model.equalsIgnoreCase("U9500") && !model.equalsIgnoreCase("T-Mobile myTouch 3G Slide") && !model.equalsIgnoreCase("vivo Y1") && !model.equalsIgnoreCase("7260A") && !model.equalsIgnoreCase("TCLW989") && !model.equalsIgnoreCase("G17") && !model.equalsIgnoreCase("GT-I8250") && ((!model.equalsIgnoreCase("F-05E")) && (!model.equalsIgnoreCase("MT620")) && (!model.equalsIgnoreCase("Lenovo A710e")) && (!model.equalsIgnoreCase("C771")) && (!model.equalsIgnoreCase("5860E")) && (!model.equalsIgnoreCase("Prism")) && (!model.equalsIgnoreCase("Huawei-U8665")) && (!model.equalsIgnoreCase("Huawei-M835")) && (!model.equalsIgnoreCase("DROID3")) && (!model.equalsIgnoreCase("MOTWX435KT")) && (!model.equalsIgnoreCase("GT-S6102")) && (!model.equalsIgnoreCase("HUAWEI U8825D")) && (!model.equalsIgnoreCase("E5670")) && (!model.equalsIgnoreCase("Lenovo K860")) && (!model.equalsIgnoreCase("ZTE N881E")) && (!model.equalsIgnoreCase("HUAWEI G6-C00")) && (!model.equalsIgnoreCase("LT22i")) && (!model.equalsIgnoreCase("ZTE N9120")) && (!model.equalsIgnoreCase("HTC 603e")))) {
            // Substring checks here match any model name that contains one of these codes,
            // whatever comes before or after it.
            if(!model.toUpperCase(Locale.ENGLISH).contains("GT-I9500") && !model.toUpperCase(Locale.ENGLISH).contains("GT-I9505") && !model.toUpperCase(Locale.ENGLISH).contains("GT-I9506") && !model.toUpperCase(Locale.ENGLISH).contains("SHV-E300") && !model.toUpperCase(Locale.ENGLISH).contains("SGH-I337") && !model.toUpperCase(Locale.ENGLISH).contains("SGH-I537") && !model.toUpperCase(Locale.ENGLISH).contains("SGH-M919") && !model.toUpperCase(Locale.ENGLISH).contains("SCH-I545") && !model.toUpperCase(Locale.ENGLISH).contains("SPH-L720") && !model.toUpperCase(Locale.ENGLISH).contains("SCH-R970") && !model.toUpperCase(Locale.ENGLISH).contains("GT-I9502") && !model.toUpperCase(Locale.ENGLISH).contains("GT-I9508") && !model.toUpperCase(Locale.ENGLISH).contains("SCH-I959") && !model.toUpperCase(Locale.ENGLISH).contains("SGH-N045") && !model.toUpperCase(Locale.ENGLISH).contains("SC-04E") && !model.toUpperCase(Locale.ENGLISH).contains("SC-01D")) {
                if(!model.equalsIgnoreCase("Lenovo A288t") && !model.equalsIgnoreCase("Lenovo S720") && !model.equalsIgnoreCase("M030") && !model.equalsIgnoreCase("M031") && !model.equalsIgnoreCase("A500") && !model.equalsIgnoreCase("ADR6410LVW") && !model.equalsIgnoreCase("Milestone 2") && !model.equalsIgnoreCase("DROID2") && !model.equalsIgnoreCase("ZTE N881E") && !model.equalsIgnoreCase("Hyundai H6") && !model.equalsIgnoreCase("MT680") && !model.equalsIgnoreCase("LG-P970") && !model.equalsIgnoreCase("R801") && !model.equalsIgnoreCase("TOOKY T1982") && !model.equalsIgnoreCase("GT-I8250") && !model.equalsIgnoreCase("HTC One X+") && !model.equalsIgnoreCase("HUAWEI T8950") && !model.equalsIgnoreCase("Lenovo K900") && !model.equalsIgnoreCase("HUAWEI U8815") && !model.toUpperCase(Locale.ENGLISH).contains("GT-N7100") && !model.toUpperCase(Locale.ENGLISH).contains("GT-N7102") && !model.toUpperCase(Locale.ENGLISH).contains("GT-N7105") && !model.toUpperCase(Locale.ENGLISH).contains("GT-N7105") && !model.toUpperCase(Locale.ENGLISH).contains("GT-N7108") && !model.toUpperCase(Locale.ENGLISH).contains("SCH-I605") && !model.toUpperCase(Locale.ENGLISH).contains("SCH-R950") && !model.toUpperCase(Locale.ENGLISH).contains("SGH-I317") && !model.toUpperCase(Locale.ENGLISH).contains("SGH-T889") && !model.toUpperCase(Locale.ENGLISH).contains("SPH-L900") && !model.toUpperCase(Locale.ENGLISH).contains("SCH-N719") && !model.toUpperCase(Locale.ENGLISH).contains("SGH-N025") && !model.toUpperCase(Locale.ENGLISH).contains("SC-02E") && !model.toUpperCase(Locale.ENGLISH).contains("SHV-E250") && !model.toUpperCase(Locale.ENGLISH).contains("GT-P7500") && !model.toUpperCase(Locale.ENGLISH).contains("GT-P7510") && !model.toUpperCase(Locale.ENGLISH).contains("SCH-I905") && !model.toUpperCase(Locale.ENGLISH).contains("GT-P5100") && !model.toUpperCase(Locale.ENGLISH).contains("GT-P5110") && !model.toUpperCase(Locale.ENGLISH).contains("GT-P5113")) {
                    model.toUpperCase(Locale.ENGLISH).contains("SCH-I915");
                }
                // Choosing 11025.0 also makes the final step quadruple both levels.
                ControllerHolder.sampleRate = 11025.0;
            }
            else {
                ControllerHolder.sampleRate = 3000.0;
            }
        }
        else {
            ControllerHolder.sampleRate = 3000.0;
        }
        // Both levels start at 16; models that match none of the lists below, and whose
        // manufacturer string does not contain SAMSUNG, keep 16 for both before scaling.
        ControllerHolder.txLevel = 16;
        ControllerHolder.rxLevel = 16;
        // First match wins: a model named here gets rxLevel 50 and keeps txLevel 16, and the later
        // lists are not consulted even if they also name it.
        if(!model.equalsIgnoreCase("Q10") && !model.equalsIgnoreCase("GT-I8250") && !model.equalsIgnoreCase("Lenovo P700i") && !model.equalsIgnoreCase("5860E") && !model.equalsIgnoreCase("HYUNDAI H6") && !model.equalsIgnoreCase("Lenovo A798t") && !model.equalsIgnoreCase("Lenovo A690") && !model.equalsIgnoreCase("TOOKY T85") && !model.equalsIgnoreCase("L39H") && !model.equalsIgnoreCase("C6902") && !model.equalsIgnoreCase("C6903") && !model.equalsIgnoreCase("C6906") && !model.equalsIgnoreCase("T-Mobile G2") && !model.equalsIgnoreCase("GHONG W100") && !model.equalsIgnoreCase("Lenovo A65") && !model.equalsIgnoreCase("GT-S7508") && !model.equalsIgnoreCase("vivo S3") && !model.equalsIgnoreCase("HUAWEI T8950") && !model.equalsIgnoreCase("YUSUN--W 800") && !model.equalsIgnoreCase("ZTE-T U830") && !model.equalsIgnoreCase("HUAWEI G6-C00") && !model.equalsIgnoreCase("Lenovo A390t") && !model.equalsIgnoreCase("SCH-I739")) {
            // Names here set rxLevel to 100, the highest base value, which becomes 400 when the
            // model also got 11025.0, as "8150" does because it is in neither sample-rate list.
            if(!model.equalsIgnoreCase("8150") && !model.equalsIgnoreCase("Lenovo K860") && !model.equalsIgnoreCase("R801") && !model.equalsIgnoreCase("P-07C") && !model.equalsIgnoreCase("SCH-I400") && !model.equalsIgnoreCase("SPH-M910")) {
                // Besides these names and codes, any device whose Build.MANUFACTURER upper-cases
                // to something containing SAMSUNG takes the else branch with rxLevel 25 and skips
                // the txLevel overrides below. For example, a model containing GT-I9505 gets
                // 3000.0 from the second sample-rate check and rxLevel 25 here, so with no scaling
                // it ends at txLevel 16, rxLevel 25.
                if(!model.equalsIgnoreCase("GT-N7005") && !model.equalsIgnoreCase("LG-P769") && !model.equalsIgnoreCase("SAMSUNG-SGH-I717") && !model.equalsIgnoreCase("SPH-M830") && !model.equalsIgnoreCase("SPH-M950") && !model.equalsIgnoreCase("Lenovo A366t") && !model.equalsIgnoreCase("Lenovo A520") && !model.equalsIgnoreCase("Lenovo A500") && !model.toUpperCase(Locale.ENGLISH).contains("SM-N750") && !model.toUpperCase(Locale.ENGLISH).contains("SM-N9000") && !model.toUpperCase(Locale.ENGLISH).contains("SM-N9002") && !model.toUpperCase(Locale.ENGLISH).contains("SM-N9005") && !model.toUpperCase(Locale.ENGLISH).contains("SM-N9009") && !model.toUpperCase(Locale.ENGLISH).contains("GT-I9500") && !model.toUpperCase(Locale.ENGLISH).contains("GT-I9502") && !model.toUpperCase(Locale.ENGLISH).contains("GT-I9505") && !model.toUpperCase(Locale.ENGLISH).contains("GT-I9506") && !model.toUpperCase(Locale.ENGLISH).contains("GT-I9508") && !model.toUpperCase(Locale.ENGLISH).contains("SHV-E300") && !model.toUpperCase(Locale.ENGLISH).contains("SGH-I337") && !model.toUpperCase(Locale.ENGLISH).contains("SGH-I537") && !model.toUpperCase(Locale.ENGLISH).contains("SGH-M919") && !model.toUpperCase(Locale.ENGLISH).contains("SGH-N045") && !model.toUpperCase(Locale.ENGLISH).contains("SCH-R970") && !model.toUpperCase(Locale.ENGLISH).contains("SCH-I545") && !model.toUpperCase(Locale.ENGLISH).contains("SCH-I959") && !model.toUpperCase(Locale.ENGLISH).contains("SC-04E") && !model.toUpperCase(Locale.ENGLISH).contains("SC-01D") && !model.toUpperCase(Locale.ENGLISH).contains("SPH-L720") && !Build.MANUFACTURER.toUpperCase(Locale.ENGLISH).contains("SAMSUNG")) {
                    // Reached only by non-Samsung models outside the three lists above. This first
                    // set raises both levels to 50; for example "HTC One", assuming its
                    // manufacturer string lacks SAMSUNG, gets 3000.0 from the first list and ends
                    // at 50 and 50.
                    if(model.equalsIgnoreCase("M9") || model.equalsIgnoreCase("R821T") || model.equalsIgnoreCase("HTC One") || model.equalsIgnoreCase("HTC 802d") || model.equalsIgnoreCase("MT620") || model.equalsIgnoreCase("C771") || model.equalsIgnoreCase("Huawei-M835") || model.equalsIgnoreCase("E5670")) {
                        ControllerHolder.txLevel = 50;
                        ControllerHolder.rxLevel = 50;
                    }
                    else if(model.equalsIgnoreCase("SGH-T769")) {
                        // Only txLevel changes here. The model is in neither sample-rate list, so
                        // it gets 11025.0 and ends at txLevel 100, rxLevel 64, provided the
                        // manufacturer check above did not send it to the rxLevel 25 branch.
                        ControllerHolder.txLevel = 25;
                    }
                    else if(model.equalsIgnoreCase("Lenovo K900") || model.equalsIgnoreCase("DROID3") || model.equalsIgnoreCase("HTC 603e")) {
                        // rxLevel stays at 16 for these models.
                        ControllerHolder.txLevel = 50;
                    }
                }
                else {
                    ControllerHolder.rxLevel = 25;
                }
            }
            else {
                ControllerHolder.rxLevel = 100;
            }
        }
        else {
            ControllerHolder.rxLevel = 50;
        }
        // Runs last, after both levels are chosen, so the factor of four applies to overrides as
        // well as defaults. For example, an unlisted non-Samsung model gets 11025.0 and 16 for
        // both levels, ending at 64 and 64.
        if(ControllerHolder.sampleRate == 11025.0) {
            ControllerHolder.txLevel = (int)Math.ceil(4.0 * ((double)ControllerHolder.txLevel));
            ControllerHolder.rxLevel = (int)Math.ceil(4.0 * ((double)ControllerHolder.rxLevel));
        }
    }

    /**
     * Delegates to HexUtils.bytesToHex; the output format is set there.
     */
    public static String toHex(byte[] data) {
        return HexUtils.bytesToHex(data);
    }
    /**
     * Delegates the reverse conversion to HexUtils.hexToBytes.
     */
    public static byte[] fromHex(String hexText) {
        return HexUtils.hexToBytes(hexText);
    }

    /**
     * Returns "" for null input and for an odd digit count after spaces are removed; an empty
     * string also gives "" because the loop never runs.
     */
    public static String hexToText(String s) {
        if(s == null) {
            return "";
        }

        // Only the space character is removed, not tabs or newlines, so "41 42" is read as "4142".
        if(s.contains(" ")) {
            s = s.replaceAll(" ", "");
        }

        // Checked after stripping, so "41 4" becomes "414", three digits, and returns "".
        if(s.length() % 2 != 0) {
            return "";
        }

        StringBuilder transformedString = new StringBuilder();
        for(int i = 0; i < s.length(); i += 2) {
            // Each pair is parsed in base 16 and cast to a char, so "4142" yields 0x41 and 0x42,
            // giving "AB". A pair that is not hex makes parseInt throw NumberFormatException,
            // which is not caught here.
            int v = Integer.parseInt(s.substring(i, i + 2), 16);
            transformedString.append(((char)v));
        }
        return transformedString.toString();
    }
}
