/*
 * Mutable holder for a mode, three tag maps and card configuration.
 */
package app.device3;

import java.util.Map;

public class TransactionData {
	public int mode;
	public Map<String, byte[]> tags;
	public Map<String, byte[]> responseTags;
	public Map<String, byte[]> cardTags;
	public CardData config;
}
