/*
 * Lists eight entries and drives a small login flow through handleCommand. When the player is not
 * logged in, the centre command asks for a name. The name goes to Service.login with a follow-up
 * command that carries the chosen entry, and that follow-up opens the entry. Opening an entry
 * sends one Service request and shows a waiting box.
 */
import javax.microedition.lcdui.Graphics;

/**
 * The screen the splash opens, and the home screen: the screens that hang off it, one entry each.
 * Keys 2 and 8 move the selection, fire opens the entry. Every entry needs the server: the first
 * one chosen asks for the player's name and logs in, then sends the entry's request, whose reply
 * opens the screen.
 */
public final class LoginScreen extends Screen implements CommandListener {

    /**
     * These constants index entries, so the order of both must agree.
     */
    private static final int ACHIEVEMENTS = 0, MISSIONS = 1, RANKING = 2, HONOUR = 3, FRIENDS = 4, PLAYERS = 5, INVITE = 6, SEARCH = 7;
    /**
     * Ranking and honour take their titles from Captions row 7, whose index also serves as the
     * ranking type in open.
     */
    private final String[] entries = { Texts.achievementsTitle(), Texts.missionTitle(), Captions.table[7][0], Captions.table[7][1], Texts.listTitles()[2], Texts.listTitles()[1], Texts.listTitles()[3], Texts.searchTitle() };
    private int selected;

    public LoginScreen() {
        // Registers itself as the home screen; its centre command sends action 0 to this screen.
        homeScreen = this;
        centerCommand = new Command2(Texts.select(), this, 0, null);
    }

    public void handleInput() {
        super.handleInput();
        if (GameMIDlet.keyPressed[2]) {
            // Adding length - 1 instead of subtracting 1 keeps the value non-negative: with 8
            // entries, moving up from 0 gives 7, and moving down from 7 gives 0.
            selected = (selected + entries.length - 1) % entries.length;
        }
        if (GameMIDlet.keyPressed[8]) {
            selected = (selected + 1) % entries.length;
        }
    }

    public void paint(Graphics g) {
        UiAssets.drawBackground(g);
        Fonts.titleFont.drawString(g, Texts.mainTitle(), GameMIDlet.halfWidth, 10, 2);
        int rowHeight = Fonts.smallFont.height + 4;
        for (int i = 0; i < entries.length; i++) {
            // Rows start 36 px down, below the title; each row is the small font's height plus 4.
            int y = 36 + i * rowHeight;
            if (i == selected) {
                g.setColor(0xFFD400);
                g.fillRect(10, y, GameMIDlet.width - 20, rowHeight);
            }
            Fonts.smallFont.drawString(g, entries[i], GameMIDlet.halfWidth, y + 2, 2);
        }
        // Drawn last, so what Screen paints lies over the list.
        super.paint(g);
    }

    /**
     * 0 opens the selected entry; 1 logs in with the name typed for entry data; 2 opens entry data
     * once logged in; 3 searches for the name typed.
     */
    public void handleCommand(int action, Object data) {
        Service service = Service.getInstance();
        // Read for every action but used only by 1 and 3, the actions that follow the input
        // dialog.
        String text = GameMIDlet.inputDialog.textField.text;
        switch (action) {
            case 0:
                if (service.loggedIn()) {
                    open(selected);
                } else {
                    // The selection is fixed as data at this point, so moving it while the name is
                    // typed does not change which entry opens.
                    prompt(Texts.loginPrompt(), 1, new Integer(selected));
                }
                break;
            case 1:
                // The same entry goes on as the data of an action-2 command handed to login.
                service.login(text, new Command2("", this, 2, data));
                break;
            case 2:
                open(((Integer) data).intValue());
                break;
            case 3:
                service.searchPlayers((byte) 0, text);
                GameMIDlet.showWaiting(Texts.loading());
                break;
        }
    }

    private void prompt(String text, int action, Object data) {
        // Input mode 3 is a player's name, as InputField.inputMode lists; the dialog is made
        // current so that tick and paint use it.
        GameMIDlet.inputDialog.open(text, this, action, data, GameMIDlet.canvas, 0, null, 3);
        GameMIDlet.currentDialog = GameMIDlet.inputDialog;
    }

    private void open(int entry) {
        Service service = Service.getInstance();
        switch (entry) {
            case ACHIEVEMENTS:
                service.requestAchievements();
                break;
            case MISSIONS:
                service.requestMissions();
                break;
            case RANKING:
            case HONOUR:
                // entry - RANKING gives type 0 for ranking and 1 for honour, the same indices as
                // Captions row 7.
                service.requestRanking((byte) (entry - RANKING), 0);
                break;
            case FRIENDS:
                service.requestFriends();
                break;
            case PLAYERS:
                service.requestList(0);
                break;
            case INVITE:
                service.invite(true, -1);
                break;
            case SEARCH:
                prompt(Texts.enterName(), 3, null);
                // Returns before the waiting box, which would otherwise replace the name prompt as
                // the open dialog.
                return;
        }
        GameMIDlet.showWaiting(Texts.loading());
    }
}
