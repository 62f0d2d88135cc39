/*
 * Keeps a Vector of Particle effects, admits new ones through spawn, addParticle and spawnCapped,
 * and each frame moves them in update and draws them in render. The spawn size caps tighten with
 * GameConfig.mode. Both update and render switch on the particle type number: update holds a
 * type's motion, animation and lifetime, and render holds its drawing. Finished effects are taken
 * out through GameConfig.effects.remove, and type 16 does this from render rather than update.
 */
package game.core2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class EffectManager
{
  /**
   * Holds Particle objects; spawn and spawnCapped compare its size against their caps, so it
   * bounds how many effects exist at once.
   */
  private Vector effects = new Vector();

  /**
   * Admits one effect unless the list is full. Types 7, 13, 19 and 21 use a cap of 300, which
   * drops to 20 in mode 1 and 0 in mode 2; every other type uses a fixed 30. For example, in mode
   * 2 a type 7 is never added, while a type 1 still goes in while fewer than 30 effects exist.
   */
  public final void spawn(int x, int y, byte type)
  {
    int cap = 300;

    if (GameConfig.mode == 1)
    {
      cap = 20;
    }
    else if (GameConfig.mode == 2)
    {
      cap = 0;
    }

    if (effects.size() < (type == 7 || type == 13 || type == 19 || type == 21 ? cap : 30))
    {
      // Type 4 is added only when MathUtil.random(2) returns 0, which thins out its spawns.
      if (type == 4)
      {
        if (MathUtil.random(2) == 0)
        {
          effects.addElement(new Particle(x, y, type));
        }
      }
      else
      {
        effects.addElement(new Particle(x, y, type));
      }
    }
  }

  /**
   * Adds with no size check, unlike spawn and spawnCapped.
   */
  public final void addParticle(int x, int y, int vx, int vy, int type)
  {
    effects.addElement(new Particle(x, y, vx, vy, type));
  }

  /**
   * The cap is 100, or 20 in mode 1, or 10 in mode 2. Type 10 is always added, and every other
   * type, including 6, 8, 9 and 12, is added only while the list is below the cap.
   */
  public final void spawnCapped(int x, int y, int vx, int vy, byte type)
  {
    int cap = 100;

    if (GameConfig.mode == 1)
    {
      cap = 20;
    }
    else if (GameConfig.mode == 2)
    {
      cap = 10;
    }

    if (type == 10)   {
      effects.addElement(new Particle(x, y, vx, vy, type));
    } else if (type == 6 || type == 8 || type == 9 || type == 12) {
      if (effects.size() < cap) {
        effects.addElement(new Particle(x, y, vx, vy, type));
      }
    } else if (effects.size() < cap) {
      effects.addElement(new Particle(x, y, vx, vy, type));
    }
  }

  /**
   * Advances every effect by one tick; each case either steps its animation and motion or removes
   * the effect once it ends.
   */
  public final void update()   {
    for (int i = 0; i < effects.size(); i++) {
      Particle effect = (Particle)effects.elementAt(i);

      // The label lets the puff loop in cases 4, 5 and 18 leave the whole switch after removing
      // its effect.
      outer:
      switch (effect.type)
      {
      case 7:
      case 13:
        // Animates up to frame 3 and then removes the effect; types 0, 1, 11 and 15 follow the
        // same pattern.
        if (effect.frame == 3)
        {
          GameConfig.effects.remove(effect);
        }
        else effect.animate();
        break;
      // Homing effect that steers toward the point (enemyX, enemyY), here (0, 0), and is removed
      // once it is within 16 pixels on both axes.
      case 17:
        int enemyX = 0;
        int enemyY = 0;
        effect.tick += 1;

        // tick cycles through 0..9, giving frame 0 for five ticks and then frame 1 for five.
        if (effect.tick == 10)
        {
          effect.tick = 0;
        }

        if (effect.tick < 5)
        {
          effect.frame = 0;
        }
        else
        {
          effect.frame = 1;
        }

        int dx = enemyX - effect.x;

        int dy = enemyY - effect.y;

        if ((Math.abs(dx) < 16) && (Math.abs(dy) < 16))
        {
          GameConfig.effects.remove(effect);
        }
        else {
          int angleTo = MathUtil.angle(dx, dy);

          // Steering happens only while the target is less than 90 degrees off the heading or more
          // than 64 pixels away (4096 is 64 squared); otherwise the heading is kept.
          if ((Math.abs(angleTo - effect.angle) < 90) || (dx * dx + dy * dy > 4096))
          {
            // Within 15 degrees the heading snaps onto the target angle. Otherwise it turns 15
            // degrees toward the shorter side, and the -180 test covers the wrap past 0.
            if (Math.abs(angleTo - effect.angle) < 15)
            {
              effect.angle = angleTo;
            } else {
              if (((angleTo - effect.angle >= 0) && (angleTo - effect.angle < 180)) || (angleTo - effect.angle < -180))
              {
                effect.angle = MathUtil.wrapAngle(effect.angle + 15);
              }
              else
              {
                effect.angle = MathUtil.wrapAngle(effect.angle - 15);
              }
            }

          }

          // Speed grows by 1024 per tick until it reaches at least 8192, so from 0 it takes eight
          // ticks.
          if (effect.speed < 8192)
          {
            effect.speed += 1024;
          }

          // Velocity is speed times the cos or sin of the heading, shifted down by 10 bits.
          effect.vx = (effect.speed * MathUtil.cos(effect.angle) >> 10);
          effect.vy = (effect.speed * MathUtil.sin(effect.angle) >> 10);

          // Addition binds before the shift, so the position moves by (dx + vx) >> 10, not by dx +
          // (vx >> 10).
          effect.x += (dx + effect.vx >> 10);

          effect.y += (dy + effect.vy >> 10);
        }
        break;

      case 15:
        if (effect.frame == 3)
        {
          GameConfig.effects.remove(effect);
        } else effect.animate();
        break;

      case 22:
        // Frame 3 is sent back to 0 before animate runs, so this type loops instead of ending on
        // frame 3.
        if (effect.frame==3) { effect.frame=0; }
        effect.wait++;
        // Lives 50 ticks; animate below still runs on the tick the effect is removed.
        if (effect.wait==50)
        {
          effect.wait=0;
          GameConfig.effects.remove(effect);
        }
        effect.animate();
        break;
      case 4:
      case 5:
      case 18:
        // Moves each of the count puffs. The first puff whose y drops below floor removes the
        // whole effect and skips the brightness step.
        for (int j = 0; j < effect.count; j++)
        {
          effect.xs[j] += effect.vx;
          effect.ys[j] += effect.vy;

          if (effect.ys[j] < effect.floor) {
            GameConfig.effects.remove(effect);
            break outer;
          }
        }
        // Brightness rises by 5 per tick up to a ceiling of 255, and render uses it as the grey
        // level for types 4 and 5.
        effect.brightness += 5;

        if (effect.brightness > 255)
        {
          effect.brightness = 255;
        }

        break;
      case 6:
      case 8:
      case 12:
      case 14:
        effect.animate();

        // While falling, horizontal speed follows GameConfig.speed / 20 and frames loop 0..3;
        // while rising or still, the effect holds frame 0.
        if (effect.vy > 0)
        {
          effect.vx = (GameConfig.speed / 20);

          if (effect.frame > 3) { effect.frame = 0; }

        }
        else
        {
          effect.frame = 0;
        }

        // Effects below Timing.bottom are removed; the other falling cases use the same test.
        if (effect.y > Timing.bottom)
        {
          GameConfig.effects.remove(effect);
        }
        else
        {
          effect.x += effect.vx;

          effect.y += effect.vy;

          // Gravity adds 1 only while vy is below 2, so falling speed tops out at 2 per tick.
          if (effect.vy < 2)
          {
            effect.vy += 1;
          }
        }

        break;
      // Types 2 and 3 fall under unbounded gravity; only type 3 animates, looping frames 0..3.
      case 2:
      case 3:
        if (effect.type == 3)  {
          effect.animate();

          if (effect.frame > 3)
          {
            effect.frame = 0;
          }
        }

        if (effect.y > Timing.bottom)
        {
          GameConfig.effects.remove(effect);
        }
        else
        {
          effect.x += effect.vx;
          effect.y += effect.vy;
          effect.vy++;
          effect.step();

          // After step, a landed effect leaves a type 1 effect every third tick: trail goes 1, 2,
          // 3, spawns, and resets to 0.
          if (effect.landed)
          {
            effect.trail += 1;

            if (effect.trail > 2)
            {
              // Type 1 goes through spawn's fixed cap of 30.
              GameConfig.effects.spawn(effect.x, effect.y, (byte)1);

              effect.trail = 0;
            }
          }
        }

        break;
      case 0:
      case 1:
      case 11:
        if (effect.frame == 3)
        {
          GameConfig.effects.remove(effect);
        }
        else
        {
          effect.animate();
        }

        break;
      case 21:
        // Shows frames up to 7 and then goes, eight drawn frames in all.
        if (effect.frame == 7)
        {
          GameConfig.effects.remove(effect);
        }
        else
        {
          effect.frame += 1;
        }
        break;
      case 19:
        // Runs in two phases. For 10 ticks, frames cycle 0..4 and advance on even Main.ticks. Then
        // done is set, and frames advance on even ticks up to 7, where the effect is removed.
        if (effect.done == false)
        {
          effect.counter += 1;

          if (effect.counter == 10)
          {
            effect.counter = 0;
            effect.done = true;
          }

          if (effect.frame > 4)
          {
            effect.frame = 0;
          }
          if (Main.ticks % 2 == 0)
            effect.frame += 1;
        }
        else if (Main.ticks % 2 == 0)
        {
          if (effect.frame == 7)
          {
            GameConfig.effects.remove(effect);
          }
          else
          {
            effect.frame += 1;
          }
        }
        break;
      // Falls with gravity but, unlike types 9 and 10, never calls step.
      case 20:
        if (effect.y > Timing.bottom)
        {
          GameConfig.effects.remove(effect);
        }
        else
        {
          effect.x += effect.vx;

          effect.y += effect.vy;

          effect.vy += 1;
        }

        break;
      case 9:
      case 10:
        if (effect.y > Timing.bottom)
        {
          GameConfig.effects.remove(effect);
        }
        else
        {
          effect.x += effect.vx;

          effect.y += effect.vy;

          effect.vy += 1;

          effect.step();
        }

      }
    }
  }

  /**
   * Type 16 shrinks and removes itself here, so its lifetime counts drawn frames.
   */
  public final void render(Graphics g)
  {
    // Only type 16 changes effect state here; every other type is just drawn.
    for (int i = 0; i < effects.size(); i++)
    {
      Particle particle = (Particle)effects.elementAt(i);

      switch (particle.type)
      {
      case 0:
      case 1:
      case 7:
      case 13:
      case 15:
      case 21:
      case 19:
        particle.sprite.drawRotated(particle.frame, particle.x, particle.y, Sprite.TRANS_NONE, Graphics.HCENTER | Graphics.VCENTER, g);
        break;
      case 16:
        if (particle.active)
        {
          for (int j = 0; j < particle.length; j++)
          {
            // Splits the band into outer parts coloured by colorIndex and a middle part in a fixed
            // colour. With length 8, j up to 2 and from 6 upward take the colorIndex colour, and j
            // from 3 to 5 take the middle colour. Length drops by 1 each draw, so the band
            // narrows.
            if ((j >= particle.length / 2 + particle.length / 4) || (j <= particle.length / 2 - particle.length / 4))
            {
              if (particle.colorIndex == 1)
              {
                g.setColor(718162);
              }
              if (particle.colorIndex == 0)
              {
                g.setColor(16729670);
              }

            }
            else
            {
              g.setColor(16777215);
            }
            // Each j draws a line from the start point to the current point, shifted by j -
            // length/2, so the lines form a band centred on both points.
            g.drawLine(particle.startX - particle.length / 2 + j, particle.startY, particle.x - particle.length / 2 + j, particle.y);
          }

          particle.length -= 1;
          if (particle.length == 0)
          {
            particle.active = false;
            GameConfig.effects.remove(particle);
          }
        }

        break;
      case 20:
        g.drawImage(Particle.altImage, particle.x, particle.y, Graphics.HCENTER | Graphics.VCENTER);
        break;
      case 17:
        particle.sprite.drawRotated(particle.frame, particle.x, particle.y, Sprite.TRANS_NONE, Graphics.HCENTER | Graphics.VCENTER, g);
        break;
      case 22:
        // Anchored by its bottom edge, so y marks the effect's base.
        particle.sprite.drawRotated(particle.frame, particle.x, particle.y, Sprite.TRANS_NONE, Graphics.HCENTER | Graphics.BOTTOM, g);
        break;
      case 2:
        g.drawImage(Particle.image, particle.x, particle.y, Graphics.HCENTER | Graphics.VCENTER);
        break;
      case 4:
      case 5:
        for (int j = 0; j < particle.count; j++)
        {
          // The grey level varies by up to 20 below brightness on each draw, which gives flicker,
          // and it lightens as update raises brightness.
          int intensity = MathUtil.randomRange(particle.brightness - 20, particle.brightness);

          g.setColor(intensity, intensity, intensity);
          g.fillArc(particle.xs[j], particle.ys[j], particle.radii[j], particle.radii[j], 0, 360);
        }

        break;
      case 18:
        for (int j = 0; j < particle.count; j++)
        {
          // Type 18 ignores brightness and stays at a grey of 190 to 200.
          int intensity = MathUtil.randomRange(190, 200);

          g.setColor(intensity, intensity, intensity);
          g.fillArc(particle.xs[j], particle.ys[j], particle.radii[j], particle.radii[j], 0, 360);
        }

        break;
      case 6:
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 14:
        particle.sprite.drawRotated(particle.frame, particle.x, particle.y, Sprite.TRANS_NONE, Graphics.HCENTER | Graphics.VCENTER, g);
        break;
      case 3:
        particle.sprite.drawRotated(particle.frame, particle.x, particle.y, Sprite.TRANS_NONE, Graphics.HCENTER | Graphics.VCENTER, g);
      }
    }
  }

  /**
   * Removes the first element equal to object; update and render reach this through
   * GameConfig.effects while they are still looping.
   */
  public final void remove(Object object)
  {
    effects.removeElement(object);
  }
}
