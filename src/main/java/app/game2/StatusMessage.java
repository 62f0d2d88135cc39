/*
 * Builds text from category. Category 0 names an amount of an item, 1 an amount of currency, 2 an
 * amount of XP, and 3 uses a fixed special text. Any other category leaves text null.
 */
package app.game2;

public final class StatusMessage {
    byte category;
    byte kind;
    int amount;
    public String text;

    public StatusMessage(final byte category, final byte kind, final int amount) {
        this.category = category;
        this.kind = kind;
        this.amount = amount;
        if (category == 0) {
            // kind indexes ItemCatalog.names, so it must be a valid index into that array.
            this.text = Lang.rewardPrefix() + amount + " item " + ItemCatalog.names[kind] + ".";
        }
        if (category == 1) {
            this.text = Lang.rewardPrefix() + amount + Lang.currencyName() + ".";
        }
        if (category == 2) {
            this.text = Lang.rewardPrefix() + amount + "XP.";
        }
        if (category == 3) {
            this.text = Lang.specialRewardText();
        }
    }
}
