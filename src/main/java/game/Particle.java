/*
 * Holds the state of one effect or particle and gives it its starting shape from its type. The
 * managers then move, test and draw it through its public fields. Both constructors end in the
 * byte one, so the puff setup always runs first. The sheet and images are static and shared by
 * every instance, so load has to run before any particle is drawn.
 */
package game;

import javax.microedition.lcdui.Image;

/**
 * One effect of EffectManager or particle of ParticleManager: its place, motion and frame, set by
 * type. The two managers read the same state under names of their own (landed/bouncing,
 * floor/floorY, alpha/brightness, heading/angle, width/length, active/flashing, startX/lineX...),
 * so each pair starts alike. Types 4, 5 and 18 are puffs of smoke that rise; 16 is a beam from
 * (x, y) to (vx, vy); 17 homes on the origin.
 */
public final class Particle
{
  public static Image image;
  public static Image dropImage;
  public static Image altImage;
  /**
   * Shared by every particle; each one's sprite is set from it at construction, so a particle made
   * before load keeps a null sprite.
   */
  private static SpriteSheet strip;

  public int type, frame, x, y, vx, vy, bounces, count, speed, tick, colorIndex;
  public int floor, floorY, alpha, brightness, heading, angle, wobble, blinkTimer, life, timer, width, length, startX, startY, lineX, lineY;
  public int[] xs, ys, sizes;
  public boolean landed, bouncing, finished, done, active, flashing;
  public SpriteSheet sprite;

  public Particle(int x, int y, byte type)
  {
    this.x = x;
    this.y = y;
    this.type = type;
    sprite = strip;
    if(type == 4 || type == 5 || type == 18)
    {
      // Smoke keeps its own puffs: six for type 18 and four for types 4 and 5, each with its own
      // offset and size.
      count = type == 18 ? 6 : 4;
      xs = new int[count];
      ys = new int[count];
      sizes = new int[count];
      for(int i = 0; i < count; i++)
      {
        xs[i] = x + MathUtil.randomBetween(-8, 8);
        ys[i] = y + MathUtil.randomBetween(-4, 4);
        sizes[i] = MathUtil.randomBetween(4, 10);
      }
      // Rises one pixel a move until it reaches floor, 40 px above where it started; a particle
      // made with velocities has vy replaced at once.
      vy = -1;
      floor = floorY = y - 40;
      // Type 4 starts dimmer (100) than types 5 and 18 (160).
      alpha = brightness = type == 4 ? 100 : 160;
    }
  }

  public Particle(int x, int y, int vx, int vy, int type)
  {
    // The int type is narrowed to a byte, so any value above 127 wraps to a negative type.
    this(x, y, vx, vy, (byte) type);
  }

  public Particle(int x, int y, int vx, int vy, byte type)
  {
    this(x, y, type);
    this.vx = vx;
    // For the smoke types this overwrites the rise of -1 that the first constructor set.
    this.vy = vy;
    if(type == 16)
    {
      startX = lineX = x;
      startY = lineY = y;
      // A beam keeps its start in startX/lineX and startY/lineY and moves x and y to the far end.
      this.x = vx;
      this.y = vy;
      width = length = 8;
      active = flashing = true;
    }
    if(type == 17)
      heading = angle = MathUtil.angle(vx, vy);
  }

  public void animate()
  {
    frame++;
  }

  /** Ground contact after a move: the battle's ground is not in this program, so it is the world's bottom. */
  public void applyGravity()
  {
    landed = y > GameTimer.time;
  }

  public void checkBounce()
  {
    // Set after each move, and true only while the particle is strictly below the bottom row.
    bouncing = y > Screen.bottom;
  }

  /** Blank frames of the size the types draw: a strip of 8 frames of 16 px. */
  static void load()
  {
    strip = new SpriteSheet(Image.createImage(16, 16 * 8), 16, 16);
    image = Image.createImage(6, 6);
    dropImage = altImage = Image.createImage(4, 6);
  }
}
