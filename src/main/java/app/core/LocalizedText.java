/*
 * Holds a text value with a hint and a key, with no behaviour.
 */
package app.core;

public final class LocalizedText {
   public String value;

   public String hint;

   public String key;
}
