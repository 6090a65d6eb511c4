/*
 * Fills a public 256-entry CRC-16 lookup table for polynomial 0x1021 once, in a static block at
 * class load, and offers a plain byte-by-byte search for a text pattern inside raw data.
 */
package app.crc;

import IDTech.MSR.XMLManager.ReaderType;

public class Crc16Util {

    // CRC-16 lookup table for polynomial 0x1021
    public static final short[] crcTable = new short[256];
    static{
        ReaderType RT = ReaderType.UNKNOWN;
        int i,j;
        short tmp;
        int uiRet;
        for(i=0; i< 256; i++){
            uiRet = 0;
            tmp = (short) ((i << 8) & 0xFF00);
            for(j=0; j< 8; j++){
                // Each entry is the CRC of byte i placed in the high byte from a zero start; for
                // i=1, tmp is 0x0100 and first reaches bit 15 on the eighth step, giving 0x1021.
                if(((uiRet ^ tmp) & 0x8000) != 0){
                    uiRet <<= 1;
                    uiRet &= 0xfffe;
                    uiRet ^= 0x1021;
                }else{
                    uiRet <<= 1;
                    uiRet &= 0xfffe;
                }
                tmp <<= 1;
                tmp &= 0xfffe;
            }
            // Entries above 0x7FFF are stored as negative shorts, so readers must mask with
            // 0xFFFF.
            crcTable[i] = (short)uiRet;
        }
    }

    public static boolean containsPattern(byte[] dataToCheck, String strPattern)
    {
        char[] chars = strPattern.toCharArray();
        byte[] pattern = new byte[chars.length];
        for (int i = 0; i < chars.length; i++)
        {
            pattern[i] = (byte)(chars[i] & 0xFF);
        }

        // An empty pattern matches at once, and a pattern longer than the data gives no
        // iterations, so it returns false.
        for (int i = 0; i < dataToCheck.length - pattern.length + 1; i++)
        {
            boolean foundMatch = true;
            for (int j = 0; j < pattern.length; j++)
            {
                if (dataToCheck[i + j] != pattern[j])
                {
                    foundMatch = false;
                    break;
                }
            }
            if (foundMatch)
            {
                return true;
            }
        }
        return false;
    }
}
