package app.core;

/**
 * Một thông điệp: loại, thông tin liên quan và nội dung hiển thị.
 */
public final class MessageText {

    // Loại thông điệp: 0 = vật phẩm, 1 = vàng, 2 = XP, 3 = thông điệp khác
    byte kind;

    // Chỉ số vật phẩm (khi kind == 0)
    byte index;

    // Số lượng vàng, XP hoặc vật phẩm
    int amount;

    // Nội dung thông điệp hiển thị lên UI
    public String text;

    /**
     * kind selects the text; a kind outside 0–3 leaves text null.
     */
    public MessageText(byte kind, byte index, int amount) {
        this.kind = kind;
        this.index = index;
        this.amount = amount;

        // index must be a valid position in ItemNames.names, or the array lookup throws.
        if (kind == 0) {
            // Thông điệp nhận vật phẩm
            text = Strings.gainPrefix() + amount + " item " + ItemNames.names[index] + ".";
        }
        if (kind == 1) {
            // Thông điệp nhận vàng
            text = Strings.gainPrefix() + amount + Strings.goldSuffix() + ".";
        }
        if (kind == 2) {
            // Thông điệp nhận kinh nghiệm
            text = Strings.gainPrefix() + amount + "XP.";
        }
        if (kind == 3) {
            text = Strings.eventMessage();
        }
    }
}
