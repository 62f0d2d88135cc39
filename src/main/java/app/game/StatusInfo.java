/*
 * Status entry with text. The type constructor also sets index to -1 and count to 0.
 */
package app.game;

public final class StatusInfo {
	public byte index;
	public byte count;
	public byte type;
	public String text;

	public StatusInfo(byte type) {
		this.text = "";

		this.index = -1;
		this.count = 0;
		this.type = type;
	}

	public StatusInfo() {
		this.text = "";
	}
}
