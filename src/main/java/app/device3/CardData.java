package app.device3;

/**
 * What a reader returned for one card: the raw bytes, the result and event codes, the EMV
 * status and mode, the card's ATR and extended card information.
 */
public class CardData {
	public byte[] rawData;
	public int resultCode;
	public int eventCode;
	public int status;
	public int mode;
	public boolean flag;
	public boolean isFinal;
	public byte[] atr;
	public String extendedCardInfo;
}
