/*
 * Sends each request as a command byte followed by a typed payload and, as the link's session,
 * handles the link's callbacks. ping sends the login, while connect and disconnect close the link,
 * zero the player id and show an alert. handlePacket decodes each answer by its command number and
 * reads the fields in the exact order the server writes them. A login stores the name and a
 * follow-up command, so the LOGIN answer replaces the player and then runs that command. List,
 * item and achievement answers build or reuse a screen, clear the waiting box and show the screen;
 * CHARACTER answers fill equipment into rows already listed.
 */
package game;

import app.core.Packet;
import app.core.Session;

import game.coreLG.TerrainMidlet;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The program's side of the game server: it sends the requests, and as the link's Session it logs
 * in once connected, reports a failed or lost link, and opens or fills the screens that the
 * answers are for. Command numbers are those of the stand-in's table (stubs/README.md).
 */
public final class GameClient implements Session
{
  /**
   * LOGIN, CHARACTER, ACHIEVEMENTS, ITEMS, CHAT and INVITE are both sent and handled under one
   * number; MESSAGE, PLAYER_LIST and REWARD are handled here but never sent by this class.
   */
  static final byte LOGIN = 1, MESSAGE = 2, RANKING = 40, SEARCH = 41, PAGE = 42, FRIENDS = 43, INVITE = 44, CHAT = 45, CHARACTER = 46, ACHIEVEMENTS = 47, ITEMS = 48, ITEM_ACTION = 49, PLAYER_LIST = 50, REWARD = 54;
  /** Ticks between two private messages. */
  static final int MESSAGE_WAIT = 100;
  /**
   * Created on the first getInstance call; the connection field is built at the same time and
   * passes this object as its session.
   */
  private static GameClient instance;
  public Connection connection = new Connection(this);
  private String loginName;
  /**
   * Performed once the LOGIN answer arrives; each login call replaces any earlier one.
   */
  private Command2 afterLogin;
  /**
   * Kept so that CHARACTER answers can find the rows, and reused for a new page while it is the
   * current screen.
   */
  private ListScreen listScreen;
  /**
   * Created once and reused for every ITEMS answer.
   */
  private InventoryScreen inventoryScreen;

  public static GameClient getInstance()
  {
    if(instance == null)
      instance = new GameClient();
    return instance;
  }

  /** The server address: the setting server.url, else the stand-in on this machine. */
  static String serverUrl()
  {
    String url = System.getProperty("server.url");
    return url != null ? url : "socket://127.0.0.1:19000";
  }

  /** Logs in as name, connecting first if the link is down; then performs then. */
  public void login(String name, Command2 then)
  {
    loginName = name;
    afterLogin = then;
    // The waiting box stays until the LOGIN answer clears activeDialog, or until an alert from
    // connect or disconnect replaces it.
    InputState.showWaiting(Strings.connectingText());
    // On a running link the login goes out at once; otherwise it goes out from ping after the
    // connection is made.
    if(connection.link.running)
      ping();
    else
      connection.link.connect(serverUrl());
  }

  public boolean loggedIn()
  {
    // Both checks are needed: the link can be up before the LOGIN answer sets a non-zero id, and
    // connect and disconnect reset the id to 0.
    return connection.link.running && TerrainMidlet.player.id != 0;
  }

  /** Sends command with the values as its payload, in order: a Byte as int8, an Integer as int32, a Boolean, a String as UTF. */
  private void send(byte command, Object[] values)
  {
    Message message = new Message(command);
    try
    {
      // Values are written in array order, so each array must list the fields in the order the
      // server reads them; for example, invite(true, 7) writes one boolean byte and then a
      // four-byte int.
      for(int i = 0; i < values.length; i++)
      {
        Object value = values[i];
        if(value instanceof Byte)
          message.writer.writeByte(((Byte) value).byteValue());
        else if(value instanceof Integer)
          message.writer.writeInt(((Integer) value).intValue());
        else if(value instanceof Boolean)
          message.writer.writeBoolean(((Boolean) value).booleanValue());
        else
          message.writer.writeUTF((String) value);
      }
    }
    catch(IOException e)
    {
    }
    // The packet takes its own copy of the bytes here, so closing the writer afterwards does not
    // change what is sent.
    connection.send(message);
    message.cleanup();
  }

  public void requestLeaderboard(byte category, int page)
  {
    // category 0 is the ranking and 1 is the honour list, because NextScreen passes entry -
    // RANKING.
    send(RANKING, new Object[] { new Byte(category), new Integer(page) });
  }

  public void requestSearch(byte page, String text)
  {
    send(SEARCH, new Object[] { new Byte(page), text });
  }

  public void requestPage(int page)
  {
    send(PAGE, new Object[] { new Integer(page) });
  }

  /** What player characterId wears; the answer goes to the rows of the list that show the player. */
  public void requestCharacter(int characterId)
  {
    send(CHARACTER, new Object[] { new Integer(characterId) });
  }

  /** reload asks for the players one may invite; else invites player id. */
  public void invite(boolean reload, int id)
  {
    send(INVITE, new Object[] { new Boolean(reload), new Integer(id) });
  }

  /** A private message to player id; the next one waits MESSAGE_WAIT ticks. */
  public void sendChat(int id, String text)
  {
    send(CHAT, new Object[] { new Integer(id), text });
    // The lock starts at the moment of sending, and the loop counts it down once per 50 ms tick,
    // so 100 ticks is about five seconds.
    InputState.lockCount = MESSAGE_WAIT;
  }

  /** Makes item page id; op 2 is the make the item screen asks for. */
  public void sendItemAction(byte id, byte op, byte index)
  {
    send(ITEM_ACTION, new Object[] { new Byte(id), new Byte(op), new Byte(index) });
  }

  public void requestFriends()
  {
    // An empty array sends the command with an empty payload.
    send(FRIENDS, new Object[0]);
  }

  public void requestAchievements()
  {
    send(ACHIEVEMENTS, new Object[0]);
  }

  public void requestItems()
  {
    send(ITEMS, new Object[0]);
  }

  /** Connected: logs in. */
  public void ping()
  {
    // loginName is the name stored by the latest login call.
    send(LOGIN, new Object[] { loginName });
  }

  /** Could not connect. */
  public void connect()
  {
    // Closing the link and zeroing the id make loggedIn false, so the next entry opened asks for
    // the name again.
    connection.link.close();
    TerrainMidlet.player.id = 0;
    InputState.showAlert(Strings.cannotConnectText());
  }

  /** The link was lost. */
  public void disconnect()
  {
    connection.link.close();
    TerrainMidlet.player.id = 0;
    InputState.showAlert(Strings.connectionLostText());
  }

  public void handlePacket(Packet packet)
  {
    // Each case must read exactly the fields the server wrote, in the same order; an unknown
    // command is ignored and its payload left unread.
    DataInputStream in = packet.reader;
    try
    {
      switch(packet.command)
      {
        case LOGIN:
          // The logged-in player uses the same layout as a list row, so its id becomes non-zero
          // only if the server sends one.
          TerrainMidlet.player = readEntry(in);
          // The waiting box is cleared before the follow-up runs, so that command can open its own
          // waiting box or prompt.
          InputState.activeDialog = null;
          afterLogin.perform();
          break;
        case MESSAGE:
          InputState.showAlert(in.readUTF());
          break;
        case PLAYER_LIST:
          showList(in);
          break;
        case CHARACTER:
          readCharacter(in);
          break;
        case ACHIEVEMENTS:
          showAchievements(in);
          break;
        case ITEMS:
          showItems(in);
          break;
        case REWARD:
          // Two bytes and an int, which ItemMessage turns into the alert text.
          InputState.showAlert(new ItemMessage(in.readByte(), in.readByte(), in.readInt()).text);
          break;
        case CHAT:
          // The sender's name comes first, then the message text.
          InputState.showAlert(in.readUTF() + ": " + in.readUTF());
          break;
        case INVITE:
          // The inviter's name comes first, followed by the fixed invitation text.
          InputState.showAlert(in.readUTF() + Strings.invitedYouText());
          break;
      }
    }
    catch(IOException e)
    {
      e.printStackTrace();
    }
  }

  private static ListEntry readEntry(DataInputStream in) throws IOException
  {
    ListEntry entry = new ListEntry();
    // One int fills both id and characterId, so each row's avatar shows the row's own player and
    // CHARACTER answers match rows by player id.
    entry.id = entry.characterId = in.readInt();
    entry.name = in.readUTF();
    entry.level = in.readByte();
    entry.levelPercent = in.readByte();
    entry.rank = in.readInt();
    entry.price = in.readInt();
    entry.statusText = in.readUTF();
    entry.online = in.readBoolean();
    // This byte is read and dropped so the fields after it stay aligned.
    in.readByte();
    entry.summary = in.readUTF();
    entry.details = in.readUTF();
    return entry;
  }

  /** A page of a player list: mode, page, title, grouped, then the rows. */
  private void showList(DataInputStream in) throws IOException
  {
    // A new screen is built only when the list is not the one showing, so a new page refills the
    // visible list in place.
    if(listScreen == null || InputState.currentScreen != listScreen)
      listScreen = new ListScreen();
    int mode = in.readByte();
    int page = in.readInt();
    String title = in.readUTF();
    boolean grouped = in.readBoolean();
    Vector rows = new Vector();
    // A short row count comes before the rows; zero or a negative count gives an empty page.
    for(int n = in.readShort(); n > 0; n--)
      rows.addElement(readEntry(in));
    listScreen.setup(mode, rows, grouped);
    listScreen.title = title;
    listScreen.page = page;
    InputState.activeDialog = null;
    listScreen.onShow(InputState.currentScreen);
  }

  private void readCharacter(DataInputStream in) throws IOException
  {
    int id = in.readInt();
    // A count byte, then that many shorts; every matching row shares the same array.
    short[] items = new short[in.readByte()];
    for(int i = 0; i < items.length; i++)
      items[i] = in.readShort();
    // An answer that arrives with no list, or for a player no longer listed, changes nothing.
    for(int i = 0; listScreen != null && i < listScreen.items.size(); i++)
    {
      ListEntry entry = (ListEntry) listScreen.items.elementAt(i);
      if(entry.characterId == id)
        entry.equipment = items;
    }
  }

  private void showAchievements(DataInputStream in) throws IOException
  {
    // A new screen every time, filled field by field in the server's order before it is shown.
    LevelScreen screen = new LevelScreen();
    screen.count = in.readInt();
    screen.subtitle = in.readUTF();
    screen.gold = in.readInt();
    screen.coins = in.readInt();
    screen.baseLevel = in.readByte();
    screen.bonus = in.readByte();
    screen.currentValue = in.readInt();
    screen.maxCount = in.readInt();
    InputState.activeDialog = null;
    screen.onShow();
  }

  /**
   * The item pages; a new answer while they show refreshes them in place. The pages are read
   * into a list of their own, which then takes the old one's place, so the loop never meets
   * them half read.
   */
  private void showItems(DataInputStream in) throws IOException
  {
    if(inventoryScreen == null)
      inventoryScreen = new InventoryScreen();
    // When the pages are already showing, their own previous screen is kept as the way back, so a
    // refresh does not make the item screen return to itself.
    Screen back = InputState.currentScreen == inventoryScreen ? inventoryScreen.previousScreen : InputState.currentScreen;
    Vector pages = new Vector();
    for(int n = in.readByte(); n > 0; n--)
    {
      MenuData page = new MenuData();
      page.id = in.readByte();
      String badge = in.readUTF();
      // An empty badge name means the page has no header icon; every icon here shares the coin
      // image.
      page.header = badge.length() > 0 ? new Icon(badge, Screen.coinIcon) : null;
      page.descriptionLines = new String[in.readByte()];
      for(int i = 0; i < page.descriptionLines.length; i++)
        page.descriptionLines[i] = in.readUTF();
      // 18 px per description line; for example, three lines reserve 54 px above the needs.
      page.textHeight = page.descriptionLines.length * 18;
      page.requiredLevel = in.readByte();
      page.requiredItem = new Icon(in.readUTF(), Screen.coinIcon);
      page.hasRequiredItem = in.readBoolean();
      int rows = in.readByte();
      // The three reward arrays have equal length, so index i is one reward row across all of
      // them.
      page.rewardIcons = new Image[rows];
      page.rewardNames = new String[rows];
      page.rewardAmounts = new String[rows];
      for(int i = 0; i < rows; i++)
      {
        page.rewardNames[i] = in.readUTF();
        page.rewardAmounts[i] = in.readUTF();
      }
      page.claimable = in.readBoolean();
      pages.addElement(page);
    }
    inventoryScreen.items = pages;
    InputState.activeDialog = null;
    inventoryScreen.onShow(back);
  }
}
