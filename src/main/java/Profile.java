/*
 * Plain holder of a player profile's fields: identity, stats, picture, status and parallel label
 * and value arrays.
 */
import javax.microedition.lcdui.Image;

public final class Profile {
  public String nickname;
  public short id;
  public String email;
  public int age;
  public int score;
  public int x;
  public int y;
  public byte face;
  public byte character;
  public String bio;
  public Image photo;
  public String status;
  public String[] labels;
  public int[] values;
  public int rank;
  public int wins;
  public int losses;
}
