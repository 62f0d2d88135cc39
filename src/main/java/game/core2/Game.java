/*
 * One Vector of bubbles owned by the instance that MainCanvas.setup creates. The loop walks it
 * backwards on tick and forwards on paint.
 */
package game.core2;

import java.util.Vector;

/** The battle view's rising texts (SpeechBubble), updated and drawn by the loop. */
public final class Game
{

    public Vector bubbles = new Vector();

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}
