/** Text tables by row; row 7 holds the ranking titles, by ranking type. */
public final class Captions {

    /**
     * Rows 0 to 6 are empty; only row 7 has entries, at index 0 and 1.
     */
    public static String[][] table = { {}, {}, {}, {}, {}, {}, {}, { "CAO THỦ", "DANH DỰ" } };
}
