/*
 * Keeps particles in one Vector and creates them under caps that tighten with
 * GameSettings.difficulty. updateParticles switches on each particle's type to step its animation,
 * gravity, bouncing or homing, and removes it when that type's end condition is met. drawParticles
 * then draws each one as a sprite frame, a shared image, grey circles or coloured lines. Removal
 * goes through GameSettings.particleManager rather than this, and both loops step the index back
 * after a removal so the next particle is not skipped.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class ParticleManager {

    /**
     * Holds Particle objects; list position is the order in which they are updated and drawn.
     */
    private Vector particles = new Vector();

    /**
     * Types 7, 13, 19 and 21 use a difficulty limit of 300 by default, 20 at difficulty 1 and 0 at
     * difficulty 2, so at difficulty 2 they are never added; every other type stops at 30. The cap
     * counts the whole list, not one type, e.g. with 30 particles alive a type-1 particle is
     * dropped even if none of the 30 are type 1.
     */
    public final void addParticle(int x, int y, byte type) {
        int max = 300;
        if (GameSettings.difficulty == 1) {
            max = 20;
        }
        if (GameSettings.difficulty == 2) {
            max = 0;
        }
        // Particle Max
        int maxParticles = 30;
        if ((type == 7) || (type == 13) || (type == 19) || (type == 21)) {
            maxParticles = max;
        }
        if (particles.size() < maxParticles) {
            // Type 4 is added only when MathUtil.random(2) returns 0, thinning it further below
            // the cap.
            if (type == 4) {
                if (MathUtil.random(0x02) == 0) {
                    particles.addElement(new Particle(x, y, type));
                }
            } else {
                particles.addElement(new Particle(x, y, type));
            }
        }
    }

    /**
     * Adds with no cap, whatever the list size, through the constructor that takes a size instead
     * of a type.
     */
    public final void addVelocityParticle(int x, int y, int vx, int vy, int size) {
        particles.addElement(new Particle(x, y, vx, vy, size));
    }

    /**
     * Type 10 is always added; any other type only while the list holds fewer than 100 particles,
     * 20 at difficulty 1 or 10 at difficulty 2. Both branches below apply the same test.
     */
    public final void addLimitedParticle(int x, int y, int vx, int vy, byte type) {
        // Particle Max
        int max = 100;
        if (GameSettings.difficulty == 1) {
            max = 20;
        } else if (GameSettings.difficulty == 2) {
            max = 10;
        }
        if (type == 10) {
            particles.addElement(new Particle(x, y, vx, vy, type));
            return;
        }
        if ((type == 6) || (type == 8)
                || (type == 9) || (type == 12)) {
            if (particles.size() < max) {
                particles.addElement(new Particle(x, y, vx, vy, type));
            }
        } else {
            if (particles.size() < max) {
                particles.addElement(new Particle(x, y, vx, vy, type));
            }
        }
    }

    /**
     * Runs once per update; each case edits its particle in place, and a removal shrinks the list,
     * which the check after the switch offsets.
     */
    public final void updateParticles() {
        Particle particle;
        particleLoop:
        for (int i = 0x00; i < particles.size(); i++) {
            particle = (Particle) particles.elementAt(i);
            switch (particle.type) {
                // Types 0, 7, 11 and 13 run through animate() until frame reads 3 and are removed
                // on the update that finds it; types 1 and 15 below end the same way.
                case 0:
                case 7:
                case 11:
                case 13: {
                    // Remove After 1 Animation
                    if (particle.frame == 3) {
                        GameSettings.particleManager.removeParticle(particle);
                    } else {
                        particle.animate();
                    }
                    break;
                }

                case 1: {
                    // Remove After 1 Animation
                    if (particle.frame == 3) {
                        GameSettings.particleManager.removeParticle(particle);
                    } else {
                        particle.animate();
                    }
                    break;
                }

                case 2:
                case 3: {
                    // Type 3 also cycles frames, wrapping anything above 3 back to 0; type 2 only
                    // moves.
                    if (particle.type == 3) {
                        particle.animate();
                        // Just keep going
                        if (particle.frame > 3) {
                            particle.frame = 0;
                        }
                    }
                    if (particle.y > Screen.bottom) {
                        GameSettings.particleManager.removeParticle(particle);
                    } else {
                        // Plain gravity: vy grows by one each update, so a particle thrown with vy
                        // -4 rises 4, 3, 2, 1 pixels, pauses, then falls faster each update.
                        particle.x += particle.vx;
                        particle.y += particle.vy;
                        particle.vy++;
                        particle.checkBounce();
                        // Every third update on which checkBounce leaves bouncing set spawns a
                        // type-1 particle here through addParticle, which still drops it once the
                        // list holds 30.
                        if (particle.bouncing) {
                            particle.bounces++;
                            if (particle.bounces > 0x02) {
                                GameSettings.particleManager.addParticle(particle.x, particle.y, (byte) 1);
                                particle.bounces = 0x00;
                            }
                        }
                    }
                    break;
                }

                case 4:
                case 5:
                case 18: {
                    // Moves every point by the shared velocity; the particle is removed as soon as
                    // any point's y is below floorY, and continue skips the check after the switch
                    // so the index is stepped back only once.
                    for (int j = 0x00; j < particle.count; j++) {
                        particle.xs[j] += particle.vx;
                        particle.ys[j] += particle.vy;
                        if (particle.ys[j] < particle.floorY) {
                            GameSettings.particleManager.removeParticle(particle);
                            i--;
                            continue particleLoop;
                        }
                    }
                    // Brightness climbs 5 per update and stops at 255; drawParticles uses it as
                    // the top of each point's grey range.
                    particle.brightness += 5;
                    if (particle.brightness > 0xff) {
                        particle.brightness = 0xff;
                    }
                    break;
                }

				case 6:
				case 8:
				case 12:
				case 14: {
					//Animate
					particle.animate();
					// While falling (vy > 0) the particle drifts sideways at scrollSpeed/20 and
					// loops frames 0 to 3; while rising it holds frame 0.
					if(particle.vy > 0)
                    {
                        particle.vx = GameSettings.scrollSpeed/20;
						//Just keep going
						if(particle.frame>3)
							particle.frame = 0;
					}
                    else
                    {
                        particle.frame = 0;
                    }
					if(particle.y > Screen.bottom) {
						GameSettings.particleManager.removeParticle(particle);
					} else {
						particle.x += particle.vx;
						particle.y += particle.vy;
						// vy grows only while below 2, so falling speed tops out at 2 pixels per
						// update, e.g. vy -1 becomes 0, 1, 2 and then stays.
						if(particle.vy < 2)
                        {
                            particle.vy++;
                        }
					}
					break;
				}

				case 9:
				case 10:{
					// Types 9 and 10 fall and bounce like type 2 but never animate or spawn extra
					// particles.
					if(particle.y > Screen.bottom) {
						GameSettings.particleManager.removeParticle(particle);
					} else {
						particle.x += particle.vx;
						particle.y += particle.vy;
						particle.vy++;
						particle.checkBounce();
					}
					break;
				}

				case 15:{
					if(particle.frame == 3) {
						GameSettings.particleManager.removeParticle(particle);
					} else {
						particle.animate();
					}
					break;
				}

				case 20:{
					// Type 20 falls under gravity without checkBounce.
					if(particle.y > Screen.bottom) {
						GameSettings.particleManager.removeParticle(particle);
					} else {
						particle.x += particle.vx;
						particle.y += particle.vy;
						particle.vy++;
					}
					break;
				}

				// Steps frame directly rather than through animate(), one per update, and removes
				// the particle on the update that finds frame 7.
				case 21:{
					//Remove After 1 Animation
					if(particle.frame == 7) {
						GameSettings.particleManager.removeParticle(particle);
					} else {
						particle.frame++;
					}
					break;
				}

				case 22:{
					// Loops frames by resetting at 3 and is removed when timer reaches 50;
					// animate() still runs on the update that removes it.
					if(particle.frame == 3) {
						particle.frame = 0;
					}
					particle.timer++;
					if(particle.timer == 50) {
						particle.timer = 0;
						GameSettings.particleManager.removeParticle(particle);
					}
					particle.animate();
					break;
				}

				case 19:{
					// First phase: frame advances on even game frames and wraps above 4 for 10
					// updates counted by blinkTimer; then done is set and the second phase
					// advances frame on even game frames up to 7 and removes the particle there.
					if(!particle.done)
                    {
						particle.blinkTimer++;
						if(particle.blinkTimer == 10) {
							particle.blinkTimer = 0;
							particle.done = true;
						}
						if(particle.frame>4)
							particle.frame = 0;
						if(GameSettings.game.frame % 2 == 0) {
							particle.frame++;
						}
					} else {
						//Remove After 1 Animation
						if(GameSettings.game.frame % 2 == 0) {
							if(particle.frame == 7) {
								GameSettings.particleManager.removeParticle(particle);
							} else {
								particle.frame++;
							}
						}
					}
					break;
				}

				case 17:{
					// tick cycles 0 to 9, giving frame 0 for five updates and frame 1 for the next
					// five.
					particle.tick++;
					if(particle.tick == 10) {
						particle.tick = 0;
					}
					if(particle.tick < 5)
                    {
                        particle.frame = 0;
                    }
                    else
                    {
                        particle.frame = 1;
                    }
					//Very rudimentary homing technique
					int xDif = 0 - particle.x;
					int yDif = 0 - particle.y;
					// The target is the origin; the particle is removed once it is within 16 of it
					// on both axes.
					if((Math.abs(xDif) < 16) && (Math.abs(yDif) < 16)) {
						GameSettings.particleManager.removeParticle(particle);
					} else {
						int angle;
						angle = MathUtil.angle(xDif, yDif);
						// Heading turns toward the target only if it is within 90 degrees of it or
						// the target is farther than 64 (squared distance over 4096); otherwise it
						// keeps its heading.
						if((Math.abs(angle-particle.angle) < 90) || (((xDif*xDif)+(yDif*yDif)) > (64*64)))
                        {
                            // Within 15 degrees it snaps onto the target angle; otherwise it turns
                            // 15 degrees the short way, e.g. target 10 and heading 350 give a
                            // difference of -340, below -180, so it turns +15.
                            if(Math.abs(angle-particle.angle) < 0x0f) {
								particle.angle = angle;
							} else {
								if((angle-particle.angle>=0)
                                        && (angle-particle.angle<180)
                                        || (angle-particle.angle < -180))
                                {
                                    particle.angle = MathUtil.wrapAngle(particle.angle + 0x0f);
                                }
                                else
                                {
                                    particle.angle = MathUtil.wrapAngle(particle.angle - 0x0f);
                                }
							}
						}
						
						//Now apply movement
						if(particle.speed<(1024*8))
                        {
							// speed grows by 1024 per update until it is no longer below 8 * 1024.
							particle.speed+=1024;
						}
						
						// Velocities are speed times MathUtil's cos and sin of the heading,
						// shifted right 10 bits; the position step adds the offset to the target
						// before its own 10-bit shift.
						particle.vx = (particle.speed * MathUtil.cos(particle.angle)) >> 10;
						particle.vy = (particle.speed * MathUtil.sin(particle.angle)) >> 10;
						particle.x += (xDif+particle.vx)>>10;
						particle.y += (yDif+particle.vy)>>10;
					}
					break;
				}

            }
            // A removed particle leaves its slot to the next one, which this index must not pass.
            if (i < particles.size() && particles.elementAt(i) != particle) {
                i--;
            }
        }
    }

    /**
     * Runs once per frame; most types draw a sprite frame centred on x, y, while type 22 anchors
     * at bottom centre.
     */
    public final void drawParticles(Graphics g) {
        Particle particle;
        for (int i = 0x00; i < particles.size(); i++) {
            particle = (Particle) particles.elementAt(i);
            switch (particle.type) {
                case 0:
				case 1:
				case 7:
				case 13:
				case 15:
				case 19:
                case 21: {
                    particle.sprite.drawRotated(particle.frame, particle.x, particle.y, Sprite.TRANS_NONE, Graphics.VCENTER | Graphics.HCENTER, g);
                    break;
                }
				case 17: {
                    particle.sprite.drawRotated(particle.frame, particle.x, particle.y, Sprite.TRANS_NONE, Graphics.VCENTER | Graphics.HCENTER, g);
					break;
				}

                case 4:
                case 5: {
                    for (int j = 0; j < particle.count; j++) {
                        // Each point gets a grey picked per draw from MathUtil.randomRange between
                        // brightness - 20 and brightness, so the shade flickers as brightness
                        // rises.
                        int shadow = MathUtil.randomRange(particle.brightness - 20, particle.brightness);
                        g.setColor(shadow, shadow, shadow);
                        g.fillArc(particle.xs[j], particle.ys[j], particle.sizes[j], particle.sizes[j], 0, 360);
                    }
                    break;
                }

                // Type 18 ignores brightness and picks its grey from 190 to 200.
                case 18: {
                    for (int j = 0; j < particle.count; j++) {
                        int shadow = MathUtil.randomRange(190, 200);
                        g.setColor(shadow, shadow, shadow);
                        g.fillArc(particle.xs[j], particle.ys[j], particle.sizes[j], particle.sizes[j], 0, 360);
                    }
                    break;
                }

                case 2: {
                    // Types 2 and 20 draw the static Particle.image and Particle.altImage, shared
                    // by every particle of their type.
                    g.drawImage(Particle.image, particle.x, particle.y, Graphics.VCENTER | Graphics.HCENTER);
                    break;
                }
				case 20:{
					g.drawImage(Particle.altImage, particle.x, particle.y, Graphics.VCENTER | Graphics.HCENTER);
					break;
				}

                case 3:
				case 6:
                case 8:
                case 9:
                case 10:
			    case 11:
				case 12:
				case 14: {
					particle.sprite.drawRotated(particle.frame, particle.x, particle.y, Sprite.TRANS_NONE, Graphics.VCENTER | Graphics.HCENTER, g);
					break;
				}

                case 16: {
                    // Type 16 draws length lines from lineX, lineY to x, y, shifted one pixel per
                    // k; lines whose k lies strictly between length/2 - length/4 and length/2 +
                    // length/4 are white, the rest take the colour for colorIndex, e.g. length 8
                    // whitens k 3 to 5.
                    if (particle.flashing) {
                        for (int k = 0; k < particle.length; k++) {
                            if (k < (particle.length / 2) + ((particle.length / 4)) && k > (particle.length / 2) - ((particle.length / 4))) {
                                g.setColor(0xffffff);
                            } else {
                                if (particle.colorIndex == 0x01) {
                                    g.setColor(0x0af552);
                                }
                                if (particle.colorIndex == 0x00) {
                                    g.setColor(0xff4646);
                                }
                            }
                            g.drawLine(particle.lineX - particle.length / 2 + k, particle.lineY, particle.x - particle.length / 2 + k, particle.y);
                        }
                        // The beam narrows by one line per draw, so its lifetime is counted in
                        // draws, not updates; at 0 it is removed and i steps back so the next
                        // particle is still drawn.
                        particle.length--;
                        if (particle.length == 0) {
                            particle.flashing = false;
                            GameSettings.particleManager.removeParticle(particle);
                            i--;
                        }
                    }
                    break;
                }

                case 22: {
                    particle.sprite.drawRotated(particle.frame, particle.x, particle.y, Sprite.TRANS_NONE, Graphics.BOTTOM | Graphics.HCENTER, g);
                    break;
                }
            }
        }
    }

    /**
     * Vector.removeElement drops the first matching entry and does nothing if none matches.
     */
    public final void removeParticle(Object parttoRemove) {
        particles.removeElement(parttoRemove);
    }
}
