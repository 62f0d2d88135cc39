/*
 * Plain holder of profile fields: names, numeric stats, an avatar image, tags, offsets and x, y, z
 * coordinates. Both static methods are empty.
 */
package app.core;

import javax.microedition.lcdui.Image;

public final class Profile {

    public String nickname;
    public String title;
    public int gold;
    public byte kind;
    public int hp;
    public int mp;
    public short age;
    public String email;
    public int score;
    public Image avatar;
    public String bio;
    public byte index;
    public String[] tags;
    public int[] offsets;

    public int x, y, z;

    static void cinitclone() {
    }

    static void clears() {
    }
}
