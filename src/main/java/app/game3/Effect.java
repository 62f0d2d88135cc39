/*
 * A plain holder of three public values set at construction, with empty set-up and reset hooks.
 */
package app.game3;

/** A map effect at a place: where, how wide and its kind. */
public final class Effect {
    public int y;
    public int width;
    public byte kind;

    public Effect(int y, int width, byte kind) {
        this.y = y;
        this.width = width;
        this.kind = kind;
    }

    static void cinitclone() {
    }

    static void clears() {
    }
}
