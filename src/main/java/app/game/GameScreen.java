/*
 * Each new GameScreen records itself in the static instance and in GameContext.gameScreen, so
 * getInstance returns the most recent one, or null until one is made. currentTurn is plain state
 * for other code to read and set.
 */
package app.game;

/**
 * The match screen, as far as the battle-only parts read it. The battle itself is not in this
 * program: this is only its state; the latest one made is the current one and the game screen.
 */
public final class GameScreen extends BaseScreen2
{

    private static GameScreen instance;
    public int currentTurn;

    public GameScreen()
    {
        instance = this;
        GameContext.gameScreen = this;
    }

    public static GameScreen getInstance()
    {
        return instance;
    }
}
