/*
 * Status record with text, code, message and flags. The byte constructor sets message to -1, while
 * the no-argument one leaves it 0.
 */
package app.game3;

public final class StatusInfo {
    public String text = "";
    public byte code;
    public byte message;
    public byte flags;

    public StatusInfo(byte _code) {
        this.message = -1;
        this.flags = 0;
        this.code = _code;
    }

    public StatusInfo() {
    }
}
