/*
 * Holds mutable state for one animation: image, name, position, frame, counters and flags. It
 * starts inactive with state -1, frame 0 and a start frame from MathUtil.randomRange(0, 5).
 */
package app.game;

import javax.microedition.lcdui.Image;

public final class AnimationState {
	public int id;
	public Image image;
	public String name;
	public int frame;
	public int x;
	public boolean active;
	public int y;
	public int counter;
	public int state;
	public boolean moving;
	public boolean finished;
	public int[] shakeOffsets = { -2, 2, -2, 2, -2, 2, 0, 0, 0, 0 };

	public int startFrame;

	public AnimationState() {
		this.state = -1;
		this.frame = 0;

		this.startFrame = MathUtil.randomRange(0, 5);

		this.active = false;
		this.moving = false;
		this.finished = false;
	}
}
