/*
 * Lists the home entries and turns a choice into a server request. Fire reaches onResult with id
 * 0. With no player logged in, the typed name comes back as id 1 and login's continuation as id 2,
 * and only then does open send the entry's request and show the loading text. The search entry
 * prompts for a name instead and sends it from id 3.
 */
package game.core;

import javax.microedition.lcdui.Graphics;

/**
 * The home screen: the screens that hang off it, one entry each. Keys 2 and 8 move the selection,
 * fire opens the entry. Every entry needs the server: the first asks for the player's name and
 * logs in, then sends the entry's request, whose reply opens the screen.
 */
public final class IntroScreen extends Screen2 implements Callback
{

    /**
     * Indexes into entries; open switches on them, so the constants and the array must keep the
     * same order.
     */
    private static final int ACHIEVEMENTS = 0, ITEMS = 1, RANKING = 2, HONOUR = 3, FRIENDS = 4, PLAYERS = 5, INVITE = 6, SEARCH = 7;
    private final String[] entries = { Strings.getAchievementsLabel(), Strings.getCraftTitle(), Texts.labels[7][0], Texts.labels[7][1], Strings.getListTitles()[2], Strings.getListTitles()[1], Strings.getListTitles()[3], Strings.getSearchTitle() };
    private int selected;

    public IntroScreen()
    {
        centerCommand = new Request(Strings.getChooseLabel(), this, 0, null);
    }

    public void handleInput()
    {
        super.handleInput();
        // Wraps: up from 0 gives (0 + 8 - 1) % 8 = 7, and down from 7 gives 0.
        if (GameCanvas.keysDown[2])
            selected = (selected + entries.length - 1) % entries.length;
        if (GameCanvas.keysDown[8])
            selected = (selected + 1) % entries.length;
    }

    public void paint(Graphics g)
    {
        Backdrop.draw(g);
        Fonts.bigFont.drawText(g, Strings.getHomeTitle(), GameCanvas.width / 2, 10, 17);
        int rowHeight = Fonts.smallFont.lineHeight + 4;
        for (int i = 0; i < entries.length; i++)
        {
            // With a line height of 12 the rows are 16 px apart, so row 2 starts at y 64.
            int y = 32 + i * rowHeight;
            if (i == selected)
            {
                g.setColor(0xFFD400);
                g.fillRect(10, y, GameCanvas.width - 20, rowHeight);
            }
            Fonts.smallFont.drawText(g, entries[i], GameCanvas.width / 2, y + 2, 2);
        }
        // Called last so the soft-key labels sit over the rows.
        super.paint(g);
    }

    /**
     * 0 opens the selected entry; 1 logs in with the name typed for entry data; 2 opens entry data
     * once logged in; 3 searches for the name typed.
     */
    public void onResult(int id, Object data)
    {
        ServerLink link = ServerLink.get();
        String text = GameCanvas.inputDialog.input.text;
        switch (id)
        {
        case 0:
            if (link.loggedIn())
                open(selected);
            else
                prompt(Strings.getLoginPrompt(), 1, new Integer(selected));
            break;
        case 1:
            link.login(text, new Request("", this, 2, data));
            break;
        case 2:
            open(((Integer) data).intValue());
            break;
        case 3:
            // A search always asks for page 0.
            link.requestSearch((byte) 0, text);
            GameCanvas.showLoading(Strings.getLoadingText());
            break;
        }
    }

    private void prompt(String text, int id, Object data)
    {
        GameCanvas.inputDialog.open(text, this, id, data, this, -1, null, 0);
        GameCanvas.dialog = GameCanvas.inputDialog;
    }

    private void open(int entry)
    {
        ServerLink link = ServerLink.get();
        switch (entry)
        {
        case ACHIEVEMENTS:
            link.requestAchievements();
            break;
        case ITEMS:
            link.requestItems();
            break;
        case RANKING:
        case HONOUR:
            // HONOUR maps to ranking type 1 and RANKING to type 0.
            link.requestRanking((byte) (entry - RANKING), 0);
            break;
        case FRIENDS:
            link.requestFriends();
            break;
        case PLAYERS:
            link.requestPage(0);
            break;
        case INVITE:
            link.sendInvite(true, -1);
            break;
        case SEARCH:
            prompt(Strings.getPromptText(), 3, null);
            // Returns before the loading text, since only the prompt opens here.
            return;
        }
        GameCanvas.showLoading(Strings.getLoadingText());
    }
}
