package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Owns every live particle. Update and draw walk the same Vector by type code, and particles
 * remove themselves through GameSettings.particleManager.
 */
public final class ParticleManager {

    private Vector particles = new Vector();

    public final void addParticle(int x, int y, byte type) {
        // Types 7, 13, 19 and 21 use a cap set by difficulty: 300 normally, 20 at difficulty 1,
        // and 0 at difficulty 2, so those types are never added there. All other types use a fixed
        // cap of 30.
        int max = 300;
        if (GameSettings.difficulty == 1) {
            max = 20;
        }
        if (GameSettings.difficulty == 2) {
            max = 0;
        }
        // Particle Max
        int l = 30;
        if ((type == 7) || (type == 13) || (type == 19) || (type == 21)) {
            l = max;
        }
        // The cap is checked against the size of the whole list, so particles of any type can
        // block new ones.
        if (particles.size() < l) {
            if (type == 4) {
                // Type 4 is only added when MathUtil.random(0x02) returns 0, which thins it out.
                if (MathUtil.random(0x02) == 0) {
                    particles.addElement(new Particle(x, y, type));
                }
            } else {
                particles.addElement(new Particle(x, y, type));
            }
        }
    }

    /**
     * This method has no cap, so the particle is always appended.
     */
    public final void addVelocityParticle(int x, int y, int vx, int vy, int size) {
        particles.addElement(new Particle(x, y, vx, vy, size));
    }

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

    public final void updateParticles() {
        Particle square;
        particleLoop:
        for (int i = 0x00; i < particles.size(); i++) {
            square = (Particle) particles.elementAt(i);
            switch (square.type) {
                case 0:
                case 7:
                case 11:
                case 13: {
                    // Remove After 1 Animation
                    if (square.frame == 3) {
                        GameSettings.particleManager.removeParticle(square);
                    } else {
                        square.animate();
                    }
                    break;
                }

                case 1: {
                    // Remove After 1 Animation
                    if (square.frame == 3) {
                        GameSettings.particleManager.removeParticle(square);
                    } else {
                        square.animate();
                    }
                    break;
                }

                case 2:
                case 3: {
                    // Only type 3 animates, looping through frames 0 to 3. Type 2 keeps its frame.
                    if (square.type == 3) {
                        square.animate();
                        // Just keep going
                        if (square.frame > 3) {
                            square.frame = 0;
                        }
                    }
                    // Gravity adds 1 to vy every update. The particle is removed once it falls
                    // below Screen.bottom.
                    if (square.y > Screen.bottom) {
                        GameSettings.particleManager.removeParticle(square);
                    } else {
                        square.x += square.vx;
                        square.y += square.vy;
                        square.vy++;
                        square.checkBounce();
                        // The bounce count only grows on updates where checkBounce set bouncing.
                        // The third counted bounce spawns a type 1 particle and resets the count.
                        if (square.bouncing) {
                            square.bounces++;
                            if (square.bounces > 0x02) {
                                GameSettings.particleManager.addParticle(square.x, square.y, (byte) 1);
                                square.bounces = 0x00;
                            }
                        }
                    }
                    break;
                }

                case 4:
                case 5:
                case 18: {
                    // If any point moves above floorY, the whole particle is removed. The continue
                    // skips the brightness step for it.
                    for (int j = 0x00; j < square.count; j++) {
                        square.xs[j] += square.vx;
                        square.ys[j] += square.vy;
                        if (square.ys[j] < square.floorY) {
                            GameSettings.particleManager.removeParticle(square);
                            i--;
                            continue particleLoop;
                        }
                    }
                    // Brightness rises by 5 per update and is held at 255 because it feeds
                    // setColor.
                    square.brightness += 5;
                    if (square.brightness > 0xff) {
                        square.brightness = 0xff;
                    }
                    break;
                }

				case 6:
				case 8:
				case 12:
				case 14: {
					//Animate
					square.animate();
					// While falling, particles drift with the scroll, for example a scrollSpeed of
					// 60 gives vx 3. While rising or still, they show frame 0.
					if(square.vy > 0)
                    {
                        square.vx = GameSettings.scrollSpeed/20;
						//Just keep going
						if(square.frame>3)
							square.frame = 0;
					}
                    else
                    {
                        square.frame = 0;
                    }
					if(square.y > Screen.bottom) {
						GameSettings.particleManager.removeParticle(square);
					} else {
						square.x += square.vx;
						square.y += square.vy;
						// vy only grows while below 2, so these types fall at most 2 px per
						// update.
						if(square.vy < 2)
                        {
                            square.vy++;
                        }
					}
					break;
				}

				case 9:
				case 10:{
					if(square.y > Screen.bottom) {
						GameSettings.particleManager.removeParticle(square);
					} else {
						square.x += square.vx;
						square.y += square.vy;
						square.vy++;
						// Types 9 and 10 bounce without counting bounces or spawning anything.
						square.checkBounce();
					}
					break;
				}

				case 15:{
					if(square.frame == 3) {
						GameSettings.particleManager.removeParticle(square);
					} else {
						square.animate();
					}
					break;
				}

				case 20:{
					if(square.y > Screen.bottom) {
						GameSettings.particleManager.removeParticle(square);
					} else {
						square.x += square.vx;
						square.y += square.vy;
						square.vy++;
					}
					break;
				}

				case 21:{
					//Remove After 1 Animation
					if(square.frame == 7) {
						GameSettings.particleManager.removeParticle(square);
					} else {
						square.frame++;
					}
					break;
				}

				// Type 22 loops frames 0 to 3 and lives for 50 updates.
				case 22:{
					if(square.frame == 3) {
						square.frame = 0;
					}
					square.timer++;
					if(square.timer == 50) {
						square.timer = 0;
						GameSettings.particleManager.removeParticle(square);
					}
					square.animate();
					break;
				}

				case 19:{
					// Type 19 blinks for 10 updates, advancing on even game frames and wrapping
					// after frame 4. It then plays on to frame 7 at half rate and is removed.
					if(!square.done)
                    {
						square.blinkTimer++;
						if(square.blinkTimer == 10) {
							square.blinkTimer = 0;
							square.done = true;
						}
						if(square.frame>4)
							square.frame = 0;
						if(GameSettings.game.frame % 2 == 0) {
							square.frame++;
						}
					} else {
						//Remove After 1 Animation
						if(GameSettings.game.frame % 2 == 0) {
							if(square.frame == 7) {
								GameSettings.particleManager.removeParticle(square);
							} else {
								square.frame++;
							}
						}
					}
					break;
				}

				case 17:{
					square.tick++;
					if(square.tick == 10) {
						square.tick = 0;
					}
					if(square.tick < 5)
                    {
                        square.frame = 0;
                    }
                    else
                    {
                        square.frame = 1;
                    }
					//Very rudimentary homing technique
					int xDif = 0 - square.x;
					int yDif = 0 - square.y;
					if((Math.abs(xDif) < 16) && (Math.abs(yDif) < 16)) {
						GameSettings.particleManager.removeParticle(square);
					} else {
						int angle;
						angle = MathUtil.angle(xDif, yDif);
						// Steering only happens when the target is within 90 degrees of the
						// heading or farther than 64 px. Comparing squared distance avoids a
						// square root.
						if((Math.abs(angle-square.angle) < 90) || (((xDif*xDif)+(yDif*yDif)) > (64*64)))
                        {
                            // Heading changes by at most 15 degrees per update. It snaps to the
                            // target angle when it is within 15 degrees.
                            if(Math.abs(angle-square.angle) < 0x0f) {
								square.angle = angle;
							} else {
								// This picks the shorter way round. A difference in [0,180), or
								// below -180 after wrapping, means turning by +15 is shorter.
								if((angle-square.angle>=0)
                                        && (angle-square.angle<180)
                                        || (angle-square.angle < -180))
                                {
                                    square.angle = MathUtil.wrapAngle(square.angle + 0x0f);
                                }
                                else
                                {
                                    square.angle = MathUtil.wrapAngle(square.angle - 0x0f);
                                }
							}
						}
						
						//Now apply movement
						if(square.speed<(1024*8))
                        {
							square.speed+=1024;
						}
						
						square.vx = (square.speed * MathUtil.cos(square.angle)) >> 10;
						square.vy = (square.speed * MathUtil.sin(square.angle)) >> 10;
						// >>10 rounds toward negative infinity. For example, xDif -200 plus vx
						// -8192 gives -8392>>10 = -9 px.
						square.x += (xDif+square.vx)>>10;
						square.y += (yDif+square.vy)>>10;
					}
					break;
				}

            }
            // A removed particle leaves its slot to the next one, which this index must not pass.
            if (i < particles.size() && particles.elementAt(i) != square) {
                i--;
            }
        }
    }

    /**
     * Drawing also advances type 16, so its lifetime is counted in draw calls, not updates.
     */
    public final void drawParticles(Graphics g) {
        Particle square;
        for (int i = 0x00; i < particles.size(); i++) {
            square = (Particle) particles.elementAt(i);
            switch (square.type) {
                case 0:
				case 1:
				case 7:
				case 13:
				case 15:
				case 19:
                case 21: {
                    square.sprite.drawRotated(square.frame, square.x, square.y, Sprite.TRANS_NONE, Graphics.VCENTER | Graphics.HCENTER, g);
                    break;
                }
				case 17: {
                    square.sprite.drawRotated(square.frame, square.x, square.y, Sprite.TRANS_NONE, Graphics.VCENTER | Graphics.HCENTER, g);
					break;
				}

                case 4:
                case 5: {
                    for (int j = 0; j < square.count; j++) {
                        // Grey flickers randomly between brightness-20 and brightness.
                        int shadow = MathUtil.randomRange(square.brightness - 20, square.brightness);
                        g.setColor(shadow, shadow, shadow);
                        g.fillArc(square.xs[j], square.ys[j], square.sizes[j], square.sizes[j], 0, 360);
                    }
                    break;
                }

                case 18: {
                    for (int j = 0; j < square.count; j++) {
                        int shadow = MathUtil.randomRange(190, 200);
                        g.setColor(shadow, shadow, shadow);
                        g.fillArc(square.xs[j], square.ys[j], square.sizes[j], square.sizes[j], 0, 360);
                    }
                    break;
                }

                case 2: {
                    g.drawImage(Particle.image, square.x, square.y, Graphics.VCENTER | Graphics.HCENTER);
                    break;
                }
				case 20:{
					g.drawImage(Particle.altImage, square.x, square.y, Graphics.VCENTER | Graphics.HCENTER);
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
					square.sprite.drawRotated(square.frame, square.x, square.y, Sprite.TRANS_NONE, Graphics.VCENTER | Graphics.HCENTER, g);
					break;
				}

                case 16: {
                    if (square.flashing) {
                        for (int k = 0; k < square.length; k++) {
                            // The middle half of the band is white. For length 20, k runs from 6
                            // to 14. A colorIndex other than 0 or 1 keeps the previous color.
                            if (k < (square.length / 2) + ((square.length / 4)) && k > (square.length / 2) - ((square.length / 4))) {
                                g.setColor(0xffffff);
                            } else {
                                if (square.colorIndex == 0x01) {
                                    g.setColor(0x0af552);
                                }
                                if (square.colorIndex == 0x00) {
                                    g.setColor(0xff4646);
                                }
                            }
                            // Each k draws one line from the source point to the particle, shifted
                            // by k, so the band is length lines wide and narrows by one per draw.
                            g.drawLine(square.lineX - square.length / 2 + k, square.lineY, square.x - square.length / 2 + k, square.y);
                        }
                        square.length--;
                        if (square.length == 0) {
                            square.flashing = false;
                            GameSettings.particleManager.removeParticle(square);
                            i--;
                        }
                    }
                    break;
                }

                case 22: {
                    // Type 22 is anchored at its bottom edge, not its center.
                    square.sprite.drawRotated(square.frame, square.x, square.y, Sprite.TRANS_NONE, Graphics.BOTTOM | Graphics.HCENTER, g);
                    break;
                }
            }
        }
    }

    /**
     * removeElement drops only the first equal entry and does nothing if the object is absent.
     */
    public final void removeParticle(Object parttoRemove) {
        particles.removeElement(parttoRemove);
    }
}
