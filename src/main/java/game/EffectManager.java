/*
 * Keeps a list of Particle effects: it adds them under size caps that depend on their type and on
 * Game.difficulty, then moves each one on every update and draws it on every render. Both update
 * and render dispatch on particle.type. update moves, animates, bounces, steers or ages each
 * effect and drops it once it finishes, while render draws it as a sprite frame, an image, grey
 * circles or a shrinking two-coloured beam. Effects are dropped through Game.effects.removeEffect
 * in the middle of both loops, so each loop corrects its index after a removal to avoid skipping
 * the next element.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class EffectManager {
    /**
     * Holds Particle objects in spawn order; removing one shifts every later element down a slot.
     */
    private Vector effects = new Vector();

    /**
     * The cap checked here is the current size of the whole list, not a count of effects of this
     * one type.
     */
    public final void spawnEffect(int x, int y, byte effectType) {
        // Difficulty 0 or any other value keeps 300, difficulty 1 gives 20 and difficulty 2 gives
        // 0, so at difficulty 2 the capped types are never added.
        int limit = 300;
        if (Game.difficulty == 1) {
            limit = 20;
        }
        if (Game.difficulty == 2) {
            limit = 0;
        }

        // Only these four types use the difficulty limit; every other type is refused once the
        // list holds 30 effects, at any difficulty.
        boolean useCap = (effectType == 7 || effectType == 13 || effectType == 19 || effectType == 21);
        int maxParticles = useCap ? limit : 30;
        if (this.effects.size() < maxParticles) {
            if (effectType == 4) {
                // Type 4 is added only when MathUtil.random(2) returns 0, after passing the size
                // check.
                if (MathUtil.random(2) == 0) {
                    this.effects.addElement(new Particle(x, y, effectType));
                }
            } else {
                this.effects.addElement(new Particle(x, y, effectType));
            }
        }

    }

    /**
     * Adds with no size check at all, so effects spawned here go in even when spawnEffect and
     * spawnTimedEffect would refuse them.
     */
    public final void addEffect(int x, int y, int effectType, int vx, int vy) {
        this.effects.addElement(new Particle(x, y, effectType, vx, vy));
    }

    public final void spawnTimedEffect(int x, int y, int vx, int vy, byte effectType) {
        // The limits here are 100, 20 and 10 for difficulty 0, 1 and 2, separate from the limits
        // in spawnEffect.
        int limit = 100;
        if (Game.difficulty == 1) {
            limit = 20;
        } else if (Game.difficulty == 2) {
            limit = 10;
        }
        // Type 10 skips the size check; the other two branches apply the same limit, so only type
        // 10 is treated differently.
        if (effectType == 10) {
            this.effects.addElement(new Particle(x, y, vx, vy, effectType));
        } else if (effectType == 6 || effectType == 8 || effectType == 9 || effectType == 12) {
            if (this.effects.size() < limit) {
                this.effects.addElement(new Particle(x, y, vx, vy, effectType));
            }
        } else if (this.effects.size() < limit) {
            this.effects.addElement(new Particle(x, y, vx, vy, effectType));
        }
    }

    public final void update() {
        for (int i = 0; i < this.effects.size(); i++) {
            Particle particle = (Particle) this.effects.elementAt(i);
            effect:
            switch (particle.type) {
                case 0:
                case 7:
                case 11:
                case 13:
                    // These types play their frames and disappear on the tick after frame 3 is
                    // reached.
                    if (particle.frame == 3) {
                        Game.effects.removeEffect(particle);
                    } else {
                        particle.animate();
                    }
                    break;
                case 1:
                    if (particle.frame == 3) {
                        Game.effects.removeEffect(particle);
                    } else {
                        particle.animate();
                    }
                    break;
                case 2:
                case 3:
                    // Only type 3 animates, with its frame wrapping back to 0 once it passes 3;
                    // type 2 is a still image.
                    if (particle.type == 3) {
                        particle.animate();
                        if (particle.frame > 3) {
                            particle.frame = 0;
                        }
                    }

                    // The effect is dropped once its y is greater than GameTimer.time; until then
                    // it moves by its velocity and vy grows by 1 each tick.
                    if (particle.y > GameTimer.time) {
                        Game.effects.removeEffect(particle);
                    } else {
                        particle.x += particle.vx;
                        particle.y += particle.vy;
                        particle.vy++;
                        particle.applyGravity();
                        // Each tick that ends landed adds a bounce; on the third one it spawns a
                        // type 1 effect at its position, which still passes the 30-effect cap in
                        // spawnEffect, and the count restarts.
                        if (particle.landed) {
                            particle.bounces++;
                            if (particle.bounces > 2) {
                                Game.effects.spawnEffect(particle.x, particle.y, (byte) 1);
                                particle.bounces = 0;
                            }
                        }
                    }
                    break;
                case 4:
                case 5:
                case 18:
                    // Points before the one that crosses floor have already moved when the effect
                    // is removed, and the labelled break skips the alpha update for that effect.
                    for (int j = 0; j < particle.count; j++) {
                        particle.xs[j] += particle.vx;
                        particle.ys[j] += particle.vy;
                        if (particle.ys[j] < particle.floor) {
                            Game.effects.removeEffect(particle);
                            break effect;
                        }
                    }

                    // alpha rises by 5 per tick and is clamped, so 253 becomes 258 and then 255.
                    particle.alpha += 5;
                    if (particle.alpha > 255) {
                        particle.alpha = 255;
                    }
                    break;
                case 6:
                case 8:
                case 12:
                case 14:
                    particle.animate();
                    // While falling, vx follows Game.speed / 20 using integer division, so a speed
                    // of 45 gives 2, and the frames cycle; while vy is 0 or less the frame stays
                    // at 0.
                    if (particle.vy > 0) {
                        particle.vx = Game.speed / 20;
                        if (particle.frame > 3) {
                            particle.frame = 0;
                        }
                    } else {
                        particle.frame = 0;
                    }

                    if (particle.y > GameTimer.time) {
                        Game.effects.removeEffect(particle);
                    } else {
                        particle.x += particle.vx;
                        particle.y += particle.vy;
                        // Downward speed is capped at 2: vy goes 1, 2 and then stays at 2.
                        if (particle.vy < 2) {
                            particle.vy++;
                        }
                    }
                    break;
                case 9:
                case 10:
                    // Types 9 and 10 fall like type 2 but never count bounces.
                    if (particle.y > GameTimer.time) {
                        Game.effects.removeEffect(particle);
                    } else {
                        particle.x += particle.vx;
                        particle.y += particle.vy;
                        particle.vy++;
                        particle.applyGravity();
                    }
                    break;
                case 15:
                    if (particle.frame == 3) {
                        Game.effects.removeEffect(particle);
                    } else {
                        particle.animate();
                    }
                    break;
                case 17:
                    // tick cycles through 0 to 9, showing frame 0 for the first five ticks and
                    // frame 1 for the next five.
                    particle.tick++;
                    if (particle.tick == 10) {
                        particle.tick = 0;
                    }

                    if (particle.tick < 5) {
                        particle.frame = 0;
                    } else {
                        particle.frame = 1;
                    }

                    // The target is the origin, so dx and dy are the negated position, and the
                    // effect is dropped once it is within 16 on both axes.
                    int dx = 0 - particle.x;
                    int dy = 0 - particle.y;
                    if (Math.abs(dx) < 16 && Math.abs(dy) < 16) {
                        Game.effects.removeEffect(particle);
                    } else {
                        // Steer the heading towards the target by at most 15 degrees per tick
                        int theta = MathUtil.angle(dx, dy);
                        // The heading turns only when it is within 90 of the target angle or the
                        // target is more than 64 away, since 64 squared is 4096. For example, with
                        // theta 100 and heading 50 the difference is 50, so the heading turns by
                        // +15 to 65. With theta 10 and heading 350 the difference is -340, which
                        // is below -180, so it turns +15 through the wrap.
                        if (Math.abs(theta - particle.heading) < 90 || dx * dx + dy * dy > 4096) {
                            if (Math.abs(theta - particle.heading) < 15) {
                                particle.heading = theta;
                            } else if (theta - particle.heading < 0 || theta - particle.heading >= 180) {
                                if (theta - particle.heading < -180) {
                                    particle.heading = MathUtil.wrapAngle(particle.heading + 15);
                                } else {
                                    particle.heading = MathUtil.wrapAngle(particle.heading - 15);
                                }
                            } else {
                                particle.heading = MathUtil.wrapAngle(particle.heading + 15);
                            }
                        }

                        // Speed grows by 1024 each tick until it reaches at least 8192; starting
                        // from 0, that takes 8 ticks.
                        if (particle.speed < 8192) {
                            particle.speed += 1024;
                        }

                        // The shift by 10 divides the products by 1024.
                        particle.vx = particle.speed * MathUtil.cos(particle.heading) >> 10;
                        particle.vy = particle.speed * MathUtil.sin(particle.heading) >> 10;
                        // Because + binds tighter than >>, this adds (dx + vx) >> 10. For example,
                        // dx -2048 and vx 1024 give -1024 >> 10, which moves x by -1.
                        particle.x += dx + particle.vx >> 10;
                        particle.y += dy + particle.vy >> 10;
                    }
                    break;
                case 19:
                    // A finished effect steps one frame on even ticks and is removed at frame 7.
                    // Before that, it loops frames 0 to 5 for 10 updates, counted by wobble.
                    if (particle.finished) {
                        if (Ticker.ticks % 2 == 0) {
                            if (particle.frame == 7) {
                                Game.effects.removeEffect(particle);
                            } else {
                                ++particle.frame;
                            }
                        }
                    } else {
                        ++particle.wobble;
                        if (particle.wobble == 10) {
                            particle.wobble = 0;
                            particle.finished = true;
                        }

                        if (particle.frame > 4) {
                            particle.frame = 0;
                        }

                        if (Ticker.ticks % 2 == 0) {
                            ++particle.frame;
                        }
                    }
                    break;
                case 20:
                    // Type 20 falls with growing vy like type 9 but never calls applyGravity.
                    if (particle.y > GameTimer.time) {
                        Game.effects.removeEffect(particle);
                    } else {
                        particle.x += particle.vx;
                        particle.y += particle.vy;
                        particle.vy++;
                    }
                    break;
                case 21:
                    // Type 21 steps one frame per tick and is removed when it reaches frame 7.
                    if (particle.frame == 7) {
                        Game.effects.removeEffect(particle);
                    } else {
                        ++particle.frame;
                    }
                    break;
                case 22:
                    // Type 22 loops its frames and is removed after 50 updates, counted by life.
                    if (particle.frame == 3) {
                        particle.frame = 0;
                    }

                    particle.life++;
                    if (particle.life == 50) {
                        particle.life = 0;
                        Game.effects.removeEffect(particle);
                    }

                    particle.animate();
            }
            // A removed effect leaves its slot to the next one, which this index must not pass.
            if (i < this.effects.size() && this.effects.elementAt(i) != particle) {
                i--;
            }
        }

    }

    /**
     * Most effects are centred on x, y.
     */
    public final void render(Graphics g) {
        for (int i = 0; i < this.effects.size(); i++) {
            Particle particle = (Particle) this.effects.elementAt(i);
            int shade;
            switch (particle.type) {
                case 0:
                case 1:
                case 7:
                case 13:
                case 15:
                case 19:
                case 21:
                    // Drawn from the particle's own sprite at its current frame.
                    particle.sprite.drawFrameRotated(particle.frame, particle.x, particle.y, Sprite.TRANS_NONE, Graphics.VCENTER | Graphics.HCENTER, g);
                    break;
                case 2:
                    g.drawImage(Particle.image, particle.x, particle.y, Graphics.VCENTER | Graphics.HCENTER);
                    break;
                case 3:
                    particle.sprite.drawFrameRotated(particle.frame, particle.x, particle.y, Sprite.TRANS_NONE, Graphics.VCENTER | Graphics.HCENTER, g);
                    break;
                case 4:
                case 5:
                    for (int j = 0; j < particle.count; j++) {
                        // Each circle gets a random grey between alpha - 20 and alpha, so the puff
                        // flickers slightly as update raises alpha toward 255.
                        shade = MathUtil.randomBetween(particle.alpha - 20, particle.alpha);
                        g.setColor(shade, shade, shade);
                        g.fillArc(particle.xs[j], particle.ys[j], particle.sizes[j], particle.sizes[j], 0, 360);
                    }
                    break;
                case 16:
                    if (particle.active) {
                        for (int line = 0; line < particle.width; line++) {
                            // The middle half of the beam is drawn white
                            if (line < particle.width / 2 + particle.width / 4 && line > particle.width / 2 - particle.width / 4) {
                                g.setColor(16777215);
                            } else {
                                // The outer lines take a colour from colorIndex 0 or 1; any other
                                // index keeps whatever colour was last set on g.
                                if (particle.colorIndex == 1) {
                                    g.setColor(718162);
                                }

                                if (particle.colorIndex == 0) {
                                    g.setColor(16729670);
                                }
                            }

                            g.drawLine(particle.startX - particle.width / 2 + line, particle.startY, particle.x - particle.width / 2 + line, particle.y);
                        }

                        // The beam lasts as many renders as its starting width. When it is
                        // removed, i is stepped back so the element that slides into this slot is
                        // still drawn.
                        --particle.width;
                        if (particle.width == 0) {
                            particle.active = false;
                            Game.effects.removeEffect(particle);
                            i--;
                        }
                    }
                    break;
                case 17:
                case 6:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 14:
                    particle.sprite.drawFrameRotated(particle.frame, particle.x, particle.y, Sprite.TRANS_NONE, Graphics.VCENTER | Graphics.HCENTER, g);
                    break;
                case 18:
                    for (int j = 0; j < particle.count; j++) {
                        // Type 18 ignores alpha and always uses a grey between 190 and 200.
                        shade = MathUtil.randomBetween(190, 200);
                        g.setColor(shade, shade, shade);
                        g.fillArc(particle.xs[j], particle.ys[j], particle.sizes[j], particle.sizes[j], 0, 360);
                    }
                    break;
                case 20:
                    // Type 20 draws the shared drop image, with no frames.
                    g.drawImage(Particle.dropImage, particle.x, particle.y, Graphics.VCENTER | Graphics.HCENTER);
                    break;
                case 22:
                    // This sprite stands on its point.
                    particle.sprite.drawFrameRotated(particle.frame, particle.x, particle.y, Sprite.TRANS_NONE, Graphics.BOTTOM | Graphics.HCENTER, g);
            }
        }

    }

    /**
     * Removes the first element equal to the argument and shifts the rest down; it does nothing if
     * the argument is not in the list.
     */
    public final void removeEffect(Object effect) {
        this.effects.removeElement(effect);
    }
}
