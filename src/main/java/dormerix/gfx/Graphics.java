/*
 * Every call draws through the one Graphics2D of the buffer, and AppCanvas copies that buffer to
 * the window. Sprite and text positions are shifted from the anchor bits by alignX and alignY,
 * while drawTransformed builds a transform of its own.
 */
package dormerix.gfx;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

// Static drawing on the 240x320 back buffer, with the phone's anchors:
// HCENTER 1, VCENTER 2, LEFT 4, RIGHT 8, TOP 16, BOTTOM 32.
public final class Graphics {
   public static final BufferedImage buffer = new BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB);
   private static final Graphics2D g = buffer.createGraphics();


   public static void drawSprite(Sprite sprite, int x, int y, int anchor) {
      // The anchor moves the image's top-left so that the given point becomes its centre, right
      // edge or bottom edge, as the bits say.
      g.drawImage(sprite.image, alignX(x, anchor, sprite.getWidth()), alignY(y, anchor, sprite.getHeight()), null);
   }

   // Draws the sprite scaled by scaleX, scaleY about its point originX, originY, which lands on x, y.
   public static void drawTransformed(Sprite sprite, float x, float y, float originX, float originY, float scaleX, float scaleY) {
      AffineTransform transform = new AffineTransform();
      // The steps apply to the image in reverse order: move the origin to 0,0, scale it, then move
      // it to x, y. For example, with origin 16,16, scale 2, x 100 and a 32-wide image, pixel 0
      // lands at 68 and pixel 32 at 132.
      transform.translate(x, y);
      transform.scale(scaleX, scaleY);
      transform.translate(-originX, -originY);
      g.drawImage(sprite.image, transform, null);
   }

   public static void setColor(int rgb) {
      g.setColor(new Color(rgb));
   }

   public static void fillRect(int x, int y, int width, int height) {
      g.fillRect(x, y, width, height);
   }

   public static FontMetrics metrics(Font font) {
      return g.getFontMetrics(font);
   }

   public static void drawString(String text, int x, int y, int anchor, Font font) {
      FontMetrics metrics = g.getFontMetrics(font);
      g.setFont(font);
      // AWT's drawString takes the baseline, so the ascent is added to the aligned top.
      g.drawString(text, alignX(x, anchor, metrics.stringWidth(text)), alignY(y, anchor, metrics.getHeight()) + metrics.getAscent());
   }

   private static int alignX(int x, int anchor, int width) {
      // HCENTER takes precedence over RIGHT; with neither bit, x is the left edge. For example,
      // width 50 at x 120 gives 95 with HCENTER and 70 with RIGHT.
      return (anchor & 1) != 0 ? x - width / 2 : (anchor & 8) != 0 ? x - width : x;
   }

   private static int alignY(int y, int anchor, int height) {
      // VCENTER takes precedence over BOTTOM, and any other anchor keeps y as the top; anchor 3
      // centres both ways.
      return (anchor & 2) != 0 ? y - height / 2 : (anchor & 32) != 0 ? y - height : y;
   }
}
