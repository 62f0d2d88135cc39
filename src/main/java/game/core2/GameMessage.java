/*
 * Builds reward text from a type code: 0 names an item by index, 1 gives currency, 2 gives XP, and
 * 3 uses a fixed special text. Any other type leaves text null.
 */
package game.core2;

public final class GameMessage {

	byte kind;
	int amount;
	byte itemIndex;
	public String text;
	
	public GameMessage(byte type, byte itemIndex, int amount) {
		this.kind = type;
		this.itemIndex = itemIndex;
		this.amount = amount;
		if (type == 0) {
			text = Texts.rewardPrefix() + amount + " item " + Strings.itemNames[itemIndex] + ".";
		}
		if (type == 1) {
			text = Texts.rewardPrefix() + amount + Texts.currencyUnit() + ".";
		}
		if (type == 2) {
			text = Texts.rewardPrefix() + amount + "XP.";
		}
		if (type == 3) {
			text = Texts.specialRewardText();
		}
	}
}
