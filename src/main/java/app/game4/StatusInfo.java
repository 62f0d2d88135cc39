/*
 * Small status record. The byte constructor sets kind to −1 and flags to 0 alongside the code,
 * while the no-argument one leaves kind, code and flags at 0. Both start message as an empty
 * string.
 */
package app.game4;

public final class StatusInfo {
    public byte kind;
    public byte code;
    public String message;
    public byte flags;

    public StatusInfo(byte code) {
        message = "";
        kind = -1;
        flags = 0;
        this.code = code;
    }

    public StatusInfo() {
        message = "";
    }
}
