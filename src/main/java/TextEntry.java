/**
 * Holds a key, a value and a hint string, with no behavior.
 */
public final class TextEntry {

    public String key;
    public String value;
    public String hint;
}
