/*
 * Holds the state of one animation. The constructor starts frameIndex at -1, takes speed from
 * MathUtil.randomInt(0, 5) and clears all flags. It also fills the first six entries of steps with
 * alternating -2 and 2; the last four stay 0.
 */
import javax.microedition.lcdui.Image;

public final class AnimationState {
	public String name;
    public Image image;
 public int id;
 public int loops;
 public int frameIndex;
 public int delay;
 public int speed;
 public boolean finished;
 public boolean active;
 public boolean hidden;
 public int[] steps;
  
 public int stepX;

  public int stepY;

  public AnimationState()
  {
    this.frameIndex = -1;

    this.delay = 0;

    this.speed = MathUtil.randomInt(0, 5);

    this.finished = false;

    this.active = false;

    this.hidden = false;

    int[] steps = new int[10];
    steps[0] = -2;
    steps[1] = 2;
    steps[2] = -2;
    steps[3] = 2;
    steps[4] = -2;
    steps[5] = 2;
    this.steps = steps;
  }
}
