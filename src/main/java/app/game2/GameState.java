/*
 * Holds static battle settings; GameMain.setup creates the particle list that tick and paint
 * drive.
 */
package app.game2;

/** Battle settings: detail level (0 full, 1 less, 2 least), wind speed, and the particles. */
public final class GameState {
    public static ParticleList particles;
    public static int detailLevel;
    public static int wind;
}
