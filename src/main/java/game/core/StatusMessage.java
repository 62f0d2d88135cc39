/*
 * Builds a one-line notice for something received, chosen by kind. Kind 0 names count items of
 * Labels.names[index], 1 gives count gold, 2 gives count XP, and 3 uses the event gift text. Any
 * other kind leaves text null.
 */
package game.core;

public final class StatusMessage
{
    byte kind;
    byte index;
    int count;
    public String text;

    public StatusMessage(byte kind, byte index, int count)
    {
        this.kind = kind;
        this.index = index;
        this.count = count;
        if(kind == 0)
        {
            this.text = new StringBuffer(String.valueOf(Strings.getReceivedText())).append(count).append(" item ").append(Labels.names[index]).append(".").toString();
        }
        if(kind == 1)
        {
            this.text = new StringBuffer(String.valueOf(Strings.getReceivedText())).append(count).append(Strings.getGoldUnit()).append(".").toString();
        }
        if(kind == 2)
        {
            this.text = new StringBuffer(String.valueOf(Strings.getReceivedText())).append(count).append("XP.").toString();
        }
        if(kind == 3)
            this.text = Strings.getEventGiftText();
    }
}
