/*
 * Message text plus type, code and flag bytes; the byte constructor also sets type to -1.
 */
package app.game2;

public final class Cursor {
    public String message;
    public byte type;
    public byte code;
    public byte flags;

    public Cursor(byte code) {
        message = "";
        type = -1;
        flags = 0;
        this.code = code;
    }

    public Cursor() {
        message = "";
    }
}
