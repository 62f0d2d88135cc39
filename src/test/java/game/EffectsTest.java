/*
 * Exercises the effect and particle managers, the floating label and tag, the reward messages,
 * SpriteSheet drawing and ResourceArchive loading. The managers' private Vector fields are counted
 * by reflection, and everything meant to expire is run out by ticking the loop by hand.
 * Game.difficulty and GameSettings.difficulty are always set together, and the value caps how many
 * effects and particles are kept. The archive test writes an archive in memory in the layout the
 * reader expects.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/** The battle-only parts, through their public calls and the loop, and the parts that feed them. */
public class EffectsTest extends Program
{
  /**
   * Type codes for the one-shot calls spawnEffect and addParticle; MOVING_TYPES holds the codes
   * for the calls that take a velocity.
   */
  private static final byte[] ONE_SHOT_TYPES = { 0, 1, 4, 5, 7, 11, 13, 15, 18, 19, 21, 22 };
  private static final int[] MOVING_TYPES = { 2, 3, 6, 8, 9, 10, 12, 14, 16, 17, 20 };

  /**
   * Returns the size of the private Vector field named by list; a renamed field makes this throw
   * NoSuchFieldException.
   */
  private static int size(Object manager, String list) throws Exception
  {
    Field field = manager.getClass().getDeclaredField(list);
    field.setAccessible(true);
    return ((Vector) field.get(manager)).size();
  }

  private static void assertSizes(int effects, int particles) throws Exception
  {
    assertEquals(effects, size(Game.effects, "effects"));
    assertEquals(particles, size(GameSettings.particleManager, "particles"));
  }

  @Test
  public void everyEffectAndParticleRunsOutThroughTheLoop() throws Exception
  {
    for(int i = 0; i < MOVING_TYPES.length; i++)
    {
      // Each moving type is added at (40, 40) with velocity (3, -2).
      Game.effects.addEffect(40, 40, 3, -2, MOVING_TYPES[i]);
      GameSettings.particleManager.addVelocityParticle(40, 40, 3, -2, MOVING_TYPES[i]);
    }
    for(int i = 0; i < ONE_SHOT_TYPES.length; i++)
    {
      Game.effects.spawnEffect(40, 40, ONE_SHOT_TYPES[i]);
      GameSettings.particleManager.addParticle(40, 40, ONE_SHOT_TYPES[i]);
    }
    // Type 4 is added one time in two.
    int least = MOVING_TYPES.length + ONE_SHOT_TYPES.length - 1;
    // With 11 moving and 12 one-shot types, least is 22 of the 23 adds, which allows for the one
    // type that may be skipped.
    assertTrue(size(Game.effects, "effects") >= least && size(GameSettings.particleManager, "particles") >= least);
    // After 300 ticks every kind must have run out, leaving both lists empty.
    tick(300);
    assertSizes(0, 0);
  }

  @Test
  public void detailLevelCapsTheEffectsAndParticles() throws Exception
  {
    // At level 2 the one-shot calls add nothing at all.
    Game.difficulty = GameSettings.difficulty = 2;
    Game.effects.spawnEffect(40, 40, (byte) 7);
    GameSettings.particleManager.addParticle(40, 40, (byte) 21);
    assertSizes(0, 0);
    Game.difficulty = GameSettings.difficulty = 1;
    // At level 1, 25 adds of each kind leave 20 of each, so 20 is the cap for these types.
    for(int i = 0; i < 25; i++)
    {
      Game.effects.spawnTimedEffect(40, 40, 0, 0, (byte) 6);
      GameSettings.particleManager.addLimitedParticle(40, 40, 0, 0, (byte) 9);
    }
    assertSizes(20, 20);
    // A type 10 add still goes in past the 20 reached above, giving 21, so the cap does not hold
    // for every type.
    Game.effects.spawnTimedEffect(40, 40, 0, 0, (byte) 10);
    GameSettings.particleManager.addLimitedParticle(40, 40, 0, 0, (byte) 10);
    assertSizes(21, 21);
    // The level is put back to 0 before the lists are run out.
    Game.difficulty = GameSettings.difficulty = 0;
    tick(300);
    assertSizes(0, 0);
  }

  @Test
  public void floatingLabelAndTagRiseAndLeaveAfter80Updates()
  {
    FloatingLabel label = new FloatingLabel("+10", new Icon("Vàng", Screen.coinIcon));
    FloatingTag tag = new FloatingTag("+5", null);
    label.visible = tag.visible = true;
    GameSettings.game.hud.labels.addElement(label);
    Ticker.layer.items.addElement(tag);
    // After 79 updates both are still present and the 80th removes them, so each lives exactly 80
    // updates.
    tick(79);
    assertTrue(GameSettings.game.hud.labels.contains(label));
    assertTrue(Ticker.layer.items.contains(tag));
    tick(1);
    assertFalse(GameSettings.game.hud.labels.contains(label));
    assertFalse(Ticker.layer.items.contains(tag));
  }

  @Test
  public void rewardTextByKind()
  {
    // Kind 0 names an item, kind 1 gives gold and kind 2 gives XP, with the third argument as the
    // amount; kind 3 uses a fixed string and kind 4 gives null text.
    assertEquals("Bạn nhận được 2 item Khiên.", new ItemMessage((byte) 0, (byte) 2, 2).text);
    assertEquals("Bạn nhận được 50 vàng.", new ItemMessage((byte) 1, (byte) 0, 50).text);
    assertEquals("Bạn nhận được 30XP.", new ItemMessage((byte) 2, (byte) 0, 30).text);
    assertEquals(Strings.specialRewardText(), new ItemMessage((byte) 3, (byte) 0, 0).text);
    assertNull(new ItemMessage((byte) 4, (byte) 0, 0).text);
  }

  @Test
  public void spriteSheetDrawsStripFramesAndTurnedFramesUnderBothNames()
  {
    // A 16x64 strip with only its second 16x16 frame filled red, so a 16-high sheet has 4 frames
    // and frame 1 draws red.
    Image strip = Image.createImage(16, 64);
    Graphics g = strip.getGraphics();
    g.setColor(0xFF0000);
    g.fillRect(0, 16, 16, 16);
    SpriteSheet sheet = new SpriteSheet(strip, 16, 16);
    assertEquals(4, sheet.frameCount);
    Image out = Image.createImage(16, 16);
    sheet.drawFrameRotated(1, 0, 0, 0, Graphics.TOP | Graphics.LEFT, out.getGraphics());
    // getRGB returns ARGB with opaque alpha, so red reads as 0xFFFF0000.
    assertEquals(0xFFFF0000, pixel(out, 8, 8));

    Image bar = Image.createImage(16, 16);
    g = bar.getGraphics();
    g.setColor(0x0000FF);
    g.fillRect(0, 6, 16, 4);
    // A horizontal blue bar 4 px high across the middle: drawn with index 0 it covers (1, 8),
    // while the index 1 drawing leaves (1, 8) uncovered but still covers the centre, which shows
    // that index 1 turns the image.
    SpriteSheet turning = new SpriteSheet(bar, 8);
    Image straight = Image.createImage(16, 16);
    turning.drawRotated(0, 8, 8, 0, Graphics.VCENTER | Graphics.HCENTER, straight.getGraphics());
    Image turned = Image.createImage(16, 16);
    turning.drawRotated(1, 8, 8, 0, Graphics.VCENTER | Graphics.HCENTER, turned.getGraphics());
    assertEquals(0xFF0000FF, pixel(straight, 1, 8));
    assertNotEquals(0xFF0000FF, pixel(turned, 1, 8));
    assertEquals(0xFF0000FF, pixel(turned, 8, 8));
  }

  private static int pixel(Image image, int x, int y)
  {
    int[] rgb = new int[1];
    image.getRGB(rgb, 0, 1, x, y, 1, 1);
    return rgb[0];
  }

  @Test
  public void archiveGivesBackItsImagesByName() throws Exception
  {
    byte[] key = "RESOURCE_KEY_PLACEHOLDER".getBytes();
    String[] names = { "sky.png", "tile.png" };
    byte[][] images = { png(7, 3), png(5, 9) };
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    // Layout: a count byte, then for each entry a name-length byte, the XORed name and a short
    // size, then every image's bytes in entry order, XORed as one block.
    out.writeByte(names.length);
    for(int i = 0; i < names.length; i++)
    {
      out.writeByte(names[i].length());
      out.write(xor(names[i].getBytes(), key));
      out.writeShort(images[i].length);
    }
    ByteArrayOutputStream block = new ByteArrayOutputStream();
    block.write(images[0]);
    block.write(images[1]);
    // xor restarts the key at index 0 for each array, so each name and the image block are keyed
    // from their own first byte.
    out.write(xor(block.toByteArray(), key));

    ResourceArchive archive = new ResourceArchive(bytes.toByteArray());
    // Each image is found by its name, and the size read back shows the right one was returned.
    assertEquals(9, archive.getImage("tile.png").getHeight());
    assertEquals(7, archive.getImage("sky.png").getWidth());
    // Lookup is case-sensitive: "Tile.png" finds nothing and gives null.
    assertNull(archive.getImage("Tile.png"));
  }

  /**
   * Encodes a blank RGB image, so only its width and height can be checked once it is read back.
   */
  private static byte[] png(int width, int height) throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
    return out.toByteArray();
  }

  /**
   * Changes data in place and returns the same array; the callers pass fresh arrays from getBytes
   * and toByteArray, so no String is altered.
   */
  private static byte[] xor(byte[] data, byte[] key)
  {
    for(int i = 0; i < data.length; i++)
      data[i] ^= key[i % key.length];
    return data;
  }
}
