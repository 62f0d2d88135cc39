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

    int[] arrayOfInt = new int[10];
    arrayOfInt[0] = -2;
    arrayOfInt[1] = 2;
    arrayOfInt[2] = -2;
    arrayOfInt[3] = 2;
    arrayOfInt[4] = -2;
    arrayOfInt[5] = 2;
    this.steps = arrayOfInt;
  }
}
