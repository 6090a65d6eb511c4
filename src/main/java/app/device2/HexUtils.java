/*
 * Converts between byte arrays and uppercase hex strings, XORs hex strings byte by byte, and maps
 * the reader library's setting-result enum onto the controller's own enum, either one value at a
 * time or for whole tables. It also copies and prints key records and stamps the current time. The
 * only shared state is the two static tables, which are filled once when the class loads and are
 * only read after that. The hex helpers build on each other: xorHex and isHexString both decode
 * through hexToBytes, and xorHex encodes its result with bytesToHex.
 */
package app.device2;

import app.device2.Capk;
import com.bbpos.bbdevice.BBDeviceController;
import com.bbpos.bbdevice001.f_2.TerminalSettingStatus;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Hashtable;

public class HexUtils {

	public static final Hashtable<String, Integer> codeCategories = new Hashtable<String, Integer>(); // numeric currency code -> number of minor-unit digits
	public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray(); // lookup table for hex encoding

	static {
		// The static block fills the table in three groups, with zero, two and three digits. Keys
		// are four-character, zero-padded strings, so a lookup must use the same form: "0840"
		// finds 2, while "840" finds nothing and returns null.
		Integer integer = 0;
		codeCategories.put("0108", integer);
		codeCategories.put("0152", integer);
		codeCategories.put("0174", integer);
		codeCategories.put("0218", integer);
		codeCategories.put("0262", integer);
		codeCategories.put("0324", integer);
		codeCategories.put("0352", integer);
		codeCategories.put("0392", integer);
		codeCategories.put("0410", integer);
		codeCategories.put("0548", integer);
		codeCategories.put("0600", integer);
		codeCategories.put("0646", integer);
		codeCategories.put("0704", integer);
		codeCategories.put("0800", integer);
		codeCategories.put("0940", integer);
		codeCategories.put("0950", integer);
		codeCategories.put("0952", integer);
		codeCategories.put("0953", integer);
		codeCategories.put("0974", integer);
		codeCategories.put("0990", integer);
		Integer integer1 = 2;
		codeCategories.put("0008", integer1);
		codeCategories.put("0012", integer1);
		codeCategories.put("0032", integer1);
		codeCategories.put("0036", integer1);
		codeCategories.put("0044", integer1);
		codeCategories.put("0050", integer1);
		codeCategories.put("0051", integer1);
		codeCategories.put("0052", integer1);
		codeCategories.put("0060", integer1);
		codeCategories.put("0064", integer1);
		codeCategories.put("0068", integer1);
		codeCategories.put("0072", integer1);
		codeCategories.put("0084", integer1);
		codeCategories.put("0090", integer1);
		codeCategories.put("0096", integer1);
		codeCategories.put("0104", integer1);
		codeCategories.put("0116", integer1);
		codeCategories.put("0124", integer1);
		codeCategories.put("0132", integer1);
		codeCategories.put("0136", integer1);
		codeCategories.put("0144", integer1);
		codeCategories.put("0156", integer1);
		codeCategories.put("0170", integer1);
		codeCategories.put("0188", integer1);
		codeCategories.put("0191", integer1);
		codeCategories.put("0192", integer1);
		codeCategories.put("0203", integer1);
		codeCategories.put("0208", integer1);
		codeCategories.put("0214", integer1);
		codeCategories.put("0222", integer1);
		codeCategories.put("0230", integer1);
		codeCategories.put("0232", integer1);
		codeCategories.put("0238", integer1);
		codeCategories.put("0242", integer1);
		codeCategories.put("0270", integer1);
		codeCategories.put("0292", integer1);
		codeCategories.put("0320", integer1);
		codeCategories.put("0328", integer1);
		codeCategories.put("0332", integer1);
		codeCategories.put("0340", integer1);
		codeCategories.put("0344", integer1);
		codeCategories.put("0348", integer1);
		codeCategories.put("0356", integer1);
		codeCategories.put("0360", integer1);
		codeCategories.put("0364", integer1);
		codeCategories.put("0376", integer1);
		codeCategories.put("0388", integer1);
		codeCategories.put("0398", integer1);
		codeCategories.put("0404", integer1);
		codeCategories.put("0408", integer1);
		codeCategories.put("0417", integer1);
		codeCategories.put("0418", integer1);
		codeCategories.put("0422", integer1);
		codeCategories.put("0426", integer1);
		codeCategories.put("0428", integer1);
		codeCategories.put("0430", integer1);
		codeCategories.put("0440", integer1);
		codeCategories.put("0446", integer1);
		codeCategories.put("0454", integer1);
		codeCategories.put("0458", integer1);
		codeCategories.put("0462", integer1);
		codeCategories.put("0478", integer1);
		codeCategories.put("0480", integer1);
		codeCategories.put("0484", integer1);
		codeCategories.put("0496", integer1);
		codeCategories.put("0498", integer1);
		codeCategories.put("0504", integer1);
		codeCategories.put("0516", integer1);
		codeCategories.put("0524", integer1);
		codeCategories.put("0532", integer1);
		codeCategories.put("0533", integer1);
		codeCategories.put("0554", integer1);
		codeCategories.put("0558", integer1);
		codeCategories.put("0566", integer1);
		codeCategories.put("0578", integer1);
		codeCategories.put("0586", integer1);
		codeCategories.put("0590", integer1);
		codeCategories.put("0598", integer1);
		codeCategories.put("0604", integer1);
		codeCategories.put("0608", integer1);
		codeCategories.put("0634", integer1);
		codeCategories.put("0643", integer1);
		codeCategories.put("0654", integer1);
		codeCategories.put("0678", integer1);
		codeCategories.put("0682", integer1);
		codeCategories.put("0690", integer1);
		codeCategories.put("0694", integer1);
		codeCategories.put("0702", integer1);
		codeCategories.put("0706", integer1);
		codeCategories.put("0710", integer1);
		codeCategories.put("0728", integer1);
		codeCategories.put("0748", integer1);
		codeCategories.put("0752", integer1);
		codeCategories.put("0756", integer1);
		codeCategories.put("0760", integer1);
		codeCategories.put("0764", integer1);
		codeCategories.put("0776", integer1);
		codeCategories.put("0780", integer1);
		codeCategories.put("0784", integer1);
		codeCategories.put("0807", integer1);
		codeCategories.put("0818", integer1);
		codeCategories.put("0826", integer1);
		codeCategories.put("0834", integer1);
		codeCategories.put("0840", integer1);
		codeCategories.put("0858", integer1);
		codeCategories.put("0860", integer1);
		codeCategories.put("0882", integer1);
		codeCategories.put("0886", integer1);
		codeCategories.put("0901", integer1);
		codeCategories.put("0931", integer1);
		codeCategories.put("0932", integer1);
		codeCategories.put("0934", integer1);
		codeCategories.put("0936", integer1);
		codeCategories.put("0937", integer1);
		codeCategories.put("0938", integer1);
		codeCategories.put("0941", integer1);
		codeCategories.put("0943", integer1);
		codeCategories.put("0944", integer1);
		codeCategories.put("0946", integer1);
		codeCategories.put("0947", integer1);
		codeCategories.put("0948", integer1);
		codeCategories.put("0949", integer1);
		codeCategories.put("0951", integer1);
		codeCategories.put("0967", integer1);
		codeCategories.put("0968", integer1);
		codeCategories.put("0969", integer1);
		codeCategories.put("0970", integer1);
		codeCategories.put("0971", integer1);
		codeCategories.put("0972", integer1);
		codeCategories.put("0973", integer1);
		codeCategories.put("0975", integer1);
		codeCategories.put("0976", integer1);
		codeCategories.put("0977", integer1);
		codeCategories.put("0978", integer1);
		codeCategories.put("0979", integer1);
		codeCategories.put("0980", integer1);
		codeCategories.put("0981", integer1);
		codeCategories.put("0984", integer1);
		codeCategories.put("0985", integer1);
		codeCategories.put("0986", integer1);
		codeCategories.put("0997", integer1);
		codeCategories.put("0998", integer1);
		codeCategories.put("0933", integer1);
		Integer integer2 = 3;
		codeCategories.put("0048", integer2);
		codeCategories.put("0368", integer2);
		codeCategories.put("0400", integer2);
		codeCategories.put("0414", integer2);
		codeCategories.put("0434", integer2);
		codeCategories.put("0512", integer2);
		codeCategories.put("0788", integer2);
	}

	/////////////////////////////////////// byte and hex string conversion ///////////////////////////////////////

	// XORs two hex strings byte by byte, up to the length of the shorter one
	public static String xorHex(String s1, String s2) {
		// An empty result string is returned when either decoded array is empty. For example, ""
		// XOR "AB" gives "".
		String result = "";
		// Decoding throws IllegalArgumentException for a pair that is not hex. For an odd length
		// the last pair has no second character, so charAt throws StringIndexOutOfBoundsException
		// instead of returning a result.
		byte[] b1 = hexToBytes(s1);
		byte[] b2 = hexToBytes(s2);
		if (b1.length != 0 && b2.length != 0) {
			// Bytes past the shorter array are ignored. For example, "0F" XOR "F0F0" uses only the
			// first byte, 0x0F ^ 0xF0 = 0xFF, and returns "FF".
			int length = (b1.length < b2.length) ? b1.length : b2.length;
			byte[] b = new byte[length];
			for (int i = 0; i < length; i++) {
				b[i] = (byte) (b1[i] ^ b2[i]);
			}
			result = bytesToHex(b);
		}
		return result;
	}

	public static BBDeviceController.TerminalSettingStatus toTerminalSettingStatus(TerminalSettingStatus input) {
		// A null input gives null. So does any constant without a case below, because the default
		// branch leaves status unset.
		BBDeviceController.TerminalSettingStatus status = null;
		if (input == null) {
			status = null;
		} else {
			switch (input) {
				case SUCCESS:
					status = BBDeviceController.TerminalSettingStatus.SUCCESS;
					break;
				case TAG_NOT_FOUND:
					status = BBDeviceController.TerminalSettingStatus.TAG_NOT_FOUND;
					break;
				// Some constants map to controller constants with different names: INVALID_LENGTH
				// becomes LENGTH_INCORRECT, INVALID_TLV_FORMAT becomes TLV_INCORRECT, and
				// BOOTLOADER_NOT_SUPPORTED becomes BOOTLOADER_NOT_SUPPORT.
				case INVALID_LENGTH:
					status = BBDeviceController.TerminalSettingStatus.LENGTH_INCORRECT;
					break;
				case INVALID_TLV_FORMAT:
					status = BBDeviceController.TerminalSettingStatus.TLV_INCORRECT;
					break;
				case BOOTLOADER_NOT_SUPPORTED:
					status = BBDeviceController.TerminalSettingStatus.BOOTLOADER_NOT_SUPPORT;
					break;
				case TAG_NOT_ALLOWED_TO_ACCESS:
					status = BBDeviceController.TerminalSettingStatus.TAG_NOT_ALLOWED_TO_ACCESS;
					break;
				case USER_DEFINED_DATA_NOT_ENALBLED:
					status = BBDeviceController.TerminalSettingStatus.USER_DEFINED_DATA_NOT_ENALBLED;
					break;
				case TAG_NOT_WRITTEN_CORRECTLY:
					status = BBDeviceController.TerminalSettingStatus.TAG_NOT_WRITTEN_CORRECTLY;
					break;
				case INVALID_VALUE:
					status = BBDeviceController.TerminalSettingStatus.INVALID_VALUE;
					break;
				default:
					break;
			}
		}
		return status;
	}

	public static Capk copyKeyRecord(Capk example) {
		// copies every field of the key record

		if (example == null) {
			// A null source gives null rather than an empty record.
			return null;
		}

		// The seven fields are assigned one by one onto a fresh record, so the source record
		// itself is never changed. The source's checkSum field feeds the copy's checksum field.
		Capk test = new Capk();
		test.checksum = example.checkSum;
		test.exponent = example.exponent;
		test.index = example.index;
		test.location = example.location;
		test.modulus = example.modulus;
		test.rid = example.rid;
		test.size = example.size;

		return test;
	}

	public static String describeKeyRecord(Capk test) {
		if (test == null) {
			// A null record gives an empty string, so callers can concatenate the result without a
			// null check.
			return "";
		}
		// The fields are written as "name : value" pairs joined by ", " in a fixed order:
		// location, rid, index, exponent, modulus, checksum, size.
		String data = "";
		data += "location : " + test.location;
		data += ", rid : " + test.rid;
		data += ", index : " + test.index;
		data += ", exponent : " + test.exponent;
		data += ", modulus : " + test.modulus;
		data += ", checksum : " + test.checksum;
		data += ", size : " + test.size;
		return data;
	}

	public static Hashtable<String, BBDeviceController.TerminalSettingStatus> convertSettingStatuses(Hashtable<String, TerminalSettingStatus> table) {
		// A new table is built and returned, and the input table is only read. Every value must
		// convert to a non-null status, because Hashtable.put rejects a null value with
		// NullPointerException.
		Hashtable<String, BBDeviceController.TerminalSettingStatus> converted = new Hashtable<String, BBDeviceController.TerminalSettingStatus>();
		String key;
		Object[] keyArray = table.keySet().toArray();
		Arrays.sort(keyArray);
		for (Object keyObj : keyArray) {
			// Keys are cast to String, matching the declared key type of the input table.
			key = (String) keyObj;
			converted.put(key, toTerminalSettingStatus(table.get(keyObj)));
		}
		return converted;
	}

	// keeps String values and converts setting results; other value types are dropped
	public static Hashtable<String, Object> convertStatusMap(Hashtable<String, Object> map) {
		// As in convertSettingStatuses, a TerminalSettingStatus value with no matching controller
		// constant converts to null, and Hashtable.put then throws NullPointerException.
		Hashtable<String, Object> converted = new Hashtable<String, Object>();
		String key;

		Object[] keyArray = map.keySet().toArray();
		Arrays.sort(keyArray);
		for (Object keyObj : keyArray) {
			key = (String) keyObj;
			// Each value is fetched again on every check rather than held in a local. Only String
			// and TerminalSettingStatus values reach the output.
			if(map.get(key) instanceof String) {
				converted.put(key, (String)map.get(key));
			}else if(map.get(key) instanceof TerminalSettingStatus){
				converted.put(key, toTerminalSettingStatus((TerminalSettingStatus) map.get(key)));
			}
		}
		return converted;
	}

	public static String bytesToHex(byte[] input) {
		// The output always has exactly two characters per byte, and an empty array gives "".
		int inputSize = input.length;
		char[] result = new char[inputSize * 2];
		for (int i = 0; i < inputSize; i++) {
			// Masking with 0xFF stops sign extension, so a negative byte maps into 0 to 255. For
			// example, byte -1 becomes 255, whose nibbles 15 and 15 give "FF".
			int c = input[i] & 0x00FF;
			// The high nibble is written first and uses the uppercase HEX_DIGITS table, so 0x3A
			// gives "3A".
			result[i * 2] = HEX_DIGITS[c >>> 4];
			result[i * 2 + 1] = HEX_DIGITS[c & 0x0F];
		}
		return new String(result);
	}

	public static String byteToHex(byte input) {
		char[] bytes = new char[2];
		// This is the single-byte form of the loop in bytesToHex. For example, byte -96 masks to
		// 160, which is 0xA0 and gives "A0".
		int c = input & 0x00FF;
		bytes[0] = HEX_DIGITS[c >>> 4];
		bytes[1] = HEX_DIGITS[c & 0x0F];
		return new String(bytes);
	}

	public static byte[] hexToBytes(String input) {
		// The input is read two characters at a time, and the array size rounds down. A null
		// string throws NullPointerException here.
		int inputSize = input.length();
		byte[] result = new byte[inputSize / 2];
		for (int i = 0; i < inputSize; i=i+2) {
			// Both characters are checked before any shifting. Character.digit accepts both cases,
			// so "1a" and "1A" both decode to 26.
			if (Character.digit(input.charAt(i), 16) != -1 && Character.digit(input.charAt(i+1), 16) != -1) {
				// The high digit is shifted left four bits and the low digit added. For example,
				// "7F" gives (7 << 4) + 15 = 127.
				result[i / 2] = (byte) ((Character.digit(input.charAt(i), 16) << 4) + Character.digit(input.charAt(i+1), 16));
			} else {
				// The exception carries no message, and bytes already decoded are discarded.
				throw new IllegalArgumentException();
			}
		}
		return result;
	}

	public static boolean isHexString(String string) {
		// Null, empty and odd-length strings are rejected up front, so hexToBytes only ever sees
		// whole pairs here. This means an empty string counts as not hex.
		if (string == null || string.length() == 0 || string.length() % 2 != 0) {
			return false;
		}
		try {
			hexToBytes(string);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static String currentTimeString() {
		// The time comes from the default time zone and locale of the JVM.
		Calendar c = Calendar.getInstance();
		// A new formatter is made on each call because SimpleDateFormat is not safe to share
		// across threads. The result has 24-hour time with milliseconds, for example
		// "14:03:07.042".
		SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss.SSS");
		return df.format(c.getTime());
	}
}
