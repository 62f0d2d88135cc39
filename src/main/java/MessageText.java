/**
 * Builds a reward line from kind. Kind 0 names the item at Items.names[index], 1 adds the currency
 * suffix, 2 appends XP, and 3 uses fixed special text. Any other kind leaves text null.
 */
public final class MessageText {
  byte kind;
  byte index;
  int amount;
  public String text;

  public MessageText(byte kind, byte index, int amount) {
    this.kind = kind;
    this.index = index;
    this.amount = amount;
    if (this.kind == 0) {
      this.text = (Texts.rewardPrefix() + amount + " item " + Items.names[index] + ".");
    }
    if (this.kind == 1) {
      this.text = (Texts.rewardPrefix() + amount + Texts.currencySuffix() + ".");
    }
    if (this.kind == 2) {
      this.text = (Texts.rewardPrefix() + amount + "XP.");
    }
    if (this.kind == 3) {
      this.text = Texts.specialRewardText();
    }
  }
}
