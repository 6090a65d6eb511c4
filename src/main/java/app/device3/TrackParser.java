/*
 * Pulls fields out of magnetic-stripe track text. parseTrackOne and parseTrackTwoShort first try a
 * regex framed by start and end sentinels, then fall back to one without them. They require a 12
 * to 19 character account number and store it in accountNumber. parseTrackOne also passes the name
 * field to parseName, which picks the slash or the space-separated layout; the two name parsers
 * fill suffix, lastName, title and middleInitial. parseTrackTwo and isTrackOneFormat set no field
 * and only return whether the text fits.
 */
package app.device3;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TrackParser {
    
    /**
     * Text after the last '.' in the given-name part of a slash-format name, e.g. "MR" from "JOHN
     * Q.MR".
     */
    public String title;
    public String lastName;
    /**
     * The final word of the name when it is short: up to three characters in the slash format and
     * up to two in the space format, e.g. "JR".
     */
    public String suffix;
    /**
     * Receives one character per name parse that finds one: the first character after the last
     * space in the given names.
     */
    public String middleInitial; // 姓名中间首字
    /**
     * Set by parseTrackOne and parseTrackTwoShort to the PAN group once it has 12 to 19
     * characters; any '*' characters are kept.
     */
    public String accountNumber; // 账号
    
    
    /**
     * Starts every field as an empty string. The name parsers append to suffix, title and
     * middleInitial, and parseNameSlashFormat also appends to lastName, so a second parse on the
     * same instance adds to what the first one left.
     */
    public TrackParser () {
        title = "";
        lastName = "";
        suffix = "";
        middleInitial = "";
        accountNumber = "";
        
    }
    /**
     * Returns without touching any field when buf is null or empty. An IndexOutOfBoundsException
     * from either parser is caught and only a warning is printed, so fields written before the
     * failure keep their values; all-blank input reaches this catch through parseNameCaretFormat.
     */
    public final void parseName(String buf) {
        char sep = ' ';
        int offset = 0;
        
        if(buf == null || buf.length() == 0)
            return;
        
        // a '/' separates the surname from the given names
        while(offset < buf.length()) {
            if(buf.charAt(offset) == '/') {
                sep = '/';
                break;
            }
            offset++;
        }
        
        try {
            switch(sep) {
            case '/':
                parseNameSlashFormat(buf);
                break;
            case ' ':
                parseNameCaretFormat(buf);
                break;
            }
        } catch (IndexOutOfBoundsException e) {
            System.err.println("warning: name parse get fail");
        }
        return;
    }
    
    /**
     * Splits buf at the first '/' into a surname part and a given-name part, e.g. "SMITH JR/JOHN
     * Q.MR", and writes suffix, lastName, title and middleInitial from them.
     */
    public final void parseNameSlashFormat(String buf) throws IndexOutOfBoundsException {
        int i;
        String ln = "";
        String fn = "";
        i = 0;
        
        while(i < buf.length()) {
            if(buf.charAt(i) == '/') {
                i++;
                break;
            }
            ln += buf.charAt(i);
            i++;
        }
        
        while(i < buf.length()) {
            fn += buf.charAt(i);
            i++;
        }
        
        {
            int x;
            String tail;
            
            tail = ln;
            tail = tail.trim();
            
            x = tail.length();
            // Finds the last space in the trimmed surname; x ends one past it, or at -1 when there
            // is none, so x > 0 means a space was found.
            while(--x >= 0) {
                if(tail.charAt(x) == ' ')
                {
                    x++;
                    break;
                }
            }
            
            if(x > 0) 
            {
                i = x;
                // A last word of at most three characters counts as a suffix. For "SMITH JR", x=6
                // and 8-1-6=1, so suffix gets "JR" and x drops to 5, the space, leaving "SMITH"
                // for the last name. A longer last word, or a surname with no space, stays whole
                // in lastName.
                if(tail.length() - 1 - i <= 2)
                {
                    while(i < tail.length()) {
                        suffix += tail.charAt(i);
                        i++;
                    }
                    x = x - 1;
                }
                else {
                    x = tail.length();
                }
            }
            else {
                x = tail.length();
            }
            
            i = 0;
            
            while(i < x)
            {
                lastName += tail.charAt(i);
                i++;
            }
            
            lastName = lastName.trim();
            
            {
                int x2;
                x2 = fn.length();
                // Finds the last '.' in the given names; the text after it becomes title and is
                // cut off together with the '.'. For "JOHN Q.MR" the '.' is at 6, title gets "MR"
                // and fn becomes "JOHN Q". A '.' at index 0 is not taken as a title marker.
                while(--x2 >= 0){
                    if(fn.charAt(x2) == '.')
                        break;
                }
                if(x2 > 0)
                {
                    int x2b = x2+1;
                    x2 = x2b;
                    while(x2 < fn.length())
                    {
                        title += fn.charAt(x2);
                        x2++;
                    }
                    fn = fn.substring(0, x2b-1);
                }

                x2 = fn.length();
                while(--x2 >= 0){
                    // Then the last space: the first character after it becomes the middle initial
                    // and fn is cut at the space, so "JOHN Q" yields 'Q' and "MARY ANN" yields
                    // 'A'. A trailing space, or a space at index 0, adds nothing.
                    if(fn.charAt(x2) == ' ')
                        break;
                }
                if(x2 > 0)
                {
                    if(fn.length() - 1 - x2 > 0){
                        middleInitial += fn.charAt(x2+1);
                        fn = fn.substring(0, x2);
                    }
                }

                fn = fn.trim();
            }
        }
    }
    
    /**
     * Handles names separated only by spaces, given names first, e.g. "JOHN Q SMITH JR". The last
     * word may be a suffix, the word before it is the last name, and a single trailing letter of
     * what remains is the middle initial.
     */
    public final void parseNameCaretFormat(String buf) throws IndexOutOfBoundsException {
        
        String tmp;
        tmp = buf;
        tmp = tmp.trim();
        
        // reverse order
        int i;
        String fn = "";
        
        // Scans back for the last space; i stops one past it, or at -1 when the name has no space,
        // which the i > 0 test then treats as no suffix.
        i = tmp.length()-1;
        while(i >= 0) {
            if(tmp.charAt(i) == ' ') {
                i++;
                break;
            }
            i--;
        }
        
        if(i > 0){
            // Here the limit is two characters, one fewer than in the slash format. In "JOHN Q
            // SMITH JR" (length 15) the last space is at 12, so i=13 and 15-13=2; suffix gets "JR"
            // and fn becomes "JOHN Q SMITH". A one-word name sets neither suffix nor lastName.
            if(tmp.length() - i <= 2)
            {
               int i2 = 0;
               i2 = i;
                while(i2 < tmp.length()) {
                    suffix += tmp.charAt(i2);
                    i2++;
                }
                i = i-1;
            }
            else {
                i = tmp.length();
            }
            
        }else{
            i = tmp.length();
        }
        fn = tmp.substring(0, i);
        i = fn.length() - 1;
        
        while(i >= 0){
            if(fn.charAt(i) == ' ') {
                i++;
                break;
            }
            i--;
        }
        
        if(i > 0){
            // Assigned, not appended as in the slash format. For "JOHN Q SMITH" the scan stops at
            // 7, so lastName is "SMITH" and fn keeps "JOHN " before trimming.
            lastName = fn.substring(i);
            lastName = lastName.trim();

            fn = fn.substring(0, i);
    
        }
        fn = fn.trim(); 
        
        {
            int i2;
            i2 = fn.length()-1;
            // The loop stops at index 0 without checking it, so i2 is 0 when fn has no space. The
            // length - i2 == 1 test then catches a single last character, such as 'Q' in "JOHN Q".
            // A one-letter fn such as "A" also matches with i2 = 0. An empty fn gives i2 = -1, and
            // the charAt throws into parseName's catch.
            while(i2 > 0){
                if(fn.charAt(i2) == ' ')
                {
                    i2++;
                    break;
                }
                i2--;
            }
            if(fn.length() - i2 == 1)
            {
                middleInitial += fn.charAt(i2);
                fn = fn.substring(0, i2);
                fn = fn.trim();
            }
            
            fn = fn.trim();
        }
    }
    
    
    /**
     * Converts the bytes with the platform default charset. Input under 20 characters is rejected,
     * and longer input with text after a '/' or '^' run returns true. Without such text, strs has
     * fewer than two elements and false is returned.
     */
    public boolean isTrackOneFormat(byte[] buf) {
        String track = new String(buf);
        // The 20 limit counts decoded characters, not bytes.
        if (track.length() < 20)
            return false;

        String tmp_name = new String("");
        String tmp_last = new String("");
        // the name field sits between the '^' separators
        String[] strs = Pattern.compile("[/^]+").split(track);
        // A leading separator still yields two elements, because split keeps the empty string
        // before it: "^" followed by 19 letters returns true.
        if (strs.length < 2)
            return false;
        tmp_name = strs[1];

        strs = Pattern.compile("[/$]+").split(tmp_name);

        for (String str : strs) {
            tmp_last += str;
            tmp_last += " ";
        }

        return true;
    }

    /**
     * Parses a track 2 string: PAN, '=', four expiry digits, eight more
     * characters and the discretionary data.
     * 
     * ^[0-9\*]{1,19}\=[0-9\*]{4}.{8}.*\?$
     * 
     * @param buf: track data
     * 
     * @return
     *      true if a track with a 12 to 19 digit PAN was found
     */
    public boolean parseTrackTwo(byte[] buf) {

        String regex = "";
        String strtmp = new String(buf);

        // The 20 limit counts decoded characters and is checked before any matching.
        if (strtmp.length() < 20) {
            return false;
        }

        // find() may match anywhere in the text. (.*)\? is greedy, so rest runs to the last '?' on
        // the line. ";1234567890123456=0000ABCDEFGHXYZ?" gives PAN "1234567890123456", expiry
        // "0000", "ABCDEFGH" and rest "XYZ".
        regex = ";?([0-9\\*]{1,19})=([0-9\\*]{4})(.{8})(.*)\\?";
        Pattern pat = Pattern.compile(regex);
        Matcher mat = pat.matcher(strtmp);

        // fallback pattern without the start and end sentinels
        regex = "([0-9\\*]{1,19})=([0-9\\*]{4})(.{8})(.*)";
        Pattern pat2 = Pattern.compile(regex);
        Matcher mat2 = pat2.matcher(strtmp);

        // The fallback is tried only when the sentinel pattern finds nothing; it needs no '?' and
        // its rest takes everything to the end of the line.
        if (mat.find()) {
            String[] grps = new String[mat.groupCount()];
            for (int i = 1; i <= mat.groupCount(); i++) {
                grps[i - 1] = mat.group(i);
            }

            // Because find() can start inside a run of digits, a run of more than 19 digits before
            // '=' matches on its last 19, which pass this check. A primary match that fails the
            // check returns false without trying the fallback.
            if (grps[0].length() < 12 || grps[0].length() > 19) {
                return false;
            }

            String pan = grps[0];
            String exp = grps[1];
            String rest = grps[3];

            // mask the account data after the first six digits, keeping the last four characters
            String tmpiso4 = new String("");
            tmpiso4 = pan.substring(6, pan.length());
            int x = 0;
            int tmp_i = rest.length();
            int rlen = tmp_i + tmpiso4.length();
            String account_masked;
            String lastDigits;

            if (tmp_i > 0 && tmpiso4.length() > 12) {
                rest = tmpiso4 + rest;
                byte[] allrest = new byte[rlen];
                while (x < allrest.length - 4) {
                    allrest[x] = '*';
                    x++;
                }
                account_masked = new String(allrest);
                lastDigits = rest.substring(allrest.length - 4,
                        allrest.length);
            } else {
                byte[] allrest = new byte[tmpiso4.length()];
                while (x < allrest.length - 4) {
                    allrest[x] = '*';
                    x++;
                }
                account_masked = new String(allrest);
                lastDigits = tmpiso4.substring(allrest.length - 4,
                        allrest.length);
            }
        } else if (mat2.find()) {
            String[] grps = new String[mat2.groupCount()];
            for (int i = 1; i <= mat2.groupCount(); i++) {
                grps[i - 1] = mat2.group(i);
            }

            if (grps[0].length() < 12 || grps[0].length() > 19) {
                return false;
            }

            String pan = grps[0];
            String exp = grps[1];
            String rest = grps[3];

            // mask the account data after the first six digits, keeping the last four characters
            String tmpiso4 = new String("");
            tmpiso4 = pan.substring(6, pan.length());
            int i = 0;
            int tmp_i = rest.length();
            int rlen = tmp_i + tmpiso4.length();
            String account_masked;
            String lastDigits;

            if (tmp_i > 0 && tmpiso4.length() > 12) {
                rest = tmpiso4 + rest;
                byte[] allrest = new byte[rlen];
                while (i < allrest.length - 4) {
                    allrest[i] = '*';
                    i++;
                }
                account_masked = new String(allrest);
                lastDigits = rest.substring(allrest.length - 4,
                        allrest.length);
            } else {
                byte[] allrest = new byte[tmpiso4.length()];
                while (i < allrest.length - 4) {
                    allrest[i] = '*';
                    i++;
                }
                account_masked = new String(allrest);
                lastDigits = tmpiso4.substring(allrest.length - 4,
                        allrest.length);
            }
        } else {
            return false;
        }

        return true;
    }
    
    /**
     * Parses a track 1 string: format code, PAN, '^', name, '^', four expiry
     * digits, three more characters and the discretionary data.
     * Stores the PAN and the parsed name parts.
     * 
     * @param buf: track data
     * 
     * @return
     *      true if a track with a 12 to 19 digit PAN was found
     */
    public boolean parseTrackOne(byte[] buf) {

        int i = 0;

        // There is no minimum-length check here. Empty text fails both patterns and returns false
        // before charAt is reached.
        String strtmp = new String(buf);

        // The name group takes 2 to 26 characters of any kind. "%B1234567890123456^SMITH/JOHN
        // Q.MR^0000101XYZ?" gives PAN "1234567890123456", name "SMITH/JOHN Q.MR", expiry "0000",
        // "101" and rest "XYZ".
        String regex = "%?[B\\*]([0-9\\*]{1,19})\\^(.{2,26})\\^([0-9\\*]{4})(.{3})(.*)\\?";
        Pattern pat = Pattern.compile(regex);
        Matcher mat = pat.matcher(strtmp);

        // fallback pattern without the start and end sentinels
        regex = "[B\\*]([0-9\\*]{1,19})\\^(.{2,26})\\^([0-9\\*]{4})(.{3})(.*)";
        Pattern pat2 = Pattern.compile(regex);
        Matcher mat2 = pat2.matcher(strtmp);

        if (mat.find()) {
            // The format code must sit at index 1 after a start sentinel, or at index 0 without
            // one. Failing this returns false without trying the fallback.
            int fc = strtmp.charAt(0) == '%' ? 1 : 0;
            if (strtmp.charAt(fc) != '*' && strtmp.charAt(fc) != 'B') {
                return false;
            }
            String[] grps = new String[mat.groupCount()];
            for (i = 1; i <= mat.groupCount(); i++) {
                grps[i - 1] = mat.group(i);
            }

            if (grps[0].length() < 12 || grps[0].length() > 19) {
                return false;
            }

            // accountNumber changes only after the length check passes. For the example above,
            // parseName then sets lastName "SMITH", middleInitial "Q" and title "MR".
            accountNumber = grps[0];
            parseName(grps[1]);

            String exp = grps[2];
            String code = grps[3];
            accountNumber.substring(0, 6);
            int length = accountNumber.length();
            accountNumber.substring(length - 4, length);
            String rest = grps[4];
        } else if (mat2.find()) {
            // The format code must follow a start sentinel if there is one, else be the very
            // first character.
            int fc = strtmp.charAt(0) == '%' ? 1 : 0;
            if (strtmp.charAt(fc) != '*' && strtmp.charAt(fc) != 'B') {
                return false;
            }

            String[] grps = new String[mat2.groupCount()];
            for (i = 1; i <= mat2.groupCount(); i++) {
                grps[i - 1] = mat2.group(i);
            }

            if (grps[0].length() < 12 || grps[0].length() > 19) {
                return false;
            }

            // Same steps as the sentinel branch, for text without '%' or '?'.
            accountNumber = grps[0];
            parseName(grps[1]);

            String exp = grps[2];
            String code = grps[3];
            accountNumber.substring(0, 6);
            int length = accountNumber.length();
            accountNumber.substring(length - 4, length);
            String rest = grps[4];
        } else {
            return false;
        }

        return true;
    }

    /**
     * Parses a track 2 string: PAN, '=', four expiry digits, three more
     * characters and the discretionary data. Stores the PAN.
     * 
     * ^[0-9\*]{1,19}\=[0-9\*]{4}(.{3}).*\?$
     * 
     * @param buf: track data
     * 
     * @return
     *      true if a track with a 12 to 19 digit PAN was found
     */
    public boolean parseTrackTwoShort(byte[] buf) {

        String regex = "";
        String strtmp = new String(buf);

        if (strtmp.length() < 20) {
            return false;
        }

        // Three characters follow the expiry instead of eight, so ";1234567890123456=0000101XYZ?"
        // gives expiry "0000", "101" and rest "XYZ".
        regex = ";?([0-9\\*]{1,19})=([0-9\\*]{4})(.{3})(.*)\\?";
        Pattern pat = Pattern.compile(regex);
        Matcher mat = pat.matcher(strtmp);

        // fallback pattern without the start and end sentinels
        regex = "([0-9\\*]{1,19})=([0-9\\*]{4})(.{3})(.*)";
        Pattern pat2 = Pattern.compile(regex);
        Matcher mat2 = pat2.matcher(strtmp);

        if (mat.find()) {
            String[] grps = new String[mat.groupCount()];
            for (int i = 1; i <= mat.groupCount(); i++) {
                grps[i - 1] = mat.group(i);
            }

            if (grps[0].length() < 12 || grps[0].length() > 19) {
                return false;
            }

            // Only the PAN is stored; when the length check fails, accountNumber keeps its earlier
            // value.
            accountNumber = grps[0];
            accountNumber.substring(0, 6);
            int length = accountNumber.length();
            accountNumber.substring(length - 4, length);
            String exp = grps[1];
            String code = grps[2];
            String rest = grps[3];

        } else if (mat2.find()) {
            String[] grps = new String[mat2.groupCount()];
            for (int i = 1; i <= mat2.groupCount(); i++) {
                grps[i - 1] = mat2.group(i);
            }

            if (grps[0].length() < 12 || grps[0].length() > 19) {
                return false;
            }

            // Same storing as the sentinel branch, for text without ';' or '?'.
            accountNumber = grps[0];
            accountNumber.substring(0, 6);
            int length = accountNumber.length();
            accountNumber.substring(length - 4, length);
            String exp = grps[1];
            String code = grps[2];
            String rest = grps[3];

        } else {
            return false;
        }

        return true;
    }
}
