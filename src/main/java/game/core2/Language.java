/*
 * One fixed label, which InputBox uses for the cancel command of the native text box.
 */
package game.core2;

/** Labels of the shared dialogs. */
public final class Language
{

    public static String cancelLabel()
    {
        return "Hủy";
    }

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}
