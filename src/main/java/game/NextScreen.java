/*
 * Keeps a selection over eight fixed entries, moved with wrap-around by keys 2 and 8, and routes
 * the centre command through handleAction. An entry opens at once when logged in; otherwise a name
 * prompt carries the entry index as its OK data, the login's follow-up command carries it on, and
 * action 2 finally opens it. Opening sends the entry's request and shows a waiting box, which the
 * screen built from the answer clears; search first prompts for a name instead.
 */
package game;

import javax.microedition.lcdui.Graphics;

/**
 * The home screen: the screens that hang off it, one entry each. 2 and 8 move the selection, fire
 * opens the entry. Every entry needs the server: the first one opened asks for the player's name
 * and logs in, then sends the entry's request, whose answer opens the screen.
 */
public final class NextScreen extends Screen implements ActionListener
{
  /**
   * Entry indexes must match the order of entries, and RANKING and HONOUR must stay adjacent
   * because open sends entry - RANKING as the category.
   */
  private static final int ACHIEVEMENTS = 0, ITEMS = 1, RANKING = 2, HONOUR = 3, FRIENDS = 4, PLAYERS = 5, INVITE = 6, SEARCH = 7;
  /**
   * Row i's label belongs to index constant i; for example, row 2 uses ranking title 0.
   */
  private final String[] entries = { Strings.achievementsLabel(), Strings.inventoryTitle(), Labels.entries[7][0], Labels.entries[7][1], Strings.listTitles()[2], Strings.listTitles()[1], Strings.listTitles()[3], Strings.searchTitle() };
  private int selected;

  public NextScreen()
  {
    Screen.mainScreen = this;
    centerCommand = new Command2(Strings.optionsLabel(), this, 0, null);
  }

  public void tick()
  {
    super.tick();
    if(InputState.keyPressed[2])
      selected = (selected + entries.length - 1) % entries.length;
    if(InputState.keyPressed[8])
      selected = (selected + 1) % entries.length;
  }

  public void paint(Graphics g)
  {
    Backdrop.paint(g);
    // Any align other than 0 or 1 centres the text, so 17 centres the title on the screen's
    // middle.
    Fonts.title.drawString(g, Strings.homeTitle(), InputState.width / 2, 10, 17);
    // Rows are the small font's height plus 4, starting at y 40; for example, a 14 px font puts
    // row 3 at y 94.
    int rowHeight = Fonts.small.height + 4;
    for(int i = 0; i < entries.length; i++)
    {
      int y = 40 + i * rowHeight;
      if(i == selected)
      {
        g.setColor(0xFFD400);
        g.fillRect(10, y, InputState.width - 20, rowHeight);
      }
      Fonts.small.drawString(g, entries[i], InputState.width / 2, y + 2, 2);
    }
    super.paint(g);
  }

  /** 0 opens the selected entry; 1 logs in with the name typed, then opens entry data (2); 3 searches for the text typed. */
  public void handleAction(int action, Object data)
  {
    GameClient client = GameClient.getInstance();
    // Only actions 1 and 3 use the text, which is whatever the prompt's field held when OK fired.
    String text = InputState.inputDialog.textField.text;
    switch(action)
    {
      case 0:
        if(client.loggedIn())
          open(selected);
        else
          prompt(Strings.loginPrompt(), 1, new Integer(selected));
        break;
      case 1:
        // The follow-up uses action 2 with the same data, so the login answer opens the remembered
        // entry.
        client.login(text, new Command2("", this, 2, data));
        break;
      case 2:
        open(((Integer) data).intValue());
        break;
      case 3:
        client.requestSearch((byte) 0, text);
        InputState.showWaiting(Strings.loadingText());
        break;
    }
  }

  private void prompt(String text, int action, Object data)
  {
    // Cancel goes to InputState, whose handler does nothing; mode 0 asks for a message.
    InputState.inputDialog.open(text, this, action, data, InputState.instance, 0, null, 0);
    InputState.activeDialog = InputState.inputDialog;
  }

  private void open(int entry)
  {
    GameClient client = GameClient.getInstance();
    switch(entry)
    {
      case ACHIEVEMENTS:
        client.requestAchievements();
        break;
      case ITEMS:
        client.requestItems();
        break;
      case RANKING:
      case HONOUR:
        // 0 for ranking and 1 for honour; page 0 is the first page.
        client.requestLeaderboard((byte) (entry - RANKING), 0);
        break;
      case FRIENDS:
        client.requestFriends();
        break;
      case PLAYERS:
        client.requestPage(0);
        break;
      case INVITE:
        // true with id -1 asks for the list of players one may invite rather than inviting anyone.
        client.invite(true, -1);
        break;
      case SEARCH:
        prompt(Strings.enterNamePrompt(), 3, null);
        // Returns early so no waiting box covers the prompt; action 3 shows the waiting box after
        // the search is sent.
        return;
    }
    // Shown after the request is queued; the handlers for list, item and achievement answers set
    // activeDialog to null, which closes it.
    InputState.showWaiting(Strings.loadingText());
  }
}
