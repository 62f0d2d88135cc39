import javax.microedition.lcdui.Image;

/**
 * A class for pairing an image with an ID number.
 */
public final class IndexedImage {

    /**
     * Both fields are public and set only in the constructor here.
     */
    public int id;
    public Image image;
    
    public IndexedImage( final int i, final Image img ) {
        id = i;
        image = img;
    }
}
