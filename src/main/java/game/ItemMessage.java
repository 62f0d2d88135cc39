/*
 * Builds a reward notice's display text once, in the constructor, from its kind, index and amount.
 */
package game;

public final class ItemMessage {

    byte kind;
    byte index;
    
    
    int amount;
    
    public String text;

    /**
     * Kind 0 names the item through ItemNames.names[index], 1 adds the currency suffix, 2 gives
     * the prefix plus "50XP." for amount 50, 3 uses fixed text, and any other kind leaves text
     * null.
     */
    public ItemMessage(byte kind, byte index, int amount) {
        this.kind = kind;
        this.index = index;
        this.amount = amount;
        if (this.kind == 0) {
            this.text = new StringBuffer(Strings.receivedPrefix()).append(amount).append(" item ").append(ItemNames.names[index]).append(".").toString();
        }
        if (this.kind == 1) {
            this.text = new StringBuffer(Strings.receivedPrefix()).append(amount).append(Strings.currencySuffix()).append(".").toString();
        }
        if (this.kind == 2) {
            this.text = new StringBuffer(Strings.receivedPrefix()).append(amount).append("XP.").toString();
        }
        if (this.kind == 3) {
            this.text = Strings.specialRewardText();
        }
    }
}
