/*
 * Plain data record for a user profile: text fields, several int and small-int values, a tags
 * array, a scores array and an avatar Image. It has no methods.
 */
package app.game4;

import javax.microedition.lcdui.Image;

public final class Profile {
    public String nickname;
    public String title;
    public int age;
    public int rank;
    public byte gender;
    public byte mood;
    public short flags;
    public String bio;
    public String[] tags;
    public int level;
    public int x;
    public int y;
    public int z;
    public String email;
    public int score;

    public int[] scores;
    public Image avatar;
}
