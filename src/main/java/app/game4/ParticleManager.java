/*
 * Keeps one Vector of Particle objects and drives them through an update pass and a draw pass,
 * both dispatching on each particle's kind. The add methods cap the list size according to
 * Game.difficulty, so lower settings spawn fewer effects. updateParticles moves, animates and
 * retires particles. drawParticles renders each kind with a sprite frame, a shared image, clusters
 * of grey circles or a sweep of lines. Removals from both passes go through
 * Game.particles.removeParticle.
 */
package app.game4;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ParticleManager
{
	private Vector particles = new Vector();
	
	public final void addParticle(int x, int y, byte kind)
	{
		// This cap applies only to kinds 7, 13, 19 and 21: 20 at difficulty 1, 0 at difficulty 2
		// (so those kinds never spawn), 300 otherwise.
		int max = (Game.difficulty == 1) ? 20 : 300;
		if (Game.difficulty == 2)
			max = 0;
			
		// Every other kind uses a fixed cap of 30 whatever the difficulty. The cap is compared
		// with the whole list, not a per-kind count; for example, at difficulty 1 a kind 7 is
		// added only while fewer than 20 particles of any kind exist.
		if (particles.size() < ((kind != 7) && (kind != 13) && (kind != 19) && (kind != 21) ? 30 : max))
		{
			// Kind 4 is added only when MathUtil.random(2) returns 0, which thins those particles
			// out.
			if (kind == 4)
			{
				if (MathUtil.random(2) == 0)
					particles.addElement(new Particle(x, y, kind));
			}
			else
				particles.addElement(new Particle(x, y, kind));
		}			
	}

	/**
	 * Adds with no cap at all, whatever the difficulty or list size.
	 */
	public final void addVelocityParticle(int x, int y, int vx, int vy, int kind)
	{
		particles.addElement(new Particle(x, y, vx, vy, kind));
	}

	public final void addLimitedParticle(int x, int y, int vx, int vy, byte kind)
	{
		// This cap is on the total list size: 100 by default, 20 at difficulty 1 and 10 at
		// difficulty 2.
		int limit = 100;
		if (Game.difficulty == 1)
			limit = 20;
		else if (Game.difficulty == 2)
			limit = 10;

		// Kind 10 bypasses the cap entirely.
		if (kind == 10)
		{
			particles.addElement(new Particle(x, y, vx, vy, kind));
			return;
		}

		if ((kind == 6) || (kind == 8) || (kind == 9) || (kind == 12))
		{
			if (particles.size() < limit)
				particles.addElement(new Particle(x, y, vx, vy, kind));
		}
		else
		{
			if (particles.size() < limit)
				particles.addElement(new Particle(x, y, vx, vy, kind));
		}
	}

	public final void updateParticles()
	{
		// Runs once per frame. Each case either advances a particle or removes it once its frame,
		// counter or position shows it is finished.
		for (int i = 0; i < particles.size(); i ++)
		{
			Particle particle = (Particle)particles.elementAt(i);

			particleSwitch:
			switch (particle.kind)
			{
				case 0:
				{
					// Kinds 0, 1, 7, 11, 13 and 15 animate until frame reaches 3, then are
					// removed.
					if (particle.frame == 3)
						Game.particles.removeParticle(particle);
					else
						particle.animate();
					break;
				}

				case 1:
				{
					if (particle.frame == 3)
						Game.particles.removeParticle(particle);
					else
						particle.animate();
					break;
				}

				case 7:
				case 11:
				case 13:
				{
					if (particle.frame == 3)
						Game.particles.removeParticle(particle);
					else
						particle.animate();
					break;
				}

				case 2:
				case 3:
				{
					// Only kind 3 animates, looping frames 0 to 3; kind 2 is drawn from a single
					// shared image.
					if (particle.kind == 3)
					{
						particle.animate();
						if (particle.frame > 3)
							particle.frame = 0;
					}

					// Falling debris is removed below GameTimer.limitY. Otherwise it moves by its
					// velocity, and gravity adds 1 to vy each frame.
					if (particle.y > GameTimer.limitY)
						Game.particles.removeParticle(particle);
					else
					{
						particle.x += particle.vx;
						particle.y += particle.vy;
						particle.vy ++;
						particle.step();
						// Every third landed frame spawns a kind 1 puff at the particle's position
						// and restarts the count.
						if (particle.landed)
						{
							particle.hits ++;
							if (particle.hits > 2)
							{
								Game.particles.addParticle(particle.x, particle.y, (byte)1);
								particle.hits = 0;
							}
						}
					}
					break;
				}

				case 4:
				case 5:
				case 18:
				{
					// Kinds 4, 5 and 18 are clusters of circles at xs/ys that shift together. The
					// particle is removed as soon as any circle's y goes above floor. The labelled
					// break then skips the fade step.
					for (int j = 0; j < particle.count; j ++)
					{
						particle.xs[j] += particle.vx;
						particle.ys[j] += particle.vy;
						if (particle.ys[j] < particle.floor)
						{
							Game.particles.removeParticle(particle);
							break particleSwitch;
						}
					}
					// alpha is the grey level that drawParticles uses for kinds 4 and 5; it rises
					// 5 per frame and is clamped at 255.
					particle.alpha += 5;
					if (particle.alpha > 255)
						particle.alpha = 255;
					break;
				}

				case 12:
				case 14:
				case 6:
				case 8:
				{
					particle.animate();
					// While falling (vy > 0), these drift sideways at Game.speed / 20 and cycle
					// frames 0 to 3; while rising they hold frame 0.
					if (particle.vy > 0)
					{
						particle.vx = Game.speed / 20;
						if (particle.frame > 3)
							particle.frame = 0;
					}
					else
						particle.frame = 0;

					if (particle.y > GameTimer.limitY)
						Game.particles.removeParticle(particle);
					else
					{
						particle.x += particle.vx;
						particle.y += particle.vy;
						// vy grows only while below 2, so the fall speed tops out at 2 pixels per
						// frame.
						if (particle.vy < 2)
							particle.vy ++;
					}
					break;
				}

				case 9:
				case 10:
				{
					// Kinds 9 and 10 fall like kinds 2 and 3 but without bounce counting or
					// animation.
					if (particle.y > GameTimer.limitY)
						Game.particles.removeParticle(particle);
					else
					{
						particle.x += particle.vx;
						particle.y += particle.vy;
						particle.vy ++;
						particle.step();
					}
					break;
				}

				case 15:
				{
					if (particle.frame == 3)
						Game.particles.removeParticle(particle);
					else
						particle.animate();
					break;
				}

				case 17:
				{
					// timer cycles 0 to 9, showing frame 0 for values 0 to 4 and frame 1 for
					// values 5 to 9.
					particle.timer ++;
					if (particle.timer == 10)
						particle.timer = 0;

					if (particle.timer < 5)
						particle.frame = 0;
					else
						particle.frame = 1;

					// The target is the origin: dx and dy point from the particle to (0,0). The
					// particle is removed once it is within 16 pixels on both axes.
					int dx = 0 - particle.x;
					int dy = 0 - particle.y;

					int dist = 16;

					if ((Math.abs(dx) < dist) && (Math.abs(dy) < dist))
					{
						Game.particles.removeParticle(particle);
						break;
					}

					int angle = MathUtil.angle(dx, dy);

					// steer only when roughly facing the target or still far from it
					if ((Math.abs(angle - particle.angle) < 90) || (((dx * dx) + (dy * dy)) > 4096))
					{
						// Snaps to the target angle when within 15 degrees; otherwise turns 15
						// degrees toward it.
						if (Math.abs(angle - particle.angle) < 15)
							particle.angle = angle;
						else
						{
							// The turn direction comes from the signed angle difference, wrapped
							// at 180. Example: heading 10 with target 350 gives a difference of
							// 340, which fails both tests, so the heading becomes normalize(-5)
							// and turns toward 350.
							if (((angle - particle.angle) >= 0) && ((angle - particle.angle) < 180) || ((angle - particle.angle) < -180))
								particle.angle = MathUtil.normalize(particle.angle + 15);
							else
								particle.angle = MathUtil.normalize(particle.angle - 15);
						}
					}

					// The last increment starts below 8192, so speed always stays below 9216.
					if (particle.speed < 8192)
						particle.speed += 1024;

					// vx and vy are speed times the cos and sin values, shifted right 10 bits. The
					// position step then adds them to the remaining offset and shifts right 10
					// bits again.
					particle.vx = (particle.speed * MathUtil.cos(particle.angle)) >> 10;
					particle.vy = (particle.speed * MathUtil.sin(particle.angle)) >> 10;

					particle.x += (dx + particle.vx) >> 10;
					particle.y += (dy + particle.vy) >> 10;
					break;
				}

				case 19:
				{
					// For 10 updates kind 19 cycles frames 0 to 5, stepping on even Ticker frames.
					// Once done, it steps on to frame 7 and is removed.
					if (!particle.done)
					{
						particle.blinks ++;
						if (particle.blinks == 10)
						{
							particle.blinks = 0;
							particle.done = true;
						}
						if (particle.frame > 4)
							particle.frame = 0;

						if (Ticker.frame % 2 == 0)
							particle.frame ++;
					}
					else
					{
						if (Ticker.frame % 2 == 0)
						{
							if (particle.frame == 7)
								Game.particles.removeParticle(particle);
							else
								particle.frame ++;
						}
					}
					break;
				}

				case 20:
				{
					if (particle.y > GameTimer.limitY)
						Game.particles.removeParticle(particle);
					else
					{
						particle.x += particle.vx;
						particle.y += particle.vy;
						particle.vy ++;
					}
					break;
				}

				case 21:
				{
					// Kind 21 advances one frame every update, ignoring Ticker.frame, and is
					// removed at frame 7.
					if (particle.frame == 7)
						Game.particles.removeParticle(particle);
					else
						particle.frame ++;

					break;
				}

				case 22:
				{
					// Kind 22 loops frames 0 to 3 and lives for 50 updates; animate still runs on
					// the update that removes it.
					if (particle.frame == 3)
						particle.frame = 0;
					particle.counter ++;
					if (particle.counter == 50)
					{
						particle.counter = 0;
						Game.particles.removeParticle(particle);
					}
					particle.animate();
					break;
				}
			}
		}
	}

	public final void drawParticles(Graphics g)
	{
		for (int i = 0; i < particles.size(); i ++)
		{
			Particle particle = (Particle)particles.elementAt(i);

			switch (particle.kind)
			{
				case 0:
				case 1:
				case 7:
				case 13:
				case 15:
				case 19:
				case 21:
				{
					particle.sprite.drawRotated(particle.frame, particle.x, particle.y, 0, Graphics.HCENTER | Graphics.VCENTER, g);
					break;
				}

				case 2:
				{
					g.drawImage(Particle.image, particle.x, particle.y, Graphics.HCENTER | Graphics.VCENTER);
					break;
				}

				case 3:
				{
					particle.sprite.drawRotated(particle.frame, particle.x, particle.y, 0, Graphics.HCENTER | Graphics.VCENTER, g);
					break;
				}

				case 4:
				case 5:
				{
					for (int j = 0; j < particle.count; j ++)
					{
						// The grey level is picked by MathUtil.randomRange between alpha - 20 and
						// alpha, so the cluster flickers and brightens as alpha rises.
						int col = MathUtil.randomRange(particle.alpha - 20, particle.alpha );
						g.setColor(col, col, col);
						// fillArc takes the top-left corner of the bounding box, so xs/ys are each
						// circle's top-left and radii[j] is used as its width and height.
						g.fillArc(particle.xs[j], particle.ys[j], particle.radii[j], particle.radii[j], 0, 360);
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
					particle.sprite.drawRotated(particle.frame, particle.x, particle.y, 0, Graphics.HCENTER | Graphics.VCENTER, g);
					break;
				}

				case 17:
				{
					particle.sprite.drawRotated(particle.frame, particle.x, particle.y, 0, Graphics.HCENTER | Graphics.VCENTER, g);
					break;
				}

				case 18:
				{
					for (int j = 0; j < particle.count; j ++)
					{
						// Kind 18 ignores alpha and flickers in a fixed light grey range of 190 to
						// 200.
						int col = MathUtil.randomRange(190, 200);
						g.setColor(col, col, col);
						g.fillArc(particle.xs[j], particle.ys[j], particle.radii[j], particle.radii[j], 0, 360); 
					}
					break;
				}

				case 16:
				{
					// Kind 16 is advanced here rather than in updateParticles. Each draw shrinks
					// length by one and removes the particle at zero, so its lifetime counts draw
					// calls.
					if (particle.active)
					{
						for (int j = 0; j < particle.length; j ++)
						{
							// The middle columns are white and the outer ones take the variant
							// colour. Example: length 8 gives white for j = 3, 4 and 5 (j > 2 and
							// j < 6).
							if ((j < (particle.length / 2) + (particle.length / 4)) && (j > (particle.length / 2) - (particle.length / 4)))
								g.setColor(0xffffff);
							else
							{
								if (particle.variant == 1)
									g.setColor(0x0af552);
								if (particle.variant == 0)
									g.setColor(0xff4646);
							}

							// Column j is a line from (startX, startY) to (x, y), with both ends
							// shifted by j - length/2, so the lines form a band length pixels
							// wide.
							g.drawLine(particle.startX - (particle.length / 2) + j, particle.startY, particle.x - (particle.length / 2) + j, particle.y);
						}
						particle.length --;

						if (particle.length == 0)
						{
							particle.active = false;
							Game.particles.removeParticle(particle);
						}
					}
					break;
				}

				case 22:
				{
					// Kind 22 is anchored at its bottom centre rather than its middle.
					particle.sprite.drawRotated(particle.frame, particle.x, particle.y, 0, Graphics.BOTTOM | Graphics.HCENTER, g);
					break;
				}

				case 20:
				{
					g.drawImage(Particle.altImage, particle.x, particle.y, Graphics.HCENTER | Graphics.VCENTER);
					break;
				}
			}
		}
	}

	public final void removeParticle(Object particle)
	{
		// Vector.removeElement drops the first equal element and shifts later elements down one
		// index.
		this.particles.removeElement(particle);
	}
}
