/*
 * Builds display text for a received reward. Type 0 names an item from ItemCatalog.names indexed
 * by mode, type 1 shows a currency amount, type 2 an XP amount, and type 3 uses a fixed text.
 */
package app.game;

public final class MessageText {
	public String text;
	byte type;
	byte mode;
	int amount;

	public MessageText(byte type, byte mode, int amount) {
		this.type = type;
		this.mode = mode;
		this.amount = amount;

		// For any other type, text stays null.
		if (type == 0) {
			this.text = new StringBuffer().append(Strings.receivedPrefix()).append(amount).append(" item ").append(ItemCatalog.names[mode]).append(".").toString();
		}
		if (type == 1) {
			this.text = new StringBuffer().append(Strings.receivedPrefix()).append(amount).append(Strings.currencyName()).append(".").toString();
		}
		if (type == 2) {
			this.text = new StringBuffer().append(Strings.receivedPrefix()).append(amount).append("XP.").toString();
		}
		if (type == 3) {
			this.text = Strings.defaultRewardText();
		}
	}
}
