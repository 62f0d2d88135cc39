/*
 * Labelled action that forwards its code and data to a CommandListener2 when performed. A negative
 * code or a null listener makes perform do nothing, so such a command only shows its label.
 */
package app.game;

public final class Command2 {
	public String label;
	private CommandListener2 listener;
	private int code;
	private Object data;

	public Command2(String label, CommandListener2 listener, int code, Object extra) {
		this.label = label;
		this.listener = listener;
		this.code = code;
		this.data = extra;
	}

	public final void perform() {
		if ((this.code < 0) || (this.listener == null)) {
			return;
		}
		this.listener.onCommand(this.code, this.data);
	}
}
