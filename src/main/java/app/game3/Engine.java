/*
 * Shared static state of the battle view plus one image helper. rotateImage builds a turned copy
 * by mapping each output pixel back to its source, so the result has no gaps, and pixels with no
 * source stay 0.
 */
package app.game3;

import javax.microedition.lcdui.Image;

/** Battle view globals: its size, the tick counter and the screen shown, whose bubbles float over it. */
public final class Engine {
    public static int screenWidth;
    public static int screenHeight;
    public static int tick;
    public static Screen scene;

    /**
     * The image turned by degrees about its centre. pixels are the image's ARGB pixels, or null to
     * read them; width and height are the result's size, -1 for the image's own.
     */
    public static Image rotateImage(Image image, int degrees, int[] pixels, int width, int height, boolean processAlpha) {
        int w = image.getWidth();
        int h = image.getHeight();
        if (pixels == null) {
            pixels = new int[w * h];
            image.getRGB(pixels, 0, w, 0, 0, w, h);
        }
        // A negative size means the source's own size; a larger size leaves room for the turned
        // corners.
        if (width < 0)
            width = w;
        if (height < 0)
            height = h;
        int cos = MathUtil.cos(degrees);
        int sin = MathUtil.sin(degrees);
        int[] out = new int[width * height];
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++) {
                // The source pixel that turning by degrees brings to (x, y).
                int dx = x - width / 2;
                int dy = y - height / 2;
                // The shift by 10 divides each product by 1024, the fixed-point scale used here
                // for cos and sin. Output pixels are measured from the output's centre and mapped
                // onto the source's centre.
                int sx = (dx * cos + dy * sin >> 10) + w / 2;
                int sy = (dy * cos - dx * sin >> 10) + h / 2;
                if (sx >= 0 && sx < w && sy >= 0 && sy < h)
                    out[y * width + x] = pixels[sy * w + sx];
            }
        return Image.createRGBImage(out, width, height, processAlpha);
    }
}
