/*
 * Lists the home entries and drives each one through the network session. The selection wraps at
 * both ends, and the command code decides the step. A login prompt stores the chosen entry as its
 * command data, the login follow-up carries that data, and case 2 opens the entry once logged in.
 * Search is the one entry that prompts again before sending. Every request that goes out leaves a
 * waiting message up until its reply arrives.
 */
package app.game;

import javax.microedition.lcdui.Graphics;

/**
 * The home screen: the screens that hang off it, one entry each. Keys 2 and 8 move the selection,
 * fire opens the entry. Every entry needs the server: the first asks for the player's name and
 * logs in, then sends the entry's request, whose reply opens the screen.
 */
public final class LoadingScreen extends BaseScreen2 implements CommandListener2
{

    /**
     * Entry indices in the order of the entries array; RANKING and HONOUR must stay adjacent
     * because open derives the list category from entry - RANKING.
     */
    private static final int ACHIEVEMENTS = 0, ITEMS = 1, RANKING = 2, HONOUR = 3, FRIENDS = 4, PLAYERS = 5, INVITE = 6, SEARCH = 7;
    private final String[] entries = { Strings.achievementsLabel(), Strings.itemListTitle(), StringTable.values[7][0], StringTable.values[7][1], Strings.listTitles()[2], Strings.listTitles()[1], Strings.listTitles()[3], Strings.searchTitle() };
    private int selected;

    public LoadingScreen()
    {
        centerCommand = new Command2(Strings.selectLabel(), this, 0, null);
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
        GraphicsUtil.fillBackground(g);
        Fonts.titleFont.drawString(g, Strings.mainTitle(), GameContext.centerX, 10, 17);
        int rowHeight = Fonts.smallFont.height + 4;
        for (int i = 0; i < entries.length; i++)
        {
            // Rows start 32 px down, below the title, and each row is the small font's height plus
            // 4.
            int y = 32 + i * rowHeight;
            if (i == selected)
            {
                g.setColor(0xFFD400);
                g.fillRect(10, y, GameContext.width - 20, rowHeight);
            }
            Fonts.smallFont.drawString(g, entries[i], GameContext.centerX, y + 2, 2);
        }
        super.paint(g);
    }

    /**
     * 0 opens the selected entry; 1 logs in with the name typed for entry data; 2 opens entry data
     * once logged in; 3 searches for the name typed.
     */
    public void onCommand(int code, Object data)
    {
        NetworkSession network = NetworkSession.getInstance();
        // Read before the switch, but only cases 1 and 3 use it, as the name typed into the shared
        // input dialog.
        String text = Manager.inputDialog.input.text;
        switch (code)
        {
        case 0:
            if (network.loggedIn())
                open(selected);
            else
                prompt(Strings.loginPrompt(), 1, new Integer(selected));
            break;
        case 1:
            network.login(text, new Command2("", this, 2, data));
            break;
        case 2:
            open(((Integer) data).intValue());
            break;
        case 3:
            network.requestByName((byte) 0, text);
            Manager.showWaiting(Strings.loadingText());
            break;
        }
    }

    private void prompt(String text, int code, Object data)
    {
        Manager.inputDialog.open(text, this, code, data, Manager.instance, 0, null, 0);
        Manager.currentDialog = Manager.inputDialog;
    }

    private void open(int entry)
    {
        NetworkSession network = NetworkSession.getInstance();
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
            // RANKING sends category 0 and HONOUR sends category 1, both for page 0.
            network.requestStatusList((byte) (entry - RANKING), 0);
            break;
        case FRIENDS:
            network.requestFriends();
            break;
        case PLAYERS:
            network.requestList(0);
            break;
        case INVITE:
            network.partyRequest(true, -1);
            break;
        case SEARCH:
            // Returns early because no request goes out yet; the prompt's code 3 sends the search
            // later.
            prompt(Strings.addFriendPrompt(), 3, null);
            return;
        }
        Manager.showWaiting(Strings.loadingText());
    }
}
