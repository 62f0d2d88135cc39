/*
 * Supplies one fixed cancel label, plus set-up and reset hooks that do nothing.
 */
package app.game2;

/** Labels of the shared dialogs. */
public final class Texts {
    public static String cancelLabel() {
        return "Hủy";
    }

    static void cinitclone() {
    }

    static void clears() {
    }
}
