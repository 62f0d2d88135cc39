/*
 * Lists eight entries and keeps the selected index, and its center command sends event 0 to
 * onEvent. When no one is logged in, event 0 opens the shared text prompt with event 1 and the
 * entry index as data. Event 1 logs in with a Choice that sends event 2 with the same index once
 * the server answers, and event 2 opens that entry. Opening an entry sends its request and shows a
 * waiting message; the search entry prompts for a name instead and searches on event 3.
 */
package app.core;

import javax.microedition.lcdui.Graphics;

/**
 * The home screen: the screens that hang off it, one entry each. Keys 2 and 8 move the selection,
 * fire opens the entry. Every entry needs the server: the first asks for the player's name and
 * logs in, then sends the entry's request, whose reply opens the screen.
 */
public final class MainScreen extends Screen
{

    /**
     * Positions in entries, in the same order as the array below; RANKING and HONOUR must stay
     * next to each other for open.
     */
    private static final int ACHIEVEMENTS = 0, ITEMS = 1, RANKING = 2, HONOUR = 3, FRIENDS = 4, PLAYERS = 5, INVITE = 6, SEARCH = 7;
    private final String[] entries = { Strings.achievementsLabel(), Strings.itemListTitle(), Labels.texts[7][0], Labels.texts[7][1], Strings.listTitles()[2], Strings.listTitles()[1], Strings.listTitles()[3], Strings.searchTitle() };
    private int selected;

    public MainScreen()
    {
        centerCommand = new Choice(Strings.optionsLabel(), this, 0, null);
    }

    public void handleInput()
    {
        super.handleInput();
        if (GameContext.keyPressed[2])
            selected = (selected + entries.length - 1) % entries.length;
        if (GameContext.keyPressed[8])
            selected = (selected + 1) % entries.length;
    }

    public void paint(Graphics g)
    {
        Backdrop.paintBackground(g);
        Fonts.titleFont.drawString(g, Strings.mainTitle(), GameContext.width / 2, 10, 17);
        int rowHeight = Fonts.small.height + 4;
        for (int i = 0; i < entries.length; i++)
        {
            // Rows start 32 px down, each one font height plus 4 px tall; with an 11 px font, row
            // 2 starts at 62.
            int y = 32 + i * rowHeight;
            if (i == selected)
            {
                g.setColor(0xFFD400);
                g.fillRect(10, y, GameContext.width - 20, rowHeight);
            }
            Fonts.small.drawString(g, entries[i], GameContext.width / 2, y + 2, 2);
        }
        super.paint(g);
    }

    /**
     * 0 opens the selected entry; 1 logs in with the name typed for entry data; 2 opens entry data
     * once logged in; 3 searches for the name typed.
     */
    public void onEvent(int event, Object data)
    {
        NetworkManager network = NetworkManager.getInstance();
        // Read once before the switch; only events 1 and 3 use the typed text.
        String text = GameContext.inputDialog.field.text;
        switch (event)
        {
        case 0:
            if (network.loggedIn())
                open(selected);
            else
                prompt(Strings.loginPrompt(), 1, new Integer(selected));
            break;
        case 1:
            // NetworkManager fires this Choice when the login reply arrives, and it carries the
            // entry index on as data for event 2.
            network.login(text, new Choice("", this, 2, data));
            break;
        case 2:
            open(((Integer) data).intValue());
            break;
        case 3:
            network.requestSearch((byte) 0, text);
            GameContext.showWaiting(Strings.loadingText());
            break;
        }
    }

    private void prompt(String text, int event, Object data)
    {
        GameContext.inputDialog.show(text, this, event, data, this, -1, null, 0);
        GameContext.activeDialog = GameContext.inputDialog;
    }

    private void open(int entry)
    {
        NetworkManager network = NetworkManager.getInstance();
        switch (entry)
        {
        case ACHIEVEMENTS:
            network.requestAchievements();
            break;
        case ITEMS:
            network.requestItems();
            break;
        case RANKING:
        case HONOUR:
            // The two entries differ by one, so they send ranking type 0 and 1.
            network.requestRanking((byte) (entry - RANKING), 0);
            break;
        case FRIENDS:
            network.requestFriends();
            break;
        case PLAYERS:
            network.requestPage(0);
            break;
        case INVITE:
            network.sendInvite(true, -1);
            break;
        case SEARCH:
            prompt(Strings.enterNamePrompt(), 3, null);
            // Returns before the waiting message, because the prompt is now waiting for the user.
            return;
        }
        GameContext.showWaiting(Strings.loadingText());
    }
}
