package app.game4;

public final class SpriteData {
    /**Tableau contenant les valeurs de Spritedata.*/
    private short[] values;

    public byte[] flags;

    public short offsetX;
    public short offsetY;

    public short frameWidth;
    public short frameHeight;

    public byte count;

    public short frameIndex;

    /**Construit un nouveau Spritedata depuis les valeurs reçues, i.e. à partir du tableau values*/
    public SpriteData(byte[] flags, byte count, short[] values) {
        this.values = new short[5];
        this.flags = flags;
        this.count = count;
        this.values=values;

        // The caller's array is kept by reference and read in the order frameIndex, offsetX,
        // offsetY, frameWidth, frameHeight. Fewer than five elements throws
        // ArrayIndexOutOfBoundsException.
        frameIndex = this.values[0];
        offsetX = this.values[1];
        offsetY = this.values[2];
        frameWidth = this.values[3];
        frameHeight = this.values[4];
    }
}
