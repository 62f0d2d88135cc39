public final class MessageText {
  byte kind;
  byte index;
  int amount;
  public String text;

  public MessageText(byte paramByte1, byte paramByte2, int paramInt) {
    this.kind = paramByte1;
    this.index = paramByte2;
    this.amount = paramInt;
    if (this.kind == 0) {
      this.text = (Texts.rewardPrefix() + paramInt + " item " + Items.names[paramByte2] + ".");
    }
    if (this.kind == 1) {
      this.text = (Texts.rewardPrefix() + paramInt + Texts.currencySuffix() + ".");
    }
    if (this.kind == 2) {
      this.text = (Texts.rewardPrefix() + paramInt + "XP.");
    }
    if (this.kind == 3) {
      this.text = Texts.specialRewardText();
    }
  }
}
