/*
 * Builds a reward message from a kind code: 0 gives an item count with the item name at index, 1
 * gives currency, 2 gives XP, and 3 gives a fixed message. Any other kind leaves text null.
 */
package app.game3;

public final class StatusText
{

    public StatusText(byte kind, byte index, int amount)
    {
        this.kind = kind;
        this.index = index;
        count = amount;
        if(kind == 0)
            text = (new StringBuffer()).append(Texts.rewardPrefix()).append(amount).append(" item ").append(Strings.itemNames[index]).append(".").toString();
        if(kind == 1)
            text = (new StringBuffer()).append(Texts.rewardPrefix()).append(amount).append(Texts.currencyUnit()).append(".").toString();
        if(kind == 2)
            text = (new StringBuffer()).append(Texts.rewardPrefix()).append(amount).append("XP.").toString();
        if(kind == 3)
            text = Texts.rewardMessage();
    }

    byte kind;
    int count;
    public String text;
    byte index;
}
