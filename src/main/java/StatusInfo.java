/**
 * Status holder. Both constructors start text empty; the byte constructor also sets message to -1,
 * flags to 0 and the given code.
 */
public final class StatusInfo {
	public byte message;
	public String text;
	public byte code;
	public byte flags;
	  public StatusInfo()
	  {
		  this.text= "";
	  }

	  public StatusInfo(byte code)
	  {
	    this.text = "";
	    this.message = -1;
	    this.flags = 0;
	    this.code = code;
	  }
}
