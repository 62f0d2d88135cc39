/*
 * Keeps live particles in one Vector and runs them every frame. The spawn methods add particles
 * under caps that shrink as GameState.detailLevel changes, update moves or animates each particle
 * by its type number and removes finished ones, and draw renders each one by type. Removal goes
 * through GameState.particles.remove, and update re-checks the current index afterwards so the
 * next particle is not skipped. Draw also narrows and removes type 16 beams, so it changes state
 * as well as rendering.
 */
package app.game2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class ParticleList {
    /**
     * Particles in insertion order; removing one shifts later indices down, which the update loop
     * and the type 16 branch of draw correct for.
     */
    private Vector particles = new Vector();

    /**
     * Adds a particle with no velocity. Types 7, 13, 19 and 21 use a cap of 300, 20 or 0 for
     * detail level 0-or-other, 1 and 2; every other type uses a cap of 30. Caps compare against
     * the whole list size, not a per-type count. Example: at detail level 1 with 25 particles,
     * type 7 is refused (25 is not below 20) but type 1 is added (25 < 30).
     */
    public final void spawnLimited(int x, int y, byte typeIndex) {
        int maxParticles = 300;
        if (GameState.detailLevel == 1) {
            maxParticles = 20;
        }
        if (GameState.detailLevel == 2) {
            maxParticles = 0;
        }
        int cap = 30;
        if (typeIndex == 7 || typeIndex == 13 || typeIndex == 19 || typeIndex == 21) {
            cap = maxParticles;
        }
        if (particles.size() < cap) {
            // Type 4 passes the cap check but is added only when MathUtil.random(2) returns 0.
            if (typeIndex == 4) {
                if (MathUtil.random(2) == 0) {
                    particles.addElement(new Particle(x, y, typeIndex));
                }
                return;
            }
            particles.addElement(new Particle(x, y, typeIndex));
        }
    }

    /**
     * Adds with no cap at all, unlike spawnLimited and spawnCapped.
     */
    public final void add(int x, int y, int vx, int vy, int typeIndex) {
        particles.addElement(new Particle(x, y, vx, vy, typeIndex));
    }

    /**
     * Adds a moving particle. Type 10 is always added; every other type is added only while the
     * list holds fewer than 100, 20 or 10 particles for detail level 0-or-other, 1 and 2. Types 6,
     * 8, 9 and 12 follow the same rule as the final branch.
     */
    public final void spawnCapped(int x, int y, int vx, int vy, byte typeIndex) {
        int maxParticles = 100;
        if (GameState.detailLevel == 1) {
            maxParticles = 20;
        } else if (GameState.detailLevel == 2) {
            maxParticles = 10;
        }
        if (typeIndex == 10) {
            particles.addElement(new Particle(x, y, vx, vy, typeIndex));
            return;
        }
        if (typeIndex == 6 || typeIndex == 8 || typeIndex == 9 || typeIndex == 12) {
            if (particles.size() < maxParticles) {
                particles.addElement(new Particle(x, y, vx, vy, typeIndex));
            }
            return;
        }
        if (particles.size() < maxParticles) {
            particles.addElement(new Particle(x, y, vx, vy, typeIndex));
        }
    }

    /**
     * Steps each particle once by type: one-shot animations advance until their last frame and are
     * removed, falling types add velocity to position with vy growing as gravity and are removed
     * below ScreenLimits.bottom, and type 17 steers toward the origin.
     */
    public final void update() {
        Particle particle;
        for (int n = 0; n < particles.size(); n++) {
            particle = (Particle) particles.elementAt(n);
            particleSwitch:
            switch (particle.type) {
                case 0:
                case 7:
                case 11:
                case 13:
                    // Plays frames once, removing the particle on the update that finds frame 3
                    // already reached.
                    if (particle.frame == 3) {
                        GameState.particles.remove(particle);
                    } else {
                        particle.nextFrame();
                    }
                    break;
                case 1:
                    if (particle.frame == 3) {
                        GameState.particles.remove(particle);
                    } else {
                        particle.nextFrame();
                    }
                    break;
                case 2:
                case 3:
                    // Type 3 loops its frames back to 0 once past 3 while it falls; type 2 has no
                    // animation.
                    if (particle.type == 3) {
                        particle.nextFrame();
                        if (particle.frame > 3) {
                            particle.frame = 0;
                        }
                    }
                    // Position moves by velocity, then vy grows by 1 per update as gravity before
                    // collisions are checked.
                    if (particle.y > ScreenLimits.bottom) {
                        GameState.particles.remove(particle);
                    } else {
                        particle.x += particle.vx;
                        particle.y += particle.vy;
                        particle.vy++;
                        particle.checkCollision();
                        // A trailing particle drops a type 1 particle every third update:
                        // trailTimer counts 1, 2, 3, spawns at 3 and resets to 0. The spawn goes
                        // through spawnLimited, so it obeys the cap of 30.
                        if (particle.emitsTrail) {
                            particle.trailTimer++;
                            if (particle.trailTimer > 2) {
                                GameState.particles.spawnLimited(particle.x, particle.y, (byte) 1);
                                particle.trailTimer = 0;
                            }
                        }
                    }
                    break;
                case 4:
                case 5:
                case 18:
                    // Moves every puff by the shared velocity; as soon as any puff's y goes below
                    // minY the whole particle is removed, and the labelled break skips the
                    // brightness step.
                    for (int j = 0; j < particle.puffCount; j++) {
                        particle.xs[j] += particle.vx;
                        particle.ys[j] += particle.vy;
                        if (particle.ys[j] < particle.minY) {
                            GameState.particles.remove(particle);
                            break particleSwitch;
                        }
                    }
                    // Brightens by 5 per update up to 255; draw picks each puff's grey between
                    // brightness - 20 and brightness for types 4 and 5.
                    particle.brightness += 5;
                    if (particle.brightness > 255) {
                        particle.brightness = 255;
                    }
                    break;
                case 6:
                case 8:
                case 12:
                case 14:
                    particle.nextFrame();
                    // While falling (vy > 0), horizontal drift follows GameState.wind / 20 and
                    // frames loop 0-3; while rising, the frame stays 0. Example: wind 50 gives vx
                    // 2, while wind -19 gives vx 0 because integer division truncates toward zero.
                    if (particle.vy > 0) {
                        particle.vx = GameState.wind / 20;
                        if (particle.frame > 3) {
                            particle.frame = 0;
                        }
                    } else {
                        particle.frame = 0;
                    }
                    if (particle.y > ScreenLimits.bottom) {
                        GameState.particles.remove(particle);
                    } else {
                        particle.x += particle.vx;
                        particle.y += particle.vy;
                        // Fall speed stops growing at vy 2, so these particles drift down slowly.
                        if (particle.vy < 2) {
                            particle.vy++;
                        }
                    }
                    break;
                case 9:
                case 10:
                    // Same gravity motion and collision check as types 2 and 3, with no animation
                    // or trail.
                    if (particle.y > ScreenLimits.bottom) {
                        GameState.particles.remove(particle);
                    } else {
                        particle.x += particle.vx;
                        particle.y += particle.vy;
                        particle.vy++;
                        particle.checkCollision();
                    }
                    break;
                case 15:
                    if (particle.frame == 3) {
                        GameState.particles.remove(particle);
                    } else {
                        particle.nextFrame();
                    }
                    break;
                case 17:
                    // blinkTimer cycles 0-9, showing frame 0 for values 0-4 and frame 1 for 5-9.
                    particle.blinkTimer++;
                    if (particle.blinkTimer == 10) {
                        particle.blinkTimer = 0;
                    }
                    if (particle.blinkTimer < 5) {
                        particle.frame = 0;
                    } else {
                        particle.frame = 1;
                    }
                    // home in on the origin, turning at most 15 degrees per step
                    int dx = 0 - particle.x;
                    int dy = 0 - particle.y;
                    // Reaching within 16 of the origin on both axes ends the particle.
                    if (Math.abs(dx) < 16 && Math.abs(dy) < 16) {
                        GameState.particles.remove(particle);
                        break;
                    }
                    int targetAngle = MathUtil.angle(dx, dy);
                    // Steers only while the target is within 90 degrees of the heading or more
                    // than 64 px away (4096 is 64 squared); otherwise the heading is kept.
                    if (Math.abs(targetAngle - particle.angle) < 90 || dx * dx + dy * dy > 4096) {
                        // Snaps to the target when within 15 degrees, else turns 15 degrees in the
                        // direction set by the signed difference, with differences below -180
                        // turning positive across the wrap. Example: heading 350 and target 10
                        // give a difference of -340, so the heading becomes
                        // MathUtil.wrapAngle(365).
                        if (Math.abs(targetAngle - particle.angle) < 15) {
                            particle.angle = targetAngle;
                        } else if (targetAngle - particle.angle >= 0 && targetAngle - particle.angle < 180 || targetAngle - particle.angle < -180) {
                            particle.angle = MathUtil.wrapAngle(particle.angle + 15);
                        } else {
                            particle.angle = MathUtil.wrapAngle(particle.angle - 15);
                        }
                    }
                    // Speed grows by 1024 per update and stops once it reaches 8192; from 0 that
                    // takes 8 updates.
                    if (particle.speed < 8192) {
                        particle.speed += 1024;
                    }
                    particle.vx = particle.speed * MathUtil.cos(particle.angle) >> 10;
                    particle.vy = particle.speed * MathUtil.sin(particle.angle) >> 10;
                    // Shift binds more loosely than +, so each step adds (dx + vx) >> 10 and (dy +
                    // vy) >> 10.
                    particle.x += dx + particle.vx >> 10;
                    particle.y += dy + particle.vy >> 10;
                    break;
                case 19:
                    // Two phases. For 10 updates the frames loop 0-5, advancing on even
                    // frameCounter values. Then finished is set, and the frames advance on even
                    // ticks until frame 7, when the particle is removed.
                    if (!particle.finished) {
                        particle.holdTimer++;
                        if (particle.holdTimer == 10) {
                            particle.holdTimer = 0;
                            particle.finished = true;
                        }
                        if (particle.frame > 4) {
                            particle.frame = 0;
                        }
                        if (GameCanvas.frameCounter % 2 == 0) {
                            particle.frame++;
                        }
                        break;
                    }
                    if (GameCanvas.frameCounter % 2 == 0) {
                        if (particle.frame == 7) {
                            GameState.particles.remove(particle);
                            break;
                        }
                        particle.frame++;
                    }
                    break;
                case 20:
                    // Falls under gravity with no collision check and no animation.
                    if (particle.y > ScreenLimits.bottom) {
                        GameState.particles.remove(particle);
                        break;
                    }
                    particle.x += particle.vx;
                    particle.y += particle.vy;
                    particle.vy++;
                    break;
                case 21:
                    // One-shot animation advanced directly every update and removed once frame 7
                    // is reached.
                    if (particle.frame == 7) {
                        GameState.particles.remove(particle);
                        break;
                    }
                    particle.frame++;
                    break;
                case 22:
                    // Frame 3 wraps to 0 before nextFrame; the particle is removed on its 50th
                    // update.
                    if (particle.frame == 3) {
                        particle.frame = 0;
                    }
                    particle.lifeTimer++;
                    if (particle.lifeTimer == 50) {
                        particle.lifeTimer = 0;
                        GameState.particles.remove(particle);
                    }
                    particle.nextFrame();
            }
            // A particle removed above leaves its index to the next one, which is taken next.
            if (n < particles.size() && particles.elementAt(n) != particle) {
                n--;
            }
        }
    }

    /**
     * Renders by type. Most types draw their sprite frame centred at (x, y), type 22 is anchored
     * at its bottom centre, and types 2 and 20 use shared Particle images. Types 4, 5 and 18 draw
     * each puff as a filled circle in a grey picked at random on every call, so the puffs flicker.
     */
    public final void draw(Graphics renderer) {
        Particle particle;
        for (int n = 0; n < particles.size(); n++) {
            particle = (Particle) particles.elementAt(n);
            switch (particle.type) {
                case 0:
                case 1:
                case 7:
                case 13:
                case 15:
                case 19:
                case 21:
                    particle.sprite.drawRotated(particle.frame, particle.x, particle.y, Sprite.TRANS_NONE, Graphics.HCENTER | Graphics.VCENTER, renderer);
                    break;
                case 2:
                    renderer.drawImage(Particle.debrisImage, particle.x, particle.y, Graphics.HCENTER | Graphics.VCENTER);
                    break;
                case 3:
                    particle.sprite.drawRotated(particle.frame, particle.x, particle.y, Sprite.TRANS_NONE, Graphics.HCENTER | Graphics.VCENTER, renderer);
                    break;
                case 4:
                case 5:
                    for (int j = 0; j < particle.puffCount; j++) {
                        int grey = MathUtil.randomRange(particle.brightness - 20, particle.brightness);
                        renderer.setColor(grey, grey, grey);
                        renderer.fillArc(particle.xs[j], particle.ys[j], particle.sizes[j], particle.sizes[j], 0, 360);
                    }
                    break;
                case 6:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 14:
                    particle.sprite.drawRotated(particle.frame, particle.x, particle.y, Sprite.TRANS_NONE, Graphics.HCENTER | Graphics.VCENTER, renderer);
                    break;
                case 16:
                    // Draws beamWidth parallel one-pixel lines from (startX, startY) to (x, y).
                    // The lines strictly inside the middle half use one colour, and the outer
                    // lines use a colour chosen by colorIndex. Example: width 8 gives the centre
                    // colour to j = 3, 4 and 5 (between 2 and 6, exclusive). The beam narrows by 1
                    // per draw and is removed at 0.
                    if (particle.active) {
                        for (int j = 0; j < particle.beamWidth; j++) {
                            if (j < particle.beamWidth / 2 + particle.beamWidth / 4 && j > particle.beamWidth / 2 - particle.beamWidth / 4) {
                                renderer.setColor(16777215);
                            } else {
                                if (particle.colorIndex == 1) {
                                    renderer.setColor(718162);
                                }
                                if (particle.colorIndex == 0) {
                                    renderer.setColor(16729670);
                                }
                            }
                            renderer.drawLine(particle.startX - particle.beamWidth / 2 + j, particle.startY, particle.x - particle.beamWidth / 2 + j, particle.y);
                        }
                        particle.beamWidth--;
                        if (particle.beamWidth == 0) {
                            particle.active = false;
                            GameState.particles.remove(particle);
                            // The removed beam's slot now holds the next particle, so n steps back
                            // to draw it.
                            n--;
                        }
                    }
                    break;
                case 17:
                    particle.sprite.drawRotated(particle.frame, particle.x, particle.y, Sprite.TRANS_NONE, Graphics.HCENTER | Graphics.VCENTER, renderer);
                    break;
                case 18:
                    for (int j = 0; j < particle.puffCount; j++) {
                        int grey = MathUtil.randomRange(190, 200);
                        renderer.setColor(grey, grey, grey);
                        renderer.fillArc(particle.xs[j], particle.ys[j], particle.sizes[j], particle.sizes[j], 0, 360);
                    }
                    break;
                case 20:
                    renderer.drawImage(Particle.fallingImage, particle.x, particle.y, Graphics.HCENTER | Graphics.VCENTER);
                    break;
                case 22:
                    particle.sprite.drawRotated(particle.frame, particle.x, particle.y, Sprite.TRANS_NONE, Graphics.HCENTER | Graphics.BOTTOM, renderer);
            }
        }
    }

    /**
     * Removes the first element equal to the argument; if it is absent, the list is unchanged.
     */
    public final void remove(Object particle) {
        particles.removeElement(particle);
    }
}
