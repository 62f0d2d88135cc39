/*
 * Builds the home menu and drives login through the shared input dialog, routing every step
 * through onCommand ids. The constructor registers the screen as the home screen and opens the
 * login prompt straight away. Entering a name fires id 1, whose login callback carries id 2
 * together with the chosen entry, if there is one. open sends the matching request and shows a
 * loading notice, except for search, which first asks for a name under id 3.
 */
package app.game2;

import javax.microedition.lcdui.Graphics;

/**
 * The home screen: the screens that hang off it, one entry each. Keys 2 and 8 move the selection,
 * fire opens the entry. Every entry needs the server: the screen first asks for the player's name
 * and logs in; an entry chosen while not logged in asks again, then sends the entry's request,
 * whose reply opens the screen.
 */
public final class StartScreen extends Screen {
    /**
     * Indexes into entries, so their order must match the labels in entries, because open switches
     * on the selected index.
     */
    private static final int ACHIEVEMENTS = 0, ITEMS = 1, RANKING = 2, HONOUR = 3, FRIENDS = 4, PLAYERS = 5, INVITE = 6, SEARCH = 7;
    private final String[] entries = { Lang.achievementsLabel(), Lang.itemListTitle(), Captions.groups[7][0], Captions.groups[7][1], Lang.listTitles()[2], Lang.listTitles()[1], Lang.listTitles()[3], Lang.searchTitle() };
    private int selected;

    public StartScreen() {
        GameContext.homeScreen = this;
        centerCommand = new Command2(Lang.menuLabel(), this, 0, null);
        prompt(Lang.loginPrompt(), 1, null);
    }

    public void handleInput() {
        super.handleInput();
        if (GameContext.keyPressed[2]) {
            // Wraps the same way as the popup: moving up from 0 of 8 entries goes to 7.
            selected = (selected + entries.length - 1) % entries.length;
        }
        if (GameContext.keyPressed[8]) {
            selected = (selected + 1) % entries.length;
        }
    }

    public void paint(Graphics g) {
        Assets.drawBackground(g);
        GameFont.titleFont.drawString(g, Lang.homeTitle(), GameContext.screenWidth / 2, 10, 17);
        int rowHeight = GameFont.smallFont.lineHeight + 4;
        for (int i = 0; i < entries.length; i++) {
            // Rows start 32 px down, below the title drawn at y 10, and each row is one small-font
            // line plus 4 px.
            int y = 32 + i * rowHeight;
            if (i == selected) {
                g.setColor(0xFFD400);
                g.fillRect(10, y, GameContext.screenWidth - 20, rowHeight);
            }
            GameFont.smallFont.drawString(g, entries[i], GameContext.screenWidth / 2, y + 2, 2);
        }
        super.paint(g);
    }

    /**
     * 0 opens the selected entry; 1 logs in with the name typed for entry data (none at start); 2
     * opens entry data once logged in; 3 searches for the name typed.
     */
    public void onCommand(int id, Object data) {
        GameService service = GameService.getInstance();
        switch (id) {
            case 0:
                if (service.loggedIn()) {
                    open(selected);
                } else {
                    // The selected index travels as data, so once login succeeds id 2 can open the
                    // entry the player asked for.
                    prompt(Lang.loginPrompt(), 1, new Integer(selected));
                }
                break;
            case 1:
                // The callback keeps the same data under id 2, so the start-up login, whose data
                // is null, only logs in, while a deferred choice goes on to open its entry.
                service.login(GameContext.inputScreen.field.text, new Command2("", this, 2, data));
                break;
            case 2:
                if (data != null) {
                    open(((Integer) data).intValue());
                }
                break;
            case 3:
                service.requestSearchPage((byte) 0, GameContext.inputScreen.field.text);
                GameContext.showLoading(Lang.loadingText());
                break;
        }
    }

    private void prompt(String text, int id, Object data) {
        GameContext.inputScreen.setup(text, this, id, data, this, -1, null, 0);
        GameContext.currentDialog = GameContext.inputScreen;
    }

    private void open(int entry) {
        GameService service = GameService.getInstance();
        switch (entry) {
            case ACHIEVEMENTS:
                service.requestAchievements();
                break;
            case ITEMS:
                service.requestItems();
                break;
            case RANKING:
            case HONOUR:
                // RANKING and HONOUR share one request and are told apart by passing 0 or 1 as the
                // first argument.
                service.requestRankingPage((byte) (entry - RANKING), 0);
                break;
            case FRIENDS:
                service.requestFriends();
                break;
            case PLAYERS:
                service.requestFriendPage(0);
                break;
            case INVITE:
                service.sendInvite(true, -1);
                break;
            case SEARCH:
                prompt(Lang.enterNamePrompt(), 3, null);
                // Returns before the loading notice because nothing is sent until a name is typed;
                // id 3 shows the notice at that point.
                return;
        }
        GameContext.showLoading(Lang.loadingText());
    }
}
