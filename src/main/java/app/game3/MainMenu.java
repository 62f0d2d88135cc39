/*
 * A single shared home screen, built on first request. Keys 2 and 8 move the selection with
 * wrap-around, and paint highlights the selected row. The centre command is built with this menu
 * and id 0, and handleCommand turns that id into the network request for the selected entry, then
 * shows a waiting box that the answer's handler clears. The search entry first opens the text
 * prompt, whose answer comes back as id 1.
 */
package app.game3;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * The home screen: the screens that hang off it, one entry each. Keys 2 and 8 move the selection,
 * fire opens the entry by sending its request, whose answer opens the screen. It also takes back
 * the text typed in the phone's own text box.
 */
public final class MainMenu extends Screen {
    public static Canvas canvas;
    public static MIDlet midlet;
    private static MainMenu instance;
    /**
     * These are positions in entries, so their order must match the order of the labels in the
     * array below.
     */
    private static final int ACHIEVEMENTS = 0, ITEMS = 1, RANKING = 2, HONOUR = 3, FRIENDS = 4, PLAYERS = 5, INVITE = 6, SEARCH = 7;
    /**
     * Built once per instance from the text tables. For example, RANKING at index 2 shows
     * Labels.texts[7][0].
     */
    private final String[] entries = { Texts.achievementsLabel(), Texts.itemMenuTitle(), Labels.texts[7][0], Labels.texts[7][1], Texts.listTitles()[2], Texts.listTitles()[1], Texts.listTitles()[3], Texts.searchResultTitle() };
    private int selected;

    private MainMenu() {
        centerCommand = new Command2(Texts.optionsLabel(), this, 0, null);
    }

    public static MainMenu getInstance() {
        if (instance == null)
            instance = new MainMenu();
        return instance;
    }

    /** Whether a message is for a chat instead of the message box: there is no chat in this program. */
    public boolean goesToChat(String message) {
        return false;
    }

    /** The text typed in the phone's text box goes to the prompt's field, the one field that opens it. */
    public void onTextEntered(String text) {
        Game.inputDialog.input.setText(text);
    }

    public void handleInput() {
        super.handleInput();
        if (Game.keyPressed[2])
            selected = (selected + entries.length - 1) % entries.length;
        if (Game.keyPressed[8])
            selected = (selected + 1) % entries.length;
    }

    public void paint(Graphics g) {
        Renderer.paintBackground(g);
        Fonts.titleFont.drawString(g, Texts.mainTitle(), Game.centerX, 10, 2);
        int rowHeight = Fonts.smallFont.height + 4;
        for (int i = 0; i < entries.length; i++) {
            // Rows start at y = 40, below the title drawn at y = 10, and each row is one
            // small-font line plus 4 px high.
            int y = 40 + i * rowHeight;
            if (i == selected) {
                g.setColor(0xFFD400);
                g.fillRect(10, y, Game.width - 20, rowHeight);
            }
            Fonts.smallFont.drawString(g, entries[i], Game.centerX, y + 2, 2);
        }
        super.paint(g);
    }

    /** 0 opens the selected entry; 1 searches for the name typed. */
    public void handleCommand(int id, Object arg) {
        NetworkManager network = NetworkManager.getInstance();
        switch (id) {
            case 0:
                if (selected == SEARCH) {
                    // The prompt is given this menu and id 1, which reaches case 1 below with the
                    // typed name. It returns early, so no waiting box is shown until the name is
                    // entered.
                    Game.inputDialog.show(Texts.enterNamePrompt(), this, 1, null, this, -1, null, 0);
                    Game.currentDialog = Game.inputDialog;
                    return;
                }
                if (selected == ACHIEVEMENTS)
                    network.requestAchievements();
                else if (selected == ITEMS)
                    network.requestItems();
                else if (selected == RANKING || selected == HONOUR)
                    network.requestRanking((byte) (selected - RANKING), 0);
                else if (selected == FRIENDS)
                    network.requestFriends();
                else if (selected == PLAYERS)
                    network.requestPage(0);
                else if (selected == INVITE)
                    network.requestInvite(true, -1);
                // The box has no button, so it stays until an answer handler in NetworkManager
                // sets currentDialog to null or replaces it.
                Game.showWaiting(Texts.loadingText());
                break;
            case 1:
                // Search results are always asked for starting from page 0.
                network.requestSearch((byte) 0, Game.inputDialog.input.text);
                Game.showWaiting(Texts.loadingText());
                break;
        }
    }

    static void cinitclone() {
        // Dropping the instance makes the next getInstance build a new menu, which reads its
        // labels again.
        instance = null;
    }

    static void clears() {
        instance = null;
        canvas = null;
        midlet = null;
    }
}
