/*
 * entries is built at construction from the label tables, so Labels.cinitclone must have run; the
 * constructor also registers the screen as home. onCommand is the listener for the centre command,
 * the name prompt and the login callback. Action 0 opens the entry or asks for a name, the
 * prompt's action 1 logs in, and the login's callback comes back as action 2 with the entry as
 * data. Each request shows a loading box until its reply replaces it.
 */
package game.core2;

import javax.microedition.lcdui.Graphics;

/**
 * The home screen: the screens that hang off it, one entry each. Keys 2 and 8 move the selection,
 * fire opens the entry. Every entry needs the server: the first asks for the player's name and
 * logs in, then sends the entry's request, whose reply opens the screen.
 */
public final class MainMenuScreen extends Screen implements ScreenListener
{

    /**
     * Entry indices, in the order of entries.
     */
    private static final int ACHIEVEMENTS = 0, CRAFT = 1, RANKING = 2, HONOUR = 3, FRIENDS = 4, PLAYERS = 5, INVITE = 6, SEARCH = 7;
    /**
     * The order must match the constants above; RANKING and HONOUR take columns 0 and 1 of row 7.
     */
    private final String[] entries = { Texts.achievementsLabel(), Texts.craftTitle(), Labels.texts[7][0], Labels.texts[7][1], Texts.listTitles()[2], Texts.listTitles()[1], Texts.listTitles()[3], Texts.searchTitle() };
    private int selected;

    public MainMenuScreen()
    {
        // Action 0 goes to this screen: open the entry, or log in first.
        centerCommand = new Command2(Texts.optionsLabel(), this, 0, null);
        GameState.homeScreen = this;
    }

    public void handleInput()
    {
        super.handleInput();
        if (GameState.keyPressed[2])
            selected = (selected + entries.length - 1) % entries.length;
        if (GameState.keyPressed[8])
            selected = (selected + 1) % entries.length;
    }

    public void paint(Graphics g)
    {
        GraphicsUtil.fillBackground(g);
        TextRenderer.titleFont.drawString(g, Texts.homeTitle(), GameState.centerX, 10, 2);
        // Each row is 4 px taller than the font. With a 16 px font, row i starts at 32 + 20i, so
        // the eighth starts at 172.
        int rowHeight = TextRenderer.smallFont.height + 4;
        for (int i = 0; i < entries.length; i++)
        {
            int y = 32 + i * rowHeight;
            if (i == selected)
            {
                g.setColor(0xFFD400);
                g.fillRect(10, y, GameState.width - 20, rowHeight);
            }
            TextRenderer.smallFont.drawString(g, entries[i], GameState.centerX, y + 2, 2);
        }
        // super.paint runs after the list, so what it draws lies on top.
        super.paint(g);
    }

    /**
     * 0 opens the selected entry; 1 logs in with the name typed for entry data; 2 opens entry data
     * once logged in; 3 searches for the name typed.
     */
    public void onCommand(int action, Object data)
    {
        NetClient client = NetClient.getInstance();
        // Read for every action, but only actions 1 and 3, the prompts' replies, use it.
        String text = GameState.inputDialog.input.text;
        switch (action)
        {
        case 0:
            if (client.loggedIn())
                open(selected);
            else
                prompt(Texts.loginPrompt(), 1, new Integer(selected));
            break;
        case 1:
            // The callback command comes back with action 2 and the same data.
            client.login(text, new Command2("", this, 2, data));
            break;
        case 2:
            open(((Integer) data).intValue());
            break;
        case 3:
            client.requestSearch((byte) 0, text);
            GameState.showLoading(Texts.loadingText());
            break;
        }
    }

    private void prompt(String text, int action, Object data)
    {
        // The canvas is passed with action 0, which MainCanvas.onCommand treats as closing the
        // open panel.
        GameState.inputDialog.show(text, this, action, data, GameState.canvas, 0, null, 0);
        GameState.overlay = GameState.inputDialog;
    }

    private void open(int entry)
    {
        NetClient client = NetClient.getInstance();
        switch (entry)
        {
        case ACHIEVEMENTS:
            client.requestAchievements();
            break;
        case CRAFT:
            client.requestItems();
            break;
        case RANKING:
        case HONOUR:
            // The ranking type is entry - RANKING: 0 for RANKING, 1 for HONOUR; the page is 0.
            client.requestRanking((byte) (entry - RANKING), 0);
            break;
        case FRIENDS:
            client.requestFriends();
            break;
        case PLAYERS:
            client.requestPage(0);
            break;
        case INVITE:
            client.invite(true, -1);
            break;
        case SEARCH:
            // Returns before the loading box, so the prompt stays the overlay until the search is
            // sent.
            prompt(Texts.addPrompt(), 3, null);
            return;
        }
        GameState.showLoading(Texts.loadingText());
    }

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}
