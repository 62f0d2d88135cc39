/*
 * Particle effects kept in one Vector. The add methods cap how many particles exist, using
 * World.detailLevel and the particle kind, while addParticleUnlimited skips the cap. update
 * advances each particle once per call according to its type (frame animation, gravity, wind,
 * smoke puffs, homing), and draw renders it by type. update and draw both remove finished
 * particles through World.particles.removeParticle during their loops, then correct the loop index
 * so the next particle is not skipped.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class ParticleManager {
    /**
     * The only particle store, shared by every add, update, draw and removal in this class.
     */
    private Vector particles = new Vector();



    /**
     * The cap is read from the current size, so it limits the total of all particles, not just
     * those of this kind.
     */
    public final void addParticle(int x, int y, byte kind) {
        int maxAmount = 300;
        if (World.detailLevel == 1) {
            maxAmount = 20;
        }
        if (World.detailLevel == 2) {
            maxAmount = 0;
        }

        // Kinds 7, 13, 19 and 21 follow the detail level (300, 20 or 0), so at detail level 2 they
        // are never added. Any other kind is capped at 30 whatever the detail level.
        int cap = kind != 7 && kind != 13 && kind != 19 && kind != 21 ? 30 : maxAmount;

        if (particles.size() < cap) {
            // Kind 4 is added only when MathUtil.random(2) returns 0, which thins it out.
            if (kind == 4) {
                if (MathUtil.random(2) == 0) {
                    particles.addElement(new Particle(x, y, kind));
                }
            } else {
                particles.addElement(new Particle(x, y, kind));
            }

        }
    }

    /**
     * Always adds, whatever the size or detail level.
     */
    public final void addParticleUnlimited(int x, int y, int velocityX, int velocityY, int kind) {
        particles.addElement(new Particle(x, y, velocityX, velocityY, kind));
    }

    /**
     * The limit is 100, 20 or 10 particles for detail levels 0, 1 and 2, checked against the total
     * list size.
     */
    public final void addMovingParticle(int x, int y, int velocityX, int velocityY, byte kind) {

        int maxAmount = 100;
        if (World.detailLevel == 1) {
            maxAmount = 20;
        } else if (World.detailLevel == 2) {
            maxAmount = 10;
        }
        // Kind 10 is never limited. Every other kind is added only while the list is below
        // maxAmount.
        if (kind == 10) {
            particles.addElement(new Particle(x, y, velocityX, velocityY, kind));
        } else {
            if (kind == 6 || kind == 8 || kind == 9 || kind == 12) {
                if (particles.size() < maxAmount) {
                    particles.addElement(new Particle(x, y, velocityX, velocityY, kind));
                }
            } else {
                if (particles.size() < maxAmount) {
                    particles.addElement(new Particle(x, y, velocityX, velocityY, kind));
                }
            }
        }
    }

    public final void update() {
        for (int i = 0; i < particles.size(); i++) {
            Particle p = (Particle) particles.elementAt(i);
            particleSwitch:
            switch (p.type) {
                // These types, and types 1 and 15 below, play until frame 3 is reached and are
                // removed on the following update, so frame 3 is still drawn once.
                case 0:
                case 7:
                case 11:
                case 13:
                    if (p.frame == 3) {
                        World.particles.removeParticle(p);
                        break;
                    }

                    p.nextFrame();
                    break;
                case 1:
                    if (p.frame == 3) {
                        World.particles.removeParticle(p);
                        break;
                    }

                    p.nextFrame();
                    break;
                // Falling pieces: gravity adds 1 to velocityY each update, and the piece is
                // removed once it drops below Level.height.
                case 2:
                case 3:
                    // Only type 3 animates, wrapping to frame 0 once nextFrame takes it past 3.
                    if (p.type == 3) {
                        p.nextFrame();
                        if (p.frame > 3) {
                            p.frame = 0;
                        }
                    }
                    if (p.y > Level.height) {
                        World.particles.removeParticle(p);
                        break;
                    } else {
                        p.x += p.velocityX;
                        p.y += p.velocityY;
                        p.velocityY++;
                        p.rotate();

                        // trailTimer counts 1, 2, 3, so a kind-1 particle is left behind every
                        // third update; those still obey the 30-particle cap.
                        if (p.hasTrail) {
                            p.trailTimer++;
                            if (p.trailTimer > 2) {
                                World.particles.addParticle(p.x, p.y, (byte) 1);
                                p.trailTimer = 0;
                            }
                        }
                    }
                    break;
                case 4:
                case 5:
                case 18:
                    // Smoke: every puff moves by the same velocity, and the whole particle is
                    // removed as soon as any puff rises above minY.
                    for (int s = 0; s < p.puffCount; s++) {
                        p.puffX[s] += p.velocityX;
                        p.puffY[s] += p.velocityY;
                        if (p.puffY[s] < p.minY) {
                            World.particles.removeParticle(p);
                            break particleSwitch;
                        }
                    }
                    // brightness rises by 5 per update up to 255; draw uses it, so smoke of types
                    // 4 and 5 lightens as it rises.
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
                    // While falling, the horizontal speed follows the wind, e.g. World.wind 45
                    // gives velocityX 2 by integer division. While rising, the frame is held at 0.
                    if (p.velocityY > 0) {
                        p.velocityX = World.wind / 20;
                        if (p.frame > 3) {
                            p.frame = 0;
                        }
                    } else {
                        p.frame = 0;
                    }

                    if (p.y > Level.height) {
                        World.particles.removeParticle(p);
                        break;
                    } else {
                        p.x += p.velocityX;
                        p.y += p.velocityY;
                        // velocityY grows by 1 per update only until it reaches 2, so these drift
                        // down slowly instead of accelerating.
                        if (p.velocityY < 2) {
                            p.velocityY++;
                        }
                    }
                    break;
                // Same motion as type 2, with gravity and rotation but no trail and no frame
                // change.
                case 9:
                case 10:
                    if (p.y > Level.height) {
                        World.particles.removeParticle(p);
                        break;
                    } else {
                        p.x += p.velocityX;
                        p.y += p.velocityY;
                        p.velocityY++;
                        p.rotate();
                    }
                    break;
                case 15:
                    if (p.frame == 3) {
                        World.particles.removeParticle(p);
                        break;
                    }

                    p.nextFrame();
                    break;

                case 17:
                    p.blinkTimer++;
                    if (p.blinkTimer == 10) {
                        p.blinkTimer = 0;
                    }
                    // blinkTimer cycles 0 to 9, giving frame 0 for five updates and frame 1 for
                    // five.
                    if (p.blinkTimer < 5) {
                        p.frame = 0;
                    } else {
                        p.frame = 1;
                    }
                    // Steers towards the origin
                    int x = 0 - p.x;
                    int y = 0 - p.y;

                    // Removed once it is within 16 on both axes of the origin.
                    if (Math.abs(x) < 16 && Math.abs(y) < 16) {
                        World.particles.removeParticle(p);
                        break;
                    }

                    int angle = MathUtil.angle(x, y);
                    // The heading turns only when the target lies less than 90 degrees off the
                    // heading, or when the squared distance exceeds 4096 (beyond 64 units).
                    if (Math.abs(angle - p.angle) < 90 || x * x + y * y > 4096) {
                        // Within 15 degrees the heading snaps to the target. Otherwise it turns by
                        // 15 degrees in the shorter direction; a difference below -180 wraps
                        // around, so it also counts as a turn up.
                        if (Math.abs(angle - p.angle) < 15) {
                            p.angle = angle;
                        } else if ((angle - p.angle >= 0 && angle - p.angle < 180) || angle - p.angle < -180) {
                            p.angle = MathUtil.wrapAngle(p.angle + 15);
                        } else {
                            p.angle = MathUtil.wrapAngle(p.angle - 15);
                        }
                    }
                    // Speed grows by 1024 per update until it reaches 8192 or more.
                    if (p.speed < 8192) {
                        p.speed += 1024;
                    }
                    // The product of speed and the MathUtil sine or cosine is shifted right by 10
                    // to get a per-update velocity.
                    p.velocityX = p.speed * MathUtil.cos(p.angle) >> 10;
                    p.velocityY = p.speed * MathUtil.sin(p.angle) >> 10;

                    x += p.velocityX;
                    p.x += x >> 10;

                    y += p.velocityY;
                    p.y += y >> 10;

                    break;

                // First phase: for 10 updates the frame advances on even frameCounter values and
                // wraps to 0 once past 4, so frames 0 to 5 can show.
                case 19:
                    if (!p.started) {
                        p.waitTimer++;
                        if (p.waitTimer == 10) {
                            p.waitTimer = 0;
                            p.started = true;
                        }
                        if (p.frame > 4) {
                            p.frame = 0;
                        }
                        if (GameCanvas.frameCounter % 2 == 0) {
                            p.frame++;
                        }
                    } else {
                        // Second phase: the frame keeps advancing on even frameCounter values, and
                        // the particle is removed when it reaches 7.
                        if (GameCanvas.frameCounter % 2 == 0) {
                            if (p.frame == 7) {
                                World.particles.removeParticle(p);
                            } else {
                                p.frame++;
                            }
                        }
                    }
                    break;
                // A drop under gravity, without rotation or animation.
                case 20:
                    if (p.y > Level.height) {
                        World.particles.removeParticle(p);
                        break;
                    } else {
                        p.x += p.velocityX;
                        p.y += p.velocityY;
                        p.velocityY++;
                    }
                    break;
                // Advances one frame per update and is removed on the update after frame 7 is
                // reached.
                case 21:
                    if (p.frame == 7) {
                        World.particles.removeParticle(p);
                        break;
                    }
                    p.frame++;
                    break;
                // Loops frames and is removed after 50 updates; nextFrame still runs on that last
                // update.
                case 22:
                    if (p.frame == 3) {
                        p.frame = 0;
                    }
                    p.lifeTimer++;
                    if (p.lifeTimer == 50) {
                        p.lifeTimer = 0;
                        World.particles.removeParticle(p);
                    }
                    p.nextFrame();
                    break;
            }
            // A particle removed above moves the next one into its place, so that one is taken next.
            if (i < particles.size() && particles.elementAt(i) != p) {
                i--;
            }
        }
    }

    /**
     * Most types draw their sprite frame centred at x, y. Types 2 and 20 draw shared static
     * images, smoke draws filled circles, and type 16 draws a beam.
     */
    public final void draw(Graphics g) {
        for (int i = 0; i < particles.size(); i++) {
            Particle p = (Particle) particles.elementAt(i);
            switch (p.type) {
                case 0:
                case 1:
                case 7:
                case 13:
                case 15:
                case 19:
                case 21:
                    p.sprite.drawRotated(p.frame, p.x, p.y, Sprite.TRANS_NONE, Graphics.HCENTER | Graphics.VCENTER, g);
                    break;
                case 2:
                    g.drawImage(Particle.debrisImage, p.x, p.y, Graphics.HCENTER | Graphics.VCENTER);
                    break;
                case 3:
                    p.sprite.drawRotated(p.frame, p.x, p.y, Sprite.TRANS_NONE, Graphics.HCENTER | Graphics.VCENTER, g);
                    break;
                case 4:
                case 5:
                    for (int k = 0; k < p.puffCount; k++) {
                        // Each puff gets its own gray between brightness minus 20 and brightness,
                        // chosen again on every draw, which makes the smoke flicker.
                        int gray = MathUtil.randomRange(p.brightness - 20, p.brightness);
                        g.setColor(gray, gray, gray);
                        g.fillArc(p.puffX[k], p.puffY[k], p.puffSize[k], p.puffSize[k], 0, 360);
                    }
                    break;
                // Type 18 ignores brightness and always uses a gray between 190 and 200.
                case 18:
                    for (int k = 0; k < p.puffCount; k++) {
                        int gray = MathUtil.randomRange(190, 200);
                        g.setColor(gray, gray, gray);
                        g.fillArc(p.puffX[k], p.puffY[k], p.puffSize[k], p.puffSize[k], 0, 360);
                    }
                    break;
                case 6:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 14:
                    p.sprite.drawRotated(p.frame, p.x, p.y, Sprite.TRANS_NONE, Graphics.HCENTER | Graphics.VCENTER, g);
                    break;
                // Type 16 has no case in update; it is animated and removed here, once per draw.
                case 16:
                    if (p.active) {
                        for (int j = 0; j < p.beamWidth; j++) {
                            // Lines strictly within a quarter of the width from the centre get the
                            // first colour. For example, beamWidth 8 gives j 3 to 5, and the rest
                            // take a colour from colorIndex.
                            if (j < p.beamWidth / 2 + p.beamWidth / 4 && j > p.beamWidth / 2 - p.beamWidth / 4) {
                                g.setColor(16777215);

                            } else {
                                if (p.colorIndex == 1) {
                                    g.setColor(718162);
                                }
                                if (p.colorIndex == 0) {
                                    g.setColor(16729670);
                                }
                            }
                            // Each line is offset from the centre by j minus half the width, so
                            // the beam runs from startX, startY to x, y as a band beamWidth lines
                            // wide.
                            g.drawLine(p.startX - p.beamWidth / 2 + j, p.startY, p.x - p.beamWidth / 2 + j, p.y);
                        }
                        // The beam narrows by one line per draw and is removed when the width
                        // reaches 0.
                        p.beamWidth--;
                        if (p.beamWidth == 0) {
                            p.active = false;
                            World.particles.removeParticle(p);
                            // Steps back so the particle that moved into this index is still drawn
                            // in this pass.
                            i--;
                        }
                    }
                    break;
                case 20:
                    g.drawImage(Particle.dropImage, p.x, p.y, Graphics.HCENTER | Graphics.VCENTER);
                    break;
                // Anchored at its bottom centre, unlike the centred types.
                case 22:
                    p.sprite.drawRotated(p.frame, p.x, p.y, Sprite.TRANS_NONE, Graphics.HCENTER | Graphics.BOTTOM, g);
                    break;
                case 17:
                    p.sprite.drawRotated(p.frame, p.x, p.y, Sprite.TRANS_NONE, Graphics.HCENTER | Graphics.VCENTER, g);
                    break;
            }
        }
    }

    /**
     * Vector.removeElement removes the first equal element and does nothing if it is absent.
     */
    public final void removeParticle(Object p) {
        particles.removeElement(p);
    }
}
