/*
 * Parses a card-reader swipe record whose first byte selects one of ten layouts, copying
 * fixed-offset or flag-selected byte ranges into public string fields, mostly as hex text. The
 * constructor does all the work: it blanks every field, dispatches on the first byte, fills what
 * that layout carries, and for several layouts then clears tracks and dates that report zero
 * length or all-zero values. Two layouts decrypt their payload with triple DES and return early,
 * with checksumFailed set, when the trailing checksum byte does not match. toHashtable only reads
 * the state the constructor leaves and exposes it under fixed key names.
 */
package app.card.track;

import app.device2.HexUtils;
import app.device2.TripleDesCrypto;
import app.emv.ChecksumUtil;
import com.bbpos.bbdevice001.am;

import app.tlv.TlvUtils;

import java.util.Hashtable;
import java.util.List;

/**
 * Instances are filled once by the constructor; the fields are public and mutable, so callers may
 * read them directly instead of through toHashtable.
 */
public class AppEntry
{
	/**
	 * Text of the first byte: decimal for the 0x16 layout ("22"), and the output of
	 * HexUtils.byteToHex for every other layout, which is what the format list near the end of the
	 * constructor compares against.
	 */
	public String formatId;
	/**
	 * Leading and trailing PAN digits with X filling the gap, built from a length byte; the 0x65
	 * layout instead decodes a TLV value into characters.
	 */
	public String maskedPan;
	public String pan;
	public String expiryDate;
	public String cardholderName;
	public String ksn;
	public String serviceCode;
	/**
	 * Kept as decimal text; in layout 0x60 an absent track is recorded as "0", which drives the
	 * clearing of encTrack fields at the end of the constructor.
	 */
	public String track1Length;
	public String track2Length;
	public String track3Length;
	/**
	 * Hex of one combined encrypted block, set by layouts 0x16, 0x36, 0x41 and 0x65; the other
	 * layouts split tracks into encTrack1 to encTrack3.
	 */
	public String encTracks;
	public String encTrack1;
	public String encTrack2;
	public String encTrack3;
	public String partialTrack;
	public String productType;
	/**
	 * When it is true the constructor has already returned, so only formatId and productType carry
	 * data and the other strings stay empty.
	 */
	public boolean checksumFailed; // set when checksum test fails
	public String finalMessage;
	public String randomNumber;
	public String encWorkingKey;
	public String mac;
	/**
	 * Filled only from TLV tag DF8315 in the 0x65 layout; the constructor parameter of the same
	 * name shadows it, hence the this.data references.
	 */
	public String data;
	
	/**
	 * Expects a non-empty array: an empty one fails at data[0] with
	 * ArrayIndexOutOfBoundsException, and a record shorter than its layout's offsets fails the
	 * same way inside System.arraycopy. An unknown first byte leaves every field empty.
	 */
	public AppEntry(byte[] data) {
		// Each string field starts as "" so toHashtable, whose Hashtable refuses null values, has
		// a value for every key even when a layout fills only some fields.
		checksumFailed = false;
		formatId = "";
		maskedPan = "";
		pan = "";
		expiryDate = "";
		cardholderName = "";
		ksn = "";
		serviceCode = "";
		track1Length = "";
		track2Length = "";
		track3Length = "";
		encTracks = "";
		encTrack1 = "";
		encTrack2 = "";
		encTrack3 = "";
		partialTrack = "";
		productType = "";
		finalMessage = "";
		randomNumber = "";
		encWorkingKey = "";
		mac = "";
		this.data = "";
		
		if (data[0] == (byte)0x16) { // Format 0x16
			// Unlike the other branches this stores the decimal value, so the id reads "22" and
			// the clearing step at the end never applies to this layout.
			formatId = "" + (data[0] & 0xff);
			
			// data[1] is the full PAN digit count; two bytes (4 hex digits) of leading digits and
			// two of trailing digits are shown, and the gap is padded. Example: length 16 gives 16
			// - 4 - 4 = 8 X characters.
			int maskedPanLength = data[1] & 0xff;
			byte[] maskedPanFirstSixBytes = new byte[2];
			System.arraycopy(data, 2, maskedPanFirstSixBytes, 0, 2);
			String maskedPanFirstSix = HexUtils.bytesToHex(maskedPanFirstSixBytes);
			byte[] maskedPanLastFourBytes = new byte[2];
			System.arraycopy(data, 4, maskedPanLastFourBytes, 0, 2);
			String maskedPanLastFour = HexUtils.bytesToHex(maskedPanLastFourBytes);
			maskedPan = maskedPanFirstSix;
			for (int i = 0; i < maskedPanLength - maskedPanFirstSix.length() - maskedPanLastFour.length(); i++) {
				maskedPan += "X";
			}
			maskedPan += maskedPanLastFour;

			byte[] expiryDateBytes = new byte[2];
			System.arraycopy(data, 6, expiryDateBytes, 0, 2);
			expiryDate = HexUtils.bytesToHex(expiryDateBytes);
			
			// Bytes 8 to 33 hold plain track text, decoded with the platform default charset.
			byte[] partialTrackBytes = new byte[26];
			System.arraycopy(data, 8, partialTrackBytes, 0, partialTrackBytes.length);
			partialTrack = new String(partialTrackBytes);
			
			// The name is whatever precedes the first '^', or all 26 characters, padding included,
			// when no separator appears.
			int endIndex = partialTrack.indexOf("^");
			if (endIndex > -1) {
				cardholderName = partialTrack.substring(0, endIndex);
			}
			else {
				cardholderName = partialTrack;
			}
			
			// KSN sits at 34 to 43 and the encrypted block at 44 to 107, so this layout needs at
			// least 108 bytes.
			byte[] ksnBytes = new byte[10];
			System.arraycopy(data, 34, ksnBytes, 0, 10);
			ksn = HexUtils.bytesToHex(ksnBytes);
			
			byte[] encTracksBytes = new byte[64];
			System.arraycopy(data, 44, encTracksBytes, 0, 64);
			encTracks = HexUtils.bytesToHex(encTracksBytes);
		}
		else if (data[0] == (byte)0x54) { // Format 0x54
			formatId = "" + HexUtils.byteToHex(data[0]);

			// This layout is flag driven: byte 2 has one bit per optional field, and offset starts
			// at 3 and advances only past fields whose bit is set, so the fields must be read in
			// this fixed order from bit 0x80 down to 0x01.
			int tagLength;
			int offset = 3;
			
			// data[2] is sign-extended into masks, but single-bit tests such as 0x80 still match
			// the bits of the original byte.
			int masks = data[2];
			if ((masks & 0x80) != 0) { // test masked PAN
				// Example: PAN length 16 with three leading bytes (6 hex digits) and two trailing
				// bytes (4) yields 6 X characters, as in 123456XXXXXX7890; a length of 10 or less
				// adds no X.
				int maskedPanLength = data[offset] & 0xff;
				byte[] maskedPanFirstSixBytes = new byte[3];
				System.arraycopy(data, offset + 1, maskedPanFirstSixBytes, 0, 3);
				String maskedPanFirstSix = HexUtils.bytesToHex(maskedPanFirstSixBytes);
				byte[] maskedPanLastFourBytes = new byte[2];
				System.arraycopy(data, offset + 4, maskedPanLastFourBytes, 0, 2);
				String maskedPanLastFour = HexUtils.bytesToHex(maskedPanLastFourBytes);
				maskedPan = maskedPanFirstSix;
				for (int i = 0; i < maskedPanLength - maskedPanFirstSix.length() - maskedPanLastFour.length(); i++) {
					maskedPan += "X";
				}
				maskedPan += maskedPanLastFour;
				// Skips the length byte plus the five digit bytes.
				offset += 6;
			}

			if ((masks & 0x40) != 0) { // test expiry date
				byte[] expiryDateBytes = new byte[2];
				System.arraycopy(data, offset, expiryDateBytes, 0, 2);
				expiryDate = HexUtils.bytesToHex(expiryDateBytes);
				offset += 2;
			}

			if ((masks & 0x20) != 0) { // test cardholder name
				byte[] nameBytes = new byte[26];
				System.arraycopy(data, offset, nameBytes, 0, nameBytes.length);
				cardholderName = new String(nameBytes);
				offset += 26;
			}

			if ((masks & 0x10) != 0) { // test ksn
				tagLength = 10;

				byte[] ksnBytes = new byte[10];
				System.arraycopy(data, offset, ksnBytes, 0, tagLength);
				ksn = HexUtils.bytesToHex(ksnBytes);
				offset += tagLength;
			}

			if ((masks & 0x08) != 0) { // test service code
				tagLength = 2;

				byte[] serviceCodeBytes = new byte[2];
				System.arraycopy(data, offset, serviceCodeBytes, 0, tagLength);
				// Two bytes become four hex digits; dropping the first keeps the last three, so
				// 0201 becomes 201.
				serviceCode = HexUtils.bytesToHex(serviceCodeBytes).substring(1);
				offset += tagLength;
			}

			// Encrypted track blocks have fixed sizes in this layout: 64, 24 and 56 bytes for
			// tracks 1, 2 and 3.
			if ((masks & 0x04) != 0) { // test encrypted Track 1
				tagLength = 64;

				byte[] encTrack1Bytes = new byte[tagLength];
				System.arraycopy(data, offset, encTrack1Bytes, 0, tagLength);
				encTrack1 = HexUtils.bytesToHex(encTrack1Bytes);
				offset += tagLength;
			}
			if ((masks & 0x02) != 0) { // test encrypted Track 2
				tagLength = 24;
				
				byte[] encTrack2Bytes = new byte[tagLength];
				System.arraycopy(data, offset, encTrack2Bytes, 0, tagLength);
				encTrack2 = HexUtils.bytesToHex(encTrack2Bytes);
				offset += tagLength;
			}
			// Track 3 is the last field, so offset is not advanced after it.
			if ((masks & 0x01) != 0) { // test encrypted Track 3
				tagLength = 56;
				
				byte[] encTrack3Bytes = new byte[tagLength];
				System.arraycopy(data, offset, encTrack3Bytes, 0, tagLength);
				encTrack3 = HexUtils.bytesToHex(encTrack3Bytes);
			}
		}
		// Format 0x36
		else if (data[0] == (byte)0x36) {
			formatId = "" + HexUtils.byteToHex(data[0]);
			
			// Same masked-PAN scheme as 0x54 but at fixed offsets: length at 1, digits at 2 to 6,
			// expiry 7 to 8, name 9 to 34, KSN 35 to 44.
			int maskedPanLength = data[1] & 0xff;
			byte[] maskedPanFirstSixBytes = new byte[3];
			System.arraycopy(data, 2, maskedPanFirstSixBytes, 0, 3);
			String maskedPanFirstSix = HexUtils.bytesToHex(maskedPanFirstSixBytes);
			byte[] maskedPanLastFourBytes = new byte[2];
			System.arraycopy(data, 5, maskedPanLastFourBytes, 0, 2);
			String maskedPanLastFour = HexUtils.bytesToHex(maskedPanLastFourBytes);
			maskedPan = maskedPanFirstSix;
			for (int i = 0; i < maskedPanLength - maskedPanFirstSix.length() - maskedPanLastFour.length(); i++) {
				maskedPan += "X";
			}
			maskedPan += maskedPanLastFour;

			byte[] expiryDateBytes = new byte[2];
			System.arraycopy(data, 7, expiryDateBytes, 0, 2);
			expiryDate = HexUtils.bytesToHex(expiryDateBytes);
			
			byte[] nameBytes = new byte[26];
			System.arraycopy(data, 9, nameBytes, 0, nameBytes.length);
			// Unlike 0x16, the name keeps all 26 bytes with no '^' split.
			cardholderName = new String(nameBytes);
			
			byte[] ksnBytes = new byte[10];
			System.arraycopy(data, 35, ksnBytes, 0, 10);
			ksn = HexUtils.bytesToHex(ksnBytes);
			
			// Bytes 45 and 46 supply the values stored in track1Length and track2Length; 0xff is
			// read as 0, any other byte as its unsigned value 0 to 254.
			int track1Begin = data[45] & 0xff;
			if (data[45] == (byte)0xff) {
				track1Begin = 0;
			}
			int track2Begin = data[46] & 0xff;
			if (data[46] == (byte)0xff) {
				track2Begin = 0;
			}
			this.track1Length = track1Begin + "";
			this.track2Length = track2Begin + "";
			
			// 120 encrypted bytes start at 47, so this layout needs at least 167 bytes.
			byte[] encTracksBytes = new byte[120];
			System.arraycopy(data, 47, encTracksBytes, 0, 120);
			encTracks = HexUtils.bytesToHex(encTracksBytes);
			
		} else if (data[0] == 0x41) {	// Format ID 0x41

			formatId = "" + HexUtils.byteToHex(data[0]);

			// PAN digits are packed two per byte in 10 bytes, giving 20 hex digits that this
			// length trims, so 16 keeps the first 16; a length above 20 makes substring throw.
			int PANLength = data[1] & 0xff;	// PAN length

			// PAN
			byte[] maskedPanBytes = new byte[10];
			System.arraycopy(data, 2, maskedPanBytes, 0, 10);
			pan = HexUtils.bytesToHex(maskedPanBytes).substring(0, PANLength);

			byte[] expiryDateBytes = new byte[2];
			System.arraycopy(data, 12, expiryDateBytes, 0, 2);
			expiryDate = HexUtils.bytesToHex(expiryDateBytes);
				
			// Following fields: random number 14 to 21, 16-byte KSN 22 to 37, track 2 and 3
			// lengths at 38 and 39, then 152 encrypted bytes from 40, so 192 bytes are read in
			// all.
			byte[] randomNumberBytes = new byte[8];
			System.arraycopy(data, 14, randomNumberBytes, 0, 8);
			randomNumber = HexUtils.bytesToHex(randomNumberBytes);

			byte[] ksnBytes = new byte[16];
			System.arraycopy(data, 22, ksnBytes, 0, 16);
			ksn = HexUtils.bytesToHex(ksnBytes);
	
			track2Length = "" + (data[38] & 0xff);
			track3Length = "" + (data[39] & 0xff);
			
			byte[] encTracksBytes = new byte[152];
			System.arraycopy(data, 40, encTracksBytes, 0, 152);
			encTracks = HexUtils.bytesToHex(encTracksBytes);

		} else if (data[0] == 0x46) {	// Format 0x46

			formatId = "" + HexUtils.byteToHex(data[0]);

			// Same packed-PAN trimming as 0x41: 20 hex digits cut to the length byte.
			int maskedPanLength = data[1] & 0xff;
			byte[] maskedPanBytes = new byte[10];
			System.arraycopy(data, 2, maskedPanBytes, 0, 10);
			String panStringWithByteMasking = HexUtils.bytesToHex(maskedPanBytes);
			pan = panStringWithByteMasking.substring(0, maskedPanLength);

			byte[] expiryDateBytes = new byte[2];
			System.arraycopy(data, 12, expiryDateBytes, 0, 2);
			expiryDate = HexUtils.bytesToHex(expiryDateBytes);
				
			byte[] ksnBytes = new byte[10];
			System.arraycopy(data, 14, ksnBytes, 0, 10);
			ksn = HexUtils.bytesToHex(ksnBytes);
			this.track2Length = "" + (data[24] & 0xff);
			this.track3Length = "" + (data[25] & 0xff);
	                   
			// Encrypted tracks 2 and 3 sit at 26 to 65 and 66 to 173 and are kept as raw
			// characters, not hex, then cut to a length derived from the track length byte.
			byte[] encTrack2Bytes = new byte[40];
			System.arraycopy(data, 26, encTrack2Bytes, 0, 40);
			encTrack2 = new String(encTrack2Bytes);
			// Kept length is 2*((len+1)/2 + 1) with integer division: len 37 gives 2*(19+1) = 40,
			// the whole region; any len above 38 exceeds 40 and substring throws.
			encTrack2 = encTrack2.substring(0, 2 * ( (int) ( ((data[24] & 0xff) + 1) / 2) + 1));
	
			byte[] encTrack3Bytes = new byte[108];
			System.arraycopy(data, 66, encTrack3Bytes, 0, 108);
			encTrack3 = new String(encTrack3Bytes);
			// Track 3 uses 2*((len+1)/2 + 2): len 104 gives 2*(52+2) = 108, the full region, and
			// any larger len makes substring throw.
			encTrack3 = encTrack3.substring(0, 2 * ((int) (((data[25] & 0xff) + 1) / 2) + 2));
			
			byte[] randomNumberBytes = new byte[8];
			System.arraycopy(data, 174, randomNumberBytes, 0, 8);
			randomNumber = HexUtils.bytesToHex(randomNumberBytes);
			
			// The service code is optional and read from bytes 182 and 183 only when the record
			// runs past byte 182; the first three of its four hex digits are kept, so 2010 becomes
			// 201.
			if (data.length > 182) {
				byte[] serviceCodeBytes = new byte[2];
				System.arraycopy(data, 182, serviceCodeBytes, 0, 2);
				serviceCode = HexUtils.bytesToHex(serviceCodeBytes).substring(0, 3);
			}


		} else if (data[0] == 0x55) {	// Format 0x55

			formatId = "" + HexUtils.byteToHex(data[0]);

			int PANLength = data[1] & 0xff;	// PAN length

			// PAN
			byte[] maskedPanBytes = new byte[10];
			System.arraycopy(data, 2, maskedPanBytes, 0, 10);
			pan = HexUtils.bytesToHex(maskedPanBytes).substring(0, PANLength);
			if (PANLength == 0) {
				pan = "";
			}

			byte[] expiryDateBytes = new byte[2];
			System.arraycopy(data, 12, expiryDateBytes, 0, 2);
			expiryDate = HexUtils.bytesToHex(expiryDateBytes);
				
			// Layout after the PAN: expiry 12 to 13, encrypted working key 14 to 29, KSN 30 to 45,
			// track 2 and 3 lengths at 46 and 47, encrypted track 2 at 48 to 87 and track 3 at 88
			// to 191, all as hex.
			byte[] encryptedWorkingKeyBytes = new byte[16];
			System.arraycopy(data, 14, encryptedWorkingKeyBytes, 0, 16);
			encWorkingKey = HexUtils.bytesToHex(encryptedWorkingKeyBytes);

			byte[] ksnBytes = new byte[16];
			System.arraycopy(data, 30, ksnBytes, 0, 16);
			ksn = HexUtils.bytesToHex(ksnBytes);

			track2Length = "" + (data[46] & 0xff);
			track3Length = "" + (data[47] & 0xff);
	                   
			byte[] encTrack2Bytes = new byte[40];
			System.arraycopy(data, 48, encTrack2Bytes, 0, 40);
			encTrack2 = HexUtils.bytesToHex(encTrack2Bytes);
	
			byte[] encTrack3Bytes = new byte[104];
			System.arraycopy(data, 88, encTrack3Bytes, 0, 104);
			encTrack3 = HexUtils.bytesToHex(encTrack3Bytes);
			
			// Service code bytes 192 and 193 exist only in records of at least 194 bytes.
			if (data.length >= 194) {
				byte[] serviceCodeBytes = new byte[2];
				System.arraycopy(data, 192, serviceCodeBytes, 0, 2);
				serviceCode = HexUtils.bytesToHex(serviceCodeBytes).substring(0, 3);
			}


		} else if (data[0] == 0x60) {	// Format 0x60

			formatId = "" + HexUtils.byteToHex(data[0]);
			// Set before decryption, so it survives a checksum failure.
			productType = "" + (data[1] & 0xff);
			
			// Bytes 5 and 6 form a 16-bit flag word; each set bit from 0x8000 down to 0x40 adds
			// one field to the decrypted payload, and the fields are read in that bit order with
			// offset tracking the position.
			int tagsFlagTemp = (data[5] & 0xff) << 8 | (data[6] & 0xff);
			// The payload runs from byte 7 to the next-to-last byte; the final record byte is not
			// decrypted.
			int lengthOfBytesToDecrypt = data.length - 8;
			byte[] bytesToDecrypt = new byte[lengthOfBytesToDecrypt];
			System.arraycopy(data, 7, bytesToDecrypt, 0, lengthOfBytesToDecrypt);
			byte[] decryptedBytes = TripleDesCrypto.decrypt3Des(bytesToDecrypt, HexUtils.hexToBytes("YOUR_KEY_HEX"));

			int offset = 0;
			// The last decrypted byte must equal ChecksumUtil.checksum of all bytes before it; on
			// mismatch the constructor returns at once, so the closing clearing step never runs
			// and the parsed fields stay empty.
			byte[] checksumVerificationData = new byte[decryptedBytes.length - 1];
			System.arraycopy(decryptedBytes, 0, checksumVerificationData, 0, checksumVerificationData.length);
			if (ChecksumUtil.checksum(checksumVerificationData) != decryptedBytes[decryptedBytes.length - 1]) {
				checksumFailed = true;
				return;
			}
			
			int keySelection = 0;
			if ((tagsFlagTemp & 0x8000) != 0) {		// Key Selection Byte
				// top 3 bits of the first two bytes
				keySelection = (((decryptedBytes[offset] & 0xff) << 8 | (decryptedBytes[offset + 1] & 0xff)) >>> 13) & 7;
				offset += 2;
			}
			
			if ((tagsFlagTemp & 0x4000) != 0) {		// PAN Len + masked PAN
				int panLength = decryptedBytes[offset] & 0xff;
				offset++;
				byte[] panFirstSixBytes = new byte[3];
				System.arraycopy(decryptedBytes, offset, panFirstSixBytes, 0, panFirstSixBytes.length);
				String panFirstSix = HexUtils.bytesToHex(panFirstSixBytes);
				// When the third leading byte is 0xff only four leading digits are kept, which
				// widens the X run by two: length 16 gives 4 digits, 8 X, 4 digits.
				if (panFirstSix.endsWith("ff")) {
					panFirstSix = panFirstSix.substring(0, 4);
				}
				offset += 3;
				byte[] panLastFourBytes = new byte[2];
				System.arraycopy(decryptedBytes, offset, panLastFourBytes, 0, panLastFourBytes.length);
				String panLastFour = HexUtils.bytesToHex(panLastFourBytes);
				offset += 2;
				
				maskedPan = panFirstSix;
				for (int i = 0; i < panLength - panFirstSix.length() - panLastFour.length(); i++) {
					maskedPan += "X";
				}
				maskedPan += panLastFour;
				
				// A zero PAN length blanks maskedPan, since the leading and trailing digits would
				// otherwise remain with no X between them.
				if (panLength == 0) {
					maskedPan = "";
				}
			}

			if ((tagsFlagTemp & 0x2000) != 0) {		// Expiry Date
				byte[] expiryDateBytes = new byte[2];
				System.arraycopy(decryptedBytes, offset, expiryDateBytes, 0, expiryDateBytes.length);
				expiryDate = HexUtils.bytesToHex(expiryDateBytes);
				offset += 2;
			}

			if ((tagsFlagTemp & 0x1000) != 0) {		// Cardholder Name
				byte[] cardholderNameBytes = new byte[26];
				System.arraycopy(decryptedBytes, offset, cardholderNameBytes, 0, cardholderNameBytes.length);
				cardholderName = new String(cardholderNameBytes);
				offset += 26;
			}

			if ((tagsFlagTemp & 0x800) != 0) {		// Service Code
				byte[] serviceCodeBytes = new byte[2];
				System.arraycopy(decryptedBytes, offset, serviceCodeBytes, 0, serviceCodeBytes.length);
				serviceCode = HexUtils.bytesToHex(serviceCodeBytes).substring(0, 3);
				offset += 2;
			}

			if ((tagsFlagTemp & 0x400) != 0) {		// KSN
				// The KSN is preceded by its digit count; digits pack two per byte, so 20 digits
				// take ceil(20/2) = 10 bytes, and 19 digits also read 10 bytes, then the hex is
				// trimmed to 19 characters.
				int pinKsnLength = decryptedBytes[offset] & 0xff;
				int pinKsnByteLength = (int)Math.ceil((double)pinKsnLength / 2);
				
				offset++;
				byte[] keySerialNumberBytes = new byte[pinKsnByteLength];
				System.arraycopy(decryptedBytes, offset, keySerialNumberBytes, 0, keySerialNumberBytes.length);
				ksn = HexUtils.bytesToHex(keySerialNumberBytes).substring(0, pinKsnLength);
				offset += pinKsnByteLength;
			}

			// Each present track has a one-byte length followed by a fixed block: 80 bytes for
			// track 1, 40 or 48 for track 2, 112 for track 3. A missing track records length "0",
			// which the clearing step uses.
			if ((tagsFlagTemp & 0x200) != 0) {		// Encrypted Track 1
				track1Length = "" + (decryptedBytes[offset] & 0xff);
				offset++;
				byte[] encTrack1Bytes = new byte[80];
				System.arraycopy(decryptedBytes, offset, encTrack1Bytes, 0, encTrack1Bytes.length);
				encTrack1 = HexUtils.bytesToHex(encTrack1Bytes);
				offset += 80;
			}
			else {
				track1Length = "0";
			}

			if ((tagsFlagTemp & 0x100) != 0) {		// Encrypted Track 2
				track2Length = "" + (decryptedBytes[offset] & 0xff);
				offset++;
				int encTrack2ByteLength;
				// Key selection 2 widens the track 2 block from 40 to 48 bytes, which shifts every
				// later field by 8.
				if (keySelection == 2) {
					encTrack2ByteLength = 48;
				}
				else {
					encTrack2ByteLength = 40;
				}
				byte[] encTrack2Bytes = new byte[encTrack2ByteLength];
				System.arraycopy(decryptedBytes, offset, encTrack2Bytes, 0, encTrack2Bytes.length);
				encTrack2 = HexUtils.bytesToHex(encTrack2Bytes);
				offset += encTrack2ByteLength;
			}
			else {
				track2Length = "0";
			}

			if ((tagsFlagTemp & 0x80) != 0) {		// Encrypted Track 3
				track3Length = "" + (decryptedBytes[offset] & 0xff);
				offset++;
				byte[] encTrack3Bytes = new byte[112];
				System.arraycopy(decryptedBytes, offset, encTrack3Bytes, 0, encTrack3Bytes.length);
				encTrack3 = HexUtils.bytesToHex(encTrack3Bytes);
				offset += 112;
			}
			else {
				track3Length = "0";
			}

			// The full PAN comes last: a digit count, then 10 packed bytes (20 hex digits) trimmed
			// to that count; a count above 20 makes substring throw.
			if ((tagsFlagTemp & 0x40) != 0) {		// PAN
				int maskedPanCountLength = decryptedBytes[offset] & 0xff;
				offset++;
				byte[] maskedPanCountBytes = new byte[10];
				System.arraycopy(decryptedBytes, offset, maskedPanCountBytes, 0, maskedPanCountBytes.length);
				String panCountStringWithByteMasking = HexUtils.bytesToHex(maskedPanCountBytes);
				pan = panCountStringWithByteMasking.substring(0, maskedPanCountLength);
				if (maskedPanCountLength == 0) {
					pan = "";
				}
			}

		} else if (data[0] == 0x61) {	// Format 0x61

			formatId = "" + HexUtils.byteToHex(data[0]);

			// Byte 1 gives how many following bytes to copy into finalMessage as hex; a count of 0
			// gives an empty message, and the array must hold at least count + 2 bytes.
			int maskedPanLength = data[1] & 0xff;
			byte[] maskedPanBytes = new byte[maskedPanLength];
			System.arraycopy(data, 2, maskedPanBytes, 0, maskedPanBytes.length);
			finalMessage = HexUtils.bytesToHex(maskedPanBytes);

		} else if (data[0] == 0x64) {	// Format 0x64

			formatId = "" + HexUtils.byteToHex(data[0]);

			// Fixed layout: masked PAN at 1 to 6, expiry 7 to 8, random number 9 to 16, KSN 17 to
			// 32, track 2 and 3 lengths at 33 and 34, encrypted track 2 at 35 to 58 and track 3 at
			// 59 to 114.
			int maskedPanLength = data[1] & 0xff;
			byte[] maskedPanFirstSixBytes = new byte[3];
			System.arraycopy(data, 2, maskedPanFirstSixBytes, 0, 3);
			String maskedPanFirstSix = HexUtils.bytesToHex(maskedPanFirstSixBytes);
			byte[] maskedPanLastFourBytes = new byte[2];
			System.arraycopy(data, 5, maskedPanLastFourBytes, 0, 2);
			String maskedPanLastFour = HexUtils.bytesToHex(maskedPanLastFourBytes);
			maskedPan = maskedPanFirstSix;
			for (int i = 0; i < maskedPanLength - maskedPanFirstSix.length() - maskedPanLastFour.length(); i++) {
				maskedPan += "X";
			}
			maskedPan += maskedPanLastFour;
			
			if (maskedPanLength == 0) {
				maskedPan = "";
			}

			byte[] expiryDateBytes = new byte[2];
			System.arraycopy(data, 7, expiryDateBytes, 0, 2);
			expiryDate = HexUtils.bytesToHex(expiryDateBytes);

			byte[] randomNumberBytes = new byte[8];
			System.arraycopy(data, 9, randomNumberBytes, 0, 8);
			randomNumber = HexUtils.bytesToHex(randomNumberBytes);

			byte[] ksnBytes = new byte[16];
			System.arraycopy(data, 17, ksnBytes, 0, 16);
			ksn = HexUtils.bytesToHex(ksnBytes);
			this.track2Length = "" + (data[33] & 0xff);
			this.track3Length = "" + (data[34] & 0xff);

			byte[] encTrack2Bytes = new byte[24];
			System.arraycopy(data, 35, encTrack2Bytes, 0, 24);
			encTrack2 = HexUtils.bytesToHex(encTrack2Bytes);
	
			byte[] encTrack3Bytes = new byte[56];
			System.arraycopy(data, 59, encTrack3Bytes, 0, 56);
			encTrack3 = HexUtils.bytesToHex(encTrack3Bytes);
			
			// Two optional tails follow, each read only when the record is long enough: the
			// service code at 115 to 116 and the full PAN at 117 to 126.
			if (data.length >= 117) {
				byte[] serviceCodeBytes = new byte[2];
				System.arraycopy(data, 115, serviceCodeBytes, 0, 2);
				serviceCode = HexUtils.bytesToHex(serviceCodeBytes).substring(0, 3);
			}

			if (data.length >= 127) {	// PAN
				byte[] panBytes = new byte[10];
				System.arraycopy(data, 117, panBytes, 0, panBytes.length);
				// Trimmed with the same length byte used for the masked PAN.
				pan = HexUtils.bytesToHex(panBytes).substring(0, maskedPanLength);
			}


		} else if (data[0] == 0x65) {	// Format 0x65 (TLV)

			formatId = "" + HexUtils.byteToHex(data[0]);
			productType = "" + (data[1] & 0xff);
			
			// Here the two bytes at 5 and 6 give the count of encrypted bytes starting at byte 7,
			// so 0x00 0x50 decrypts 80 bytes; unlike 0x60, no flag word selects fields.
			int tagsFlagTemp = (data[5] & 0xff) << 8 | (data[6] & 0xff);
			
			byte[] bytesToDecrypt = new byte[tagsFlagTemp];
			System.arraycopy(data, 7, bytesToDecrypt, 0, bytesToDecrypt.length);
			byte[] decryptedBytes = TripleDesCrypto.decrypt3Des(bytesToDecrypt, HexUtils.hexToBytes("YOUR_KEY_HEX"));
			
			byte[] checksumVerificationData = new byte[decryptedBytes.length - 1];
			System.arraycopy(decryptedBytes, 0, checksumVerificationData, 0, checksumVerificationData.length);
			if (ChecksumUtil.checksum(checksumVerificationData) != decryptedBytes[decryptedBytes.length - 1]) {
				checksumFailed = true;
				return;
			}
			
			// The decrypted bytes, checksum byte included, are turned back into hex and split into
			// tag entries, and each field is then looked up by its tag.
			String resultString = HexUtils.bytesToHex(decryptedBytes);
			List<am> tagList = TlvUtils.findHexAmTagList(resultString);
			am tlv;

			// A looked-up value may be null when the tag is absent; the service code step and the
			// fallbacks further down check for that.
			tlv = TlvUtils.findAmTagOrReset(tagList, "C4");
			maskedPan = tlv.value;

			tlv = TlvUtils.findAmTagOrReset(tagList, "5A");
			pan = tlv.value;
			
			tlv = TlvUtils.findAmTagOrReset(tagList, "5F20");
			cardholderName = tlv.value;

			tlv = TlvUtils.findAmTagOrReset(tagList, "5F30");
			// Only the first three characters are kept, so 2010 becomes 201.
			serviceCode = tlv.value == null ? null : tlv.value.substring(0, 3);
			
			tlv = TlvUtils.findAmTagOrReset(tagList, "5F24");
			expiryDate = tlv.value;
			
			tlv = TlvUtils.findAmTagOrReset(tagList, "D0");
			encTrack1 = tlv.value;
			
			tlv = TlvUtils.findAmTagOrReset(tagList, "D1");
			encTrack2 = tlv.value;
			
			tlv = TlvUtils.findAmTagOrReset(tagList, "D2");
			encTrack3 = tlv.value;

			tlv = TlvUtils.findAmTagOrReset(tagList, "DF8257");
			encTracks = tlv.value;

			tlv = TlvUtils.findAmTagOrReset(tagList, "DF07");
			ksn = tlv.value;
			
			tlv = TlvUtils.findAmTagOrReset(tagList, "DF0B");
			mac = tlv.value;
			
			tlv = TlvUtils.findAmTagOrReset(tagList, "DF8279");
			track1Length = tlv.value;
			
			tlv = TlvUtils.findAmTagOrReset(tagList, "DF827A");
			track2Length = tlv.value;
			
			tlv = TlvUtils.findAmTagOrReset(tagList, "DF827B");
			track3Length = tlv.value;
			
			tlv = TlvUtils.findAmTagOrReset(tagList, "DF8315");
			this.data = tlv.value;
			
			// Track lengths arrive as hex text and are rewritten as decimal, so 25 becomes 37; a
			// non-hex value makes parseInt throw NumberFormatException.
			if (track1Length != null) {
				track1Length = "" + Integer.parseInt(track1Length,16);
			}
			if (track2Length != null) {
				track2Length = "" + Integer.parseInt(track2Length,16);
			}
			if (track3Length != null) {
				track3Length = "" + Integer.parseInt(track3Length,16);
			}
			
			// PAN values are hex-coded character bytes, so they are decoded to text; absent tags
			// fall back to "" so that the equals checks below and Hashtable.put never meet null.
			maskedPan = maskedPan == null ? "" : new String(HexUtils.hexToBytes(maskedPan));
			pan = pan == null ? "" : new String(HexUtils.hexToBytes(pan));
			cardholderName = cardholderName == null ? "" : cardholderName;
			serviceCode = serviceCode == null ? "" : serviceCode;
			expiryDate = expiryDate == null ? "" : expiryDate;
			encTrack1 = encTrack1 == null ? "" : encTrack1;
			encTrack2 = encTrack2 == null ? "" : encTrack2;
			encTrack3 = encTrack3 == null ? "" : encTrack3;
			encTracks = encTracks == null ? "" : encTracks;
			ksn = ksn == null ? "" : ksn;
			mac = mac == null ? "" : mac;
			track1Length = track1Length == null ? "" : track1Length;
			track2Length = track2Length == null ? "" : track2Length;
			track3Length = track3Length == null ? "" : track3Length;
			this.data = this.data == null ? "" : this.data;
			
		}

		// Layouts 0x46, 0x55 and 0x64 never set track1Length, so it stays "" and the
		// both-tracks-absent branch cannot fire for them; for those layouts only the all-zero
		// service code and expiry checks apply.
		if (formatId.equals("46") || formatId.equals("55") || formatId.equals("60") || formatId.equals("64") || formatId.equals("65")) {
			if (track1Length.equals("0")) {
				encTrack1 = "";
			}
			if (track2Length.equals("0")) {
				encTrack2 = "";
			}
			if (track3Length.equals("0")) {
				encTrack3 = "";
			}
			// With neither track 1 nor track 2 reported, service code and expiry are cleared
			// whatever they hold; otherwise the zero-filled values "000" and "0000" are treated as
			// absent.
			if (track1Length.equals("0") && track2Length.equals("0")) {
				serviceCode = "";
				expiryDate = "";
			}
			else {
				if (serviceCode.equals("000")) {
					serviceCode = "";
				}
				if (expiryDate.equals("0000")) {
					expiryDate = "";
				}
			}
		}

	}
	
	/**
	 * Builds a new table keyed by fixed names such as formatID, maskedPAN and PAN; it relies on
	 * each field being non-null, since Hashtable.put throws NullPointerException on a null value.
	 */
	public Hashtable<String, String> toHashtable() {
		Hashtable<String, String> AppEntryInfoHashtable = new Hashtable<String, String>();
		
		AppEntryInfoHashtable.put("formatID", formatId);
		AppEntryInfoHashtable.put("maskedPAN", maskedPan);
		AppEntryInfoHashtable.put("PAN", pan);
		AppEntryInfoHashtable.put("expiryDate", expiryDate);
		AppEntryInfoHashtable.put("cardholderName", cardholderName);
		AppEntryInfoHashtable.put("ksn", ksn);
		AppEntryInfoHashtable.put("serviceCode", serviceCode);
		AppEntryInfoHashtable.put("track1Length", track1Length);
		AppEntryInfoHashtable.put("track2Length", track2Length);
		AppEntryInfoHashtable.put("track3Length", track3Length);
		AppEntryInfoHashtable.put("encTracks", encTracks);
		AppEntryInfoHashtable.put("encTrack1", encTrack1);
		AppEntryInfoHashtable.put("encTrack2", encTrack2);
		AppEntryInfoHashtable.put("encTrack3", encTrack3);
		// The three track status keys have no backing field and always map to "".
		AppEntryInfoHashtable.put("track1Status", "");
		AppEntryInfoHashtable.put("track2Status", "");
		AppEntryInfoHashtable.put("track3Status", "");
		AppEntryInfoHashtable.put("partialTrack", partialTrack);
		AppEntryInfoHashtable.put("productType", productType);
		AppEntryInfoHashtable.put("finalMessage", finalMessage);
		AppEntryInfoHashtable.put("randomNumber", randomNumber);
		AppEntryInfoHashtable.put("encWorkingKey", encWorkingKey);
		AppEntryInfoHashtable.put("mac", mac);
		AppEntryInfoHashtable.put("data", data);
		
		String string = "";
		string += "formatID" + ": ";
		string += formatId;
		string += "\n";
		string += "maskedPAN" + ": ";
		string += maskedPan;
		string += "\n";
		string += "PAN" + ": ";
		string += pan;
		string += "\n";
		string += "expiryDate" + ": ";
		string += expiryDate;
		string += "\n";
		string += "cardHolderName" + ": ";
		string += cardholderName;
		string += "\n";
		string += "ksn" + ": ";
		string += ksn;
		string += "\n";
		string += "serviceCode" + ": ";
		string += serviceCode;
		string += "\n";
		string += "track1Length" + ": ";
		string += track1Length;
		string += "\n";
		string += "track2Length" + ": ";
		string += track2Length;
		string += "\n";
		string += "track3Length" + ": ";
		string += track3Length;
		string += "\n";
		string += "encTracks" + ": ";
		string += encTracks;
		string += "\n";
		string += "encTrack1" + ": ";
		string += encTrack1;
		string += "\n";
		string += "encTrack2" + ": ";
		string += encTrack2;
		string += "\n";
		string += "encTrack3" + ": ";
		string += encTrack3;
		string += "\n";
		string += "partialTrack" + ": ";
		string += partialTrack;
		string += "\n";
		string += "track1Status" + ": ";
		string += "";
		string += "\n";
		string += "track2Status" + ": ";
		string += "";
		string += "\n";
		string += "track3Status" + ": ";
		string += "";
		string += "\n";
		string += "productType" + ": ";
		string += productType;
		string += "\n";
		string += "finalMessage" + ": ";
		string += finalMessage;
		string += "\n";
		string += "randomNumber" + ": ";
		string += randomNumber;
		string += "\n";
		string += "encWorkingKey" + ": ";
		string += encWorkingKey;
		string += "\n";
		string += "mac" + ": ";
		string += mac;
		string += "\n";

		// A fresh table is returned on each call, so changing it does not alter this object's
		// fields.
		return AppEntryInfoHashtable;

	}

}
