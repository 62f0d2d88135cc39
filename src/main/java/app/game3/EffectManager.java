/*
 * Keeps a Vector of Particle objects that callers fill through spawnParticle, spawnEffect and
 * addParticle, then advances once per frame with updateParticles and paints with drawParticles.
 * Both passes branch on the particle's kind, which decides its motion, frame animation, lifetime
 * and how it is drawn. Spawning is capped by the current list size, and the caps tighten as
 * Game.difficulty rises, while addParticle and kind 10 bypass any cap. Particles end their own
 * life by calling Game.effects.removeParticle from inside either pass.
 */
package app.game3;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class EffectManager {

    public EffectManager() {
        this.particles = new Vector();
    }

    /**
     * All live particles; list order is the update and draw order, so later entries paint over
     * earlier ones.
     */
    private Vector particles;

    public final void spawnParticle(int x, int y, byte kind) {
        int limit = 300;
        if (Game.difficulty == 1) {
            limit = 20;
        }
        if (Game.difficulty == 2) {
            limit = 0;
        }
        // Kinds 7, 13, 19 and 21 are held to the difficulty limit and every other kind to a fixed
        // 30. At difficulty 2 the limit is 0, so those four kinds never spawn; at difficulty 1
        // with 25 live particles a kind 13 is refused (25 < 20 fails) while a kind 0 is still
        // added (25 < 30).
        if (particles.size() < (kind == 7 || kind == 13 || kind == 19 || kind == 21 ? limit : 30)) {
            // Kind 4 is thinned further: it is added only when MathUtil.random(2) returns 0.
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
     * Adds unconditionally, with no size cap and no difficulty check.
     */
    public final void addParticle(int x, int y, int vx, int vy, int kind) {
        particles.addElement(new Particle(x, y, vx, vy, kind));
    }

    public final void spawnEffect(int x, int y, int vx, int vy, byte kind) {
        int limit = 100;
        if (Game.difficulty == 1) {
            limit = 20;
        } else if (Game.difficulty == 2) {
            limit = 10;
        }
        // Kind 10 always gets through; every other kind faces the same size test against 100, or
        // 20 at difficulty 1 and 10 at difficulty 2.
        if (kind == 10) {
            particles.addElement(new Particle(x, y, vx, vy, kind));
        } else if (kind == 6 || kind == 8 || kind == 9 || kind == 12) {
            if (particles.size() < limit) {
                particles.addElement(new Particle(x, y, vx, vy, kind));
            }
        } else if (particles.size() < limit) {
            particles.addElement(new Particle(x, y, vx, vy, kind));
        }
    }

    public final void updateParticles() {
        for (int i = 0; i < particles.size(); i++) {
            Particle p = (Particle) particles.elementAt(i);
            particleSwitch:
            switch (p.kind) {

                // Clustered puffs: each of count sub-points drifts by the shared velocity, and the
                // whole particle is removed once any point's y falls below floorY. Otherwise its
                // alpha brightens by 5 per update, clamped at 255.
                case 4:
                case 5:
                case 18:
                    for (int s = 0; s < p.count; s++) {
                        p.xs[s] += p.vx;
                        p.ys[s] += p.vy;
                        if (p.ys[s] < p.floorY) {
                            Game.effects.removeParticle(p);
                            // Leaves the switch so a removed particle is not faded further.
                            break particleSwitch;
                        }
                    }
                    p.alpha += 5;
                    if (p.alpha > 255) {
                        p.alpha = 255;
                    }
                    break;

                // Homing particle: tick counts 0 to 9, showing frame 0 for five updates and frame
                // 1 for the next five.
                case 17: {
                    p.tick += 1;
                    if (p.tick == 10) {
                        p.tick = 0;
                    }
                    if (p.tick < 5) {
                        p.frame = 0;
                    } else {
                        p.frame = 1;
                    }

                    int tx = 0;
                    int ty = 0;


                    int dx = tx - p.x;
                    int dy = ty - p.y;
                    // The particle keeps steering while it is 16 or more pixels from the target on
                    // either axis; inside that box it is removed.
                    if (Math.abs(dx) >= 16 || Math.abs(dy) >= 16) {
                        int angle = MathUtil.angle(dx, dy);

                        // Heading changes only when the target lies within 90 degrees of it or is
                        // more than 64 pixels away (4096 is 64 squared). Within 15 degrees it
                        // snaps to the exact angle; otherwise it turns 15 degrees the short way,
                        // e.g. heading 350 and target 10 give 10 - 350 = -340, below -180, so the
                        // heading rises to 365 and MathUtil.normalizeAngle wraps it.
                        if (Math.abs(angle - p.angle) < 90 || dx * dx + dy * dy > 4096) {
                            if (Math.abs(angle - p.angle) < 15) {
                                p.angle = angle;
                            } else if ((angle - p.angle >= 0 && angle - p.angle < 180) || (angle - p.angle < -180)) {
                                p.angle = MathUtil.normalizeAngle(p.angle + 15);
                            } else {
                                p.angle = MathUtil.normalizeAngle(p.angle - 15);
                            }
                        }

                        // Speed ramps by 1024 per update while under 8192, so from 0 it reaches
                        // 8192 after eight updates.
                        if (p.speed < 1024 * 8) {
                            p.speed += 1024;
                        }

                        // Velocity is speed times the MathUtil cosine or sine, scaled down by 1024
                        // through the shift.
                        p.vx = p.speed * MathUtil.cos(p.angle) >> 10;
                        p.vy = p.speed * MathUtil.sin(p.angle) >> 10;

                        p.x += dx + p.vx >> 10;

                        p.y += dy + p.vy >> 10;

                    } else {
                        Game.effects.removeParticle(p);
                    }
                    break;
                }

                // Falling debris: while descending (vy > 0) its horizontal velocity follows
                // Game.scrollSpeed / 20 and frames wrap back to 0 past 3; while still rising it
                // stays on frame 0.
                case 6:
                case 8:
                case 14:
                case 12:
                    p.animate();
                    if (p.vy > 0) {
                        p.vx = Game.scrollSpeed / 20;
                        if (p.frame > 3) {
                            p.frame = 0;
                        }
                    } else {
                        p.frame = 0;
                    }
                    // Removed once below GameTimer.bottom, before it moves again.
                    if (p.y > GameTimer.bottom) {
                        Game.effects.removeParticle(p);
                        break;
                    }
                    p.x += p.vx;
                    p.y += p.vy;
                    // Gravity adds 1 only while vy is under 2, so fall speed settles at 2: a start
                    // of -3 goes -2, -1, 0, 1, 2 and stays.
                    if (p.vy < 2) {
                        p.vy++;
                    }
                    break;

                // One-shot animations: removed at the start of an update once animate has carried
                // the frame to 3.
                case 0:
                case 13:
                case 15:
                case 7:
                case 11:
                    if (p.frame == 3) {
                        Game.effects.removeParticle(p);
                        break;
                    }
                    p.animate();
                    break;

                // Ballistic: gravity grows vy without bound, and p.move() runs after the position
                // step.
                case 9:
                case 10:
                    if (p.y > GameTimer.bottom) {
                        Game.effects.removeParticle(p);
                        break;
                    }
                    p.x += p.vx;
                    p.y += p.vy;
                    p.vy++;
                    p.move();
                    break;

                // Two phases: for the first 10 updates frames wrap back to 0 once past 4,
                // advancing on even Engine.tick values; then done is set and frames advance on
                // even ticks until frame 7, when the particle is removed.
                case 19:
                    if (!p.done) {
                        p.blinkTimer++;
                        if (p.blinkTimer == 10) {
                            p.blinkTimer = 0;
                            p.done = true;
                        }
                        if (p.frame > 4) {
                            p.frame = 0;
                        }
                        if (Engine.tick % 2 == 0) {
                            p.frame++;
                        }
                    } else {
                        if (Engine.tick % 2 == 0) {
                            if (p.frame == 7) {
                                Game.effects.removeParticle(p);
                                break;
                            }
                            p.frame++;
                        }
                    }
                    break;

                // Same rule as the one-shot group; kind 1 is also what kinds 2 and 3 spawn on
                // repeated hits.
                case 1:
                    if (p.frame == 3) {
                        Game.effects.removeParticle(p);
                        break;
                    }
                    p.animate();
                    break;

                // Like kinds 9 and 10, but without the p.move() call.
                case 20:
                    if (p.y > GameTimer.bottom) {
                        Game.effects.removeParticle(p);
                        break;
                    }
                    p.x += p.vx;
                    p.y += p.vy;
                    p.vy++;
                    break;

                // Steps one frame per update regardless of Engine.tick and is removed on reaching
                // frame 7.
                case 21:
                    if (p.frame == 7) {
                        Game.effects.removeParticle(p);
                        break;
                    }
                    p.frame++;
                    break;

                // Loops its frames, resetting when the frame reaches 3, and is removed after 50
                // updates counted in timer.
                case 22:
                    if (p.frame == 3) {
                        p.frame = 0;
                    }
                    p.timer++;
                    if (p.timer == 50) {
                        p.timer = 0;
                        Game.effects.removeParticle(p);
                    }
                    p.animate();
                    break;

                // Bouncing fragments: kind 3 also animates, wrapping past frame 3; both kinds fall
                // with unbounded gravity and call p.move().
                case 2:
                case 3:
                    if (p.kind == 3) {
                        p.animate();
                        if (p.frame > 3) {
                            p.frame = 0;
                        }
                    }
                    if (p.y > GameTimer.bottom) {
                        Game.effects.removeParticle(p);
                        break;
                    }
                    p.x += p.vx;
                    p.y += p.vy;
                    p.vy++;
                    p.move();
                    // Each update with p.hit set counts a hit; the third spawns a kind 1 burst at
                    // the particle and restarts the count. That spawn goes through spawnParticle,
                    // so it obeys the 30-particle cap.
                    if (p.hit) {
                        p.hits++;
                        if (p.hits > 2) {
                            Game.effects.spawnParticle(p.x, p.y, (byte) 1);
                            p.hits = 0;
                        }
                    }
                    break;
            }
        }
    }

    public final void drawParticles(Graphics g) {
        for (int i = 0; i < particles.size(); i++) {
            Particle p = (Particle) particles.elementAt(i);
            switch (p.kind) {
                // Kind 16 is a beam drawn as lineWidth parallel one-pixel lines from (startX,
                // startY) to (x, y). The outer quarters are green when colorMode is 1 or red when
                // 0, and the middle half is white: for lineWidth 8 the bounds are 6 and 2, so j =
                // 0..2 and 6..7 are colored and 3..5 white.
                case 16:
                    if (p.active) {
                        for (int j = 0; j < p.lineWidth; j++) {
                            if (j >= p.lineWidth / 2 + p.lineWidth / 4 || j <= p.lineWidth / 2 - p.lineWidth / 4) {
                                if (p.colorMode == 1) {
                                    g.setColor(10, 245, 82);
                                }
                                if (p.colorMode == 0) {
                                    g.setColor(255, 70, 70);
                                }
                            } else {
                                g.setColor(255, 255, 255);
                            }
                            g.drawLine(p.startX - p.lineWidth / 2 + j, p.startY, p.x - p.lineWidth / 2 + j, p.y);
                        }

                        // The width shrinks by one per draw, so a beam lasts as many draw calls as
                        // its starting width and is removed here, not in updateParticles.
                        p.lineWidth--;

                        if (p.lineWidth == 0) {
                            p.active = false;
                            Game.effects.removeParticle(p);
                        }
                    }
                    break;

                case 0:
                case 1:
                case 7:
                case 15:
                case 19:
                case 21:
                    // Anchor 3 is HCENTER | VCENTER, centering the frame on x, y.
                    p.sprite.drawRotated(p.frame, p.x, p.y, 0, 3, g);
                    break;

                case 18:
                    for (int j = 0; j < p.count; j++) {
                        // Each dot takes a fresh gray between 190 and 200 on every draw, so it
                        // flickers.
                        int alpha = MathUtil.randomRange(190, 200);
                        g.setColor(alpha, alpha, alpha);
                        g.fillArc(p.xs[j], p.ys[j], p.sizes[j], p.sizes[j], 0, 360);
                    }
                    break;

                case 4:
                case 5:
                    for (int j = 0; j < p.count; j++) {
                        // The gray level is picked on each draw between alpha - 20 and alpha, so
                        // the puff flickers while updates brighten it.
                        int alpha = MathUtil.randomRange(p.alpha - 20, p.alpha);
                        g.setColor(alpha, alpha, alpha);
                        g.fillArc(p.xs[j], p.ys[j], p.sizes[j], p.sizes[j], 0, 360);
                    }
                    break;

                case 17:
                case 13:
                    p.sprite.drawRotated(p.frame, p.x, p.y, 0, 3, g);
                    break;

                case 3:
                    p.sprite.drawRotated(p.frame, p.x, p.y, 0, 3, g);
                    break;
                case 2:
                    g.drawImage(Particle.sparkImage, p.x, p.y, Graphics.HCENTER | Graphics.VCENTER);
                    break;

                case 22:
                    // Anchor 33 is HCENTER | BOTTOM, so this sprite stands on y instead of
                    // centering on it.
                    p.sprite.drawRotated(p.frame, p.x, p.y, 0, 33, g);
                    break;

                case 20:
                    g.drawImage(Particle.dropImage, p.x, p.y, Graphics.HCENTER | Graphics.VCENTER);
                    break;

                case 6:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 14:
                    p.sprite.drawRotated(p.frame, p.x, p.y, 0, 3, g);
                    break;
            }
        }
    }

    /**
     * Vector.removeElement drops the first element equal to the argument and does nothing if none
     * is present.
     */
    public final void removeParticle(Object remove) {
        particles.removeElement(remove);
    }
}
