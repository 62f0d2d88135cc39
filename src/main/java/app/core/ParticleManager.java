/*
 * Holds every live particle in one Vector, caps how many may be added depending on Game.difficulty
 * and particle type, advances each one per update by type-specific rules, and draws each by type.
 * Removal happens in place inside both the update and draw loops, which step the index back so the
 * following element is not skipped. Emitting particles add their trail particles back into this
 * same manager through Game.particleManager.
 */
package app.core;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class ParticleManager {
	private Vector particles = new Vector();
	
	/**
	 * Types 7, 13, 19 and 21 are capped by a difficulty-dependent limit (300, or 20 at difficulty
	 * 1, or 0 at difficulty 2, which admits none), and every other type by a fixed 30. The cap is
	 * compared with the total count of all particles, not a count per type.
	 */
	public final void addParticle(int x, int y, byte type) {
		int limit = 300;
		if (Game.difficulty == 1) {
			limit = 20;
		}
		if (Game.difficulty == 2) {
			limit = 0;
		}
			
		if (particles.size() < ((type == 7 || type == 13 || type == 19 || type == 21) ? limit : 30)) {	
			// Type 4 is added only when MathUtil.random(2) returns 0, even when under the cap.
			if (type == 4) {
				if (MathUtil.random(2) == 0) {
					particles.addElement(new Particle(x, y, type));
				}
			}
			else {
				particles.addElement(new Particle(x, y, type));
			}
		}
				
	}
	
	/**
	 * Adds with no cap, whatever the count or difficulty.
	 */
	public final void addVelocityParticle(int x, int y, int vx, int vy, int type) {
		particles.addElement(new Particle(x, y, vx, vy, type));
	}
	
	/**
	 * Type 10 is never capped; any other type is added only while the total count is below 100, or
	 * 20 at difficulty 1, or 10 at difficulty 2. The two capped branches apply the same test.
	 */
	public final void addLimitedParticle(int x, int y, int vx, int vy, byte type) {
		int limit = 100;
		if (Game.difficulty == 1) {
			limit = 20;
		}
		else if (Game.difficulty == 2) {
			limit = 10;
		}
		
		if (type == 10) {
			particles.addElement(new Particle(x, y, vx, vy, type));
		}
		else if (type == 6 || type == 8 || type == 9 || type == 12) {
			if (particles.size() < limit) {
				particles.addElement(new Particle(x, y, vx, vy, type));
			}
		}
		else if (particles.size() < limit) {
			particles.addElement(new Particle(x, y, vx, vy, type));
		}
	}
	
	public final void updateParticles() {
		// The label lets the sub-point loop of types 4, 5 and 18 jump straight to the next
		// particle after a removal.
		nextParticle:
		for (int i = 0; i < particles.size(); i++) {
			Particle p = (Particle)particles.elementAt(i);
			
			switch (p.type) {
				case 0:
				case 15:
				case 1:
					// Frame-animated bursts: removed once the frame reaches 3, otherwise advanced
					// one frame per update.
					if (p.frame == 3) {
						Game.particleManager.removeParticle(p);
						i--;
						continue;
					}
					p.nextFrame();
					break;
					
				case 13:
				case 7:
					if (p.frame == 3) {
						Game.particleManager.removeParticle(p);
						i--;
						continue;
					}
					p.nextFrame();
					break;
					
				case 3:
				case 2:
					// Type 3 cycles frames 0 to 3; both types fall under gravity, dy growing by
					// one per update, and are dropped once y passes GameTimer.limit.
					if (p.type ==  3) {
						p.nextFrame();
						if (p.frame > 3) {
							p.frame = 0;
						}
					}
					if (p.y > GameTimer.limit) {
						Game.particleManager.removeParticle(p);
						i--;
						continue;
					}
						
					p.x += p.dx;
					p.y += p.dy;
					p.dy++;
					
					p.update();
					
					// Emitting particles leave a type 1 particle every third update: counter goes
					// 1, 2, 3, then resets on exceeding 2.
					if (p.emitting) {
						p.counter++;
						if (p.counter > 2) {
							Game.particleManager.addParticle(p.x, p.y, (byte) 1);
							p.counter = 0;
						}
					}
					break;
					
				case 11:
					if (p.frame == 3) {
						Game.particleManager.removeParticle(p);
						i--;
						continue;
					}
					p.nextFrame();
					break;
					
				case 4:
				case 5:
				case 18:
					// Every sub-point moves by the shared velocity; the whole particle is removed
					// as soon as any sub-point's y goes below floor.
					for (int j = 0; j < p.count; j++) {
						p.xs[j] += p.dx;
						p.ys[j] += p.dy;
						if (p.ys[j] < p.floor) {
							Game.particleManager.removeParticle(p);
							i--;
							continue nextParticle;
						}
					}
					
					// Brightness climbs by 5 per update, clamped at 255; drawing uses it as the
					// top of a random gray range.
					p.brightness += 5;
					if (p.brightness > 255) {
						p.brightness = 255;
					}
					break;
					
				case 6:
				case 8:
				case 12:
				case 14:					
					p.nextFrame();
					// While moving down, dx follows Game.speed / 20 and frames loop 0 to 3;
					// otherwise the frame stays 0. dy then grows by one per update but not beyond
					// 2.
					if (p.dy > 0) {
						p.dx = Game.speed / 20;
						if (p.frame > 3) {
							p.frame = 0;
						}
					}
					else {
						p.frame = 0;
					}
					if (p.y > GameTimer.limit) {
						Game.particleManager.removeParticle(p);
						i--;
						continue;
					}
						
					p.x += p.dx;
					p.y += p.dy;
					
					if (p.dy < 2) {
						p.dy++;
					 }
					break;
					
				case 9:
				case 10:
					if (p.y > GameTimer.limit) {
						Game.particleManager.removeParticle(p);
						i--;
						continue;
					}
					
					p.x += p.dx;
					p.y += p.dy;
					p.dy++;
					
					p.update();
					break;
					
				// tick runs 0 to 9, giving frame 0 for ticks under 5 and frame 1 otherwise, a
				// 10-update blink.
				case 17:
					p.tick++;
					if (p.tick == 10) {
						p.tick = 0;
					}
					
					if (p.tick < 5) {
						p.frame = 0;
					}
					else {
						p.frame = 1;
					}
					
					// steer toward the origin, turning at most 15 degrees per step
					int ptdX = 0 - p.x;
					int ptdY = 0 - p.y;
					
					// Removed once within 16 units of the origin on both axes.
					if (Math.abs(ptdX) < 16 && Math.abs(ptdY) < 16) {
						Game.particleManager.removeParticle(p);
						i--;
						continue;
					}
					int targetAngle = MathUtil.angle(ptdX, ptdY);
						
					// Turning happens only when the target is within 90 degrees of the heading, or
					// when farther than 64 units (4096 squared). Example: heading 350, target 10
					// gives a difference of -340, below -180, so the heading increases by 15 and
					// is wrapped by MathUtil.normalize.
					if (Math.abs(targetAngle - p.angle) < 90 || (ptdX * ptdX + ptdY * ptdY) > 4096) {
						if (Math.abs(targetAngle - p.angle) < 15) {
							p.angle = targetAngle;
						} 
						else if ((targetAngle - p.angle >= 0 && targetAngle - p.angle < 180) || (targetAngle - p.angle < -180)) {
							p.angle = MathUtil.normalize(p.angle + 15);
						}
						else  {
							p.angle = MathUtil.normalize(p.angle - 15);
						}
					}
					
					// Speed grows by 1024 per update until it reaches 8192; each velocity
					// component is speed times MathUtil's cos or sin, shifted right by 10, and the
					// position then moves by (offset to origin plus velocity) shifted right by 10.
					if (p.speed < 8192) {
						p.speed += 1024;
					}
					p.dx = (p.speed * MathUtil.cos(p.angle)) >> 10;
					p.dy = (p.speed * MathUtil.sin(p.angle)) >> 10;
					
					ptdX += p.dx;
					p.x += ptdX >> 10;
					
					ptdY += p.dy;
					p.y += ptdY >> 10;
					break;
					
				// Until done, frames advance on even Engine.tick values and wrap above 4 for 10
				// updates; afterwards they advance on even ticks until frame 7 removes the
				// particle.
				case 19:
					if (!p.done) {
						p.blink++;
						if (p.blink == 10) {
							p.blink = 0;
							p.done = true;
						}
						
						if (p.frame > 4) {
							p.frame = 0;
						}
						
						if (Engine.tick % 2 == 0) {
							p.frame++;
						}
					}
					else if (Engine.tick % 2 == 0) {
						if (p.frame == 7) {
							Game.particleManager.removeParticle(p);
							i--;
							continue;
						}
						p.frame++;
					}
					break;
				case 20:
					if (p.y > GameTimer.limit) {
						Game.particleManager.removeParticle(p);
						i--;
						continue;
					}
						
					p.x += p.dx;
					p.y += p.dy;
					p.dy++;
					break;
					
				// Removed on reaching frame 7, otherwise advanced one frame per update.
				case 21:
					if (p.frame == 7) {
						Game.particleManager.removeParticle(p);
						i--;
						continue;
					}
					p.frame++;
					break;
					
				// Type 22 loops frames 0 to 2 and is removed from the list on its 50th update.
				case 22:
					if (p.frame == 3) {
						p.frame = 0;
					}
					p.timer++;
					if (p.timer == 50) {
						p.timer = 0;
						Game.particleManager.removeParticle(p);
						i--;
					}
					p.nextFrame();
					break;
			}
		}
	}
	
	public final void drawParticles(Graphics g) {
		for (int i = 0; i < particles.size(); i++) {
			Particle p = (Particle) particles.elementAt(i);
			
			switch (p.type) {
				case 9:
				case 11:
				case 12:
				case 6:
				case 8:
				case 10:
				case 14:
				case 3:
				case 0:
				case 7:
				case 13:
				case 15:
				case 21:
				case 17:
				case 1:
				case 19:
					// All these types draw their current sprite frame centered on the particle
					// position.
					p.sprites.drawRotated(p.frame, p.x, p.y, Sprite.TRANS_NONE, Graphics.VCENTER|Graphics.HCENTER, g);
					break;
					
				case 22:
					// Anchored at bottom center instead, so the sprite rests on the point.
					p.sprites.drawRotated(p.frame, p.x, p.y, Sprite.TRANS_NONE, Graphics.BOTTOM|Graphics.HCENTER, g);
					break;
					
				case 20:
					g.drawImage(Particle.dropImage, p.x, p.y, Graphics.VCENTER|Graphics.HCENTER);
					break;
					
				 case 4:
				 case 5:
					for (int j = 0; j < p.count; j++) {
						// Each sub-point is a filled circle in a random gray between brightness -
						// 20 and brightness.
						int c = MathUtil.random(p.brightness - 20, p.brightness);
						g.setColor(c, c, c);
						g.fillArc(p.xs[j], p.ys[j], p.sizes[j], p.sizes[j], 0, 360);
					}
					break;
					
				 case 18:
					for (int j = 0; j < p.count; j++) {
						int c = MathUtil.random(190, 200);
						g.setColor(c, c, c);
						g.fillArc(p.xs[j], p.ys[j], p.sizes[j], p.sizes[j], 0, 360);
					}
					break;
					
				 case 16:
				 	// Draws one line per unit of length from start to current point, the middle
				 	// half white and the rest colored by colorIndex; length shrinks by one per
				 	// draw, and at zero the particle is removed here. Example: length 8 makes
				 	// lines j = 3, 4 and 5 white.
				 	if (p.visible) {
	 					for (int j = 0; j < p.length; j++) {
	 						if (j < p.length / 2 + p.length / 4 && j > p.length / 2 - p.length / 4) {
	 							g.setColor(0xffffff);
	 						}
	 						else {
		 						if (p.colorIndex == 1) {
		 							g.setColor(0x0AF552);
		 						}
		 						if (p.colorIndex == 0) {
		 							g.setColor(0xFF4646);
		 						}
	 						}
	 						
							g.drawLine(p.startX - p.length / 2 + j, p.startY, p.x - p.length / 2 + j, p.y);
	 					}
	 					p.length--;
						if (p.length == 0) {
							p.visible = false;
							Game.particleManager.removeParticle(p);
							i--;
							continue;
						}
	 				}
					break;
					
				case 2:
					g.drawImage(Particle.sparkImage, p.x, p.y, Graphics.VCENTER|Graphics.HCENTER);
					break;
			}
		}
	}

	public final void removeParticle(Object p) {
		particles.removeElement(p);
	}
}
