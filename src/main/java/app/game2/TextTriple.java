/*
 * Three public string fields with no methods or behavior.
 */
package app.game2;

public final class TextTriple {
    public String first;
    public String second;
    public String third;
}
