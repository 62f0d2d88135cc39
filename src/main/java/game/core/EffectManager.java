/*
 * Keeps one list of short-lived particle effects, and each game step ages, moves and draws them.
 * The add methods cap how many effects are stored, with limits that depend on Game.mode and the
 * effect type. update advances each effect by its type and drops finished ones through
 * Game.effects.remove. draw paints the same list, and for the beam type draw also shrinks and
 * removes it. update and draw both walk the one shared Vector in order.
 */
package game.core;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class EffectManager
{
	private Vector effects;

	public EffectManager()
	{
		effects = new Vector();
	}

	/**
	 * Types 7, 13, 19 and 21 may fill up to the mode limit (300, 20 in mode 1, 0 in mode 2, so
	 * none are added in mode 2). Other types stop at 30. Example: in mode 1 with 25 stored
	 * effects, a type 7 is rejected (cap 20) and a type 0 is added (cap 30).
	 */
	public final void addEffect(int x, int y, byte type)
	{
		int max = 300;
		if (Game.mode == 1)
			max = 20;
		if (Game.mode == 2)
			max = 0;

		int cap = 30;
		if (type == 7 || type == 13 || type == 19 || type == 21)
			cap = max;
		if (effects.size() < cap)
		{
			// Type 4 is added only when MathUtil.randomInt(2) returns 0, which thins out those
			// effects.
			if(type==4){
				if(MathUtil.randomInt(2)==0) effects.addElement(new Particle(x,y, type));
			}else effects.addElement(new Particle(x,y, type));
		}
	}
	/**
	 * Adds with no cap, whatever the list size or mode.
	 */
	public final void addEffectAt(int x, int y, int vx, int vy, int type)
	{
		effects.addElement(new Particle(x,y, vx, vy, type));
	}


	/**
	 * Type 10 is always added. Every other type is capped at 100, or 20 in mode 1, or 10 in mode
	 * 2.
	 */
	public final void addTypedEffect(int x, int y, int vx, int vy, byte type)
	{

		int max = 100;
		if (Game.mode == 1)
			max = 20;
		if (Game.mode == 2)
			max = 10;
		if (type == 10)
		{
			effects.addElement(new Particle(x, y, vx, vy, type));
			return;
		}
		if (type == 6 || type == 8 || type == 9 || type == 12)
		{
			if (effects.size() < max)
				effects.addElement(new Particle(x, y, vx, vy, type));
		} else
		if (effects.size() < max)
			effects.addElement(new Particle(x, y, vx, vy, type));
	}

	/**
	 * Each type keeps its own frame counter, timers and motion. Most types end by removing
	 * themselves once a last frame, a timer or the bottom of the world is reached.
	 */
	public final void update()
	{
		for (int i = 0; i < effects.size(); i++)
		{
			Particle e= (Particle)effects.elementAt(i);
			int angle;
			particleSwitch: switch (e.type)
			{
			case 0:
			case 7:
			case 11:
			{
				if (e.frame == 3)
					Game.effects.remove(e);
				else
					e.nextFrame();
				break;
			}
			case 13:
				if (e.frame == 3)
					Game.effects.remove(e);
				else
					e.nextFrame();
				break;

				case 1:
					if (e.frame == 3)
						Game.effects.remove(e);
					else
						e.nextFrame();
					break;

				case 17:
					e.blinkTimer++;
					// blinkTimer counts 0 to 9, so the frame shows 0 for five steps and 1 for five
					// steps.
					if (e.blinkTimer == 10)
						e.blinkTimer = 0;
					if (e.blinkTimer < 5)
						e.frame = 0;
					else
						e.frame = 1;
					// home in on the origin, turning at most 15 degrees per step
					int vx = 0 - e.x;
					int vy = 0 - e.y;
					// Removed once it is within 16 pixels of the origin on both axes.
					if (Math.abs(vx) < 16 && Math.abs(vy) < 16)
					{
						Game.effects.remove(e);
						break;
					}
					angle = MathUtil.angleOf(vx,vy);
					// It turns only when the heading differs from the target by less than 90
					// degrees or it is over 64 pixels away (4096 squared). The sign test picks the
					// shorter way round. Example: heading 350 and target 10 give a difference of
					// -340, which is below -180, so it turns +15 toward 5.
					if (Math.abs(angle - e.angle) < 90 || (vx * vx) + (vy * vy) > 4096)
						if (Math.abs(angle - e.angle) < 15)
							e.angle = angle;
						else
							if ((angle - e.angle >= 0 && angle - e.angle < 180) || angle - e.angle < -180)
								e.angle = MathUtil.normalizeAngle(e.angle + 15);
							else
								e.angle = MathUtil.normalizeAngle(e.angle - 15);
					// Speed rises by 1024 each step until it reaches 8192. The trig results are
					// scaled down by 1024 (>> 10).
					if (e.speed < 8192)
						e.speed += 1024;
					e.vx = (e.speed * MathUtil.cos(e.angle)) >> 10;
					e.vy = (e.speed * MathUtil.sin(e.angle)) >> 10;
					// The step adds the offset to the origin to the heading velocity, then scales
					// both down by 1024.
					e.x += (vx + e.vx) >> 10;
					e.y += (vy + e.vy) >> 10;
					break;

				case 21:
					if (e.frame == 7)
						Game.effects.remove(e);
					else
						e.frame++;
					break;

				case 19:
					if (!e.finishing)
					{
						e.phaseTimer++;
						if (e.phaseTimer == 10)
						{
							e.phaseTimer = 0;
							e.finishing = true;
						}
						// Loops frames 0 to 5 for ten updates, advancing on even ticks. It then
						// sets finishing and plays on to frame 7 before removal.
						if (e.frame > 4)
							e.frame = 0;
						if (GameCanvas.tick % 2 == 0)
							e.frame++;
					} else
					{
						if (GameCanvas.tick % 2 == 0)
							if (e.frame == 7)
								Game.effects.remove(e);
							else
								e.frame++;
					}
					break;

				case 6:
				case 8:
				case 12:
				case 14:
					e.nextFrame();
					// While falling it drifts with Game.wind / 20 and loops frames 0 to 3. While
					// rising it stays on frame 0.
					if (e.vy > 0)
					{
						e.vx = Game.wind / 20;
						if (e.frame > 3)
							e.frame = 0;
					} else
					{
						e.frame = 0;
					}
					if (e.y > World.bottom)
					{
						Game.effects.remove(e);
						break;
					}
					e.x += e.vx;
					e.y += e.vy;
					// Gravity adds 1 per step, but fall speed is capped at 2.
					if (e.vy < 2)
						e.vy++;
					break;

				case 4:
				case 5:
				case 18:
					// Every puff moves by the same velocity. If any puff rises above minY, the
					// effect is removed and the labeled break skips the shading step.
					for (int s = 0; s < e.puffCount; s++)
					{
						e.xs[s] += e.vx;
						e.ys[s] += e.vy;
						if (e.ys[s] < e.minY)
						{
							Game.effects.remove(e);
							break particleSwitch;
						}
					}
					// The shade grows 5 per step up to 255, which the draw step uses as the grey
					// level.
					e.shade+=5;
					if(e.shade>255)e.shade=255;
					break;

				case 9:
				case 10:
					if (e.y > World.bottom)
					{
						Game.effects.remove(e);
						break;
					}
					e.x += e.vx;
					e.y += e.vy;
					// Gravity here has no speed cap.
					e.vy++;
					e.updateAngle();
					break;

				case 2:
				case 3:
					if (e.type== 3)
					{
						e.nextFrame();
						if (e.frame > 3)
							e.frame = 0;
					}
					if (e.y > World.bottom)
					{
						Game.effects.remove(e);
						break;
					}
					e.x += e.vx;
					e.y += e.vy;
					e.vy++;
					e.updateAngle();
					// trailTimer counts to 3, so a type 1 effect is spawned every third update.
					// That spawn goes through addEffect and its cap of 30.
					if (e.hasTrail)
					{
						e.trailTimer++;
						if (e.trailTimer > 2)
						{
							Game.effects.addEffect(e.x, e.y, (byte)1);
							e.trailTimer = 0;
						}
					}
					break;

				case 20:
					if (e.y > World.bottom)
					{
						Game.effects.remove(e);
						break;
					}
					e.x += e.vx;
					e.y += e.vy;
					e.vy++;
					break;

				case 22:
					// Wraps the frame before nextFrame. The effect lives 50 updates.
					if (e.frame == 3)
						e.frame = 0;
					e.lifeTimer++;
					if (e.lifeTimer == 50)
					{
						e.lifeTimer = 0;
						Game.effects.remove(e);
					}
					e.nextFrame();
					break;

				case 15:
					if (e.frame == 3)
						Game.effects.remove(e);
					else
						e.nextFrame();
					break;


			}
		}

	}

	public final void draw(Graphics g)
	{
		for (int i = 0; i < effects.size(); i++)
		{
			Particle e= (Particle)effects.elementAt(i);
			switch (e.type)
			{
				case 0:
				case 1:
				case 19:
				case 7:
				case 21:
				case 13:
				case 15:
				{
					e.sprite.drawRotated(e.frame, e.x, e.y, 0, Graphics.HCENTER | Graphics.VCENTER, g);
					break;
				}
				case 2:
				{
					g.drawImage(Particle.projectileImage, e.x, e.y, Graphics.HCENTER | Graphics.VCENTER);
					break;
				}
				case 3:
				{
					e.sprite.drawRotated(e.frame, e.x, e.y, 0, Graphics.HCENTER | Graphics.VCENTER, g);
					break;
				}
				case 16:
					if (e.active)
					{
						for (int s = 0; s < e.beamWidth; s++)
						{
							if (s < e.beamWidth / 2 + e.beamWidth / 4 && s > e.beamWidth / 2 - e.beamWidth / 4)
								g.setColor(16777215);
							else
							{
								if (e.colorKind == 1)
									g.setColor(0xaf552);
								if (e.colorKind == 0)
									g.setColor(0xff4646);
							}
							g.drawLine(e.startX - e.beamWidth / 2 + s, e.startY, e.x - e.beamWidth / 2 + s, e.y);
						}

						// The beam narrows by one line per draw, so its life is counted in frames
						// drawn. It is removed at width 0.
						e.beamWidth--;
						if (e.beamWidth == 0)
						{
							e.active = false;
							Game.effects.remove(e);
						}
					}
					break;

				case 4:
				case 5:
				{
					for (int s = 0; s < e.puffCount; s++){
							// Each puff gets a random grey between shade-20 and shade, which makes
							// it flicker.
							int c=MathUtil.randomRange(e.shade-20,e.shade);
							g.setColor(c,c,c);
							g.fillArc(e.xs[s], e.ys[s], e.sizes[s], e.sizes[s], 0, 360);
					}
					break;
				}
				case 6:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 14:
				{
					e.sprite.drawRotated(e.frame, e.x, e.y, 0, Graphics.HCENTER | Graphics.VCENTER, g);
					break;
				}
				case 17:
					e.sprite.drawRotated(e.frame, e.x, e.y, 0, Graphics.HCENTER | Graphics.VCENTER, g);
					break;


				case 18:
					for (int s = 0; s < e.puffCount; s++){
							int c=MathUtil.randomRange(190,200);
							g.setColor(c,c,c);
							g.fillArc(e.xs[s], e.ys[s], e.sizes[s], e.sizes[s], 0, 360);
					}
					break;

				case 20:
					g.drawImage(Particle.debrisImage, e.x, e.y, Graphics.HCENTER | Graphics.VCENTER);
					break;

				case 22:

					// Anchored at its bottom centre, where the other sprites are centred.
					e.sprite.drawRotated(e.frame, e.x, e.y, 0, Graphics.HCENTER | Graphics.BOTTOM, g);
					break;
			}
		}

	}

	/**
	 * Removes the first element that equals obj. Nothing happens if obj is absent.
	 */
	public final void remove(Object obj)
	{
		effects.removeElement(obj);
	}


}
