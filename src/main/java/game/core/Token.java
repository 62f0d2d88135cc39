/*
 * Both constructors start text empty; the typed one also sets flags to -1 and count to 0.
 */
package game.core;

public final class Token {
    public byte type;
    public byte flags;
    public byte count;
    public String text;

    public Token() {
        this.text = "";
    }

    public Token(byte type) {
        this.text = "";
        this.flags = -1;
        this.count = 0;
        this.type = type;
    }
}
