/*
 * Packet2 subclass constructed with the fixed code 17, carrying a byte type and a text label.
 */
package unnamed;

public class TaggedValue extends Packet2
{
	public byte type;
	public String label;

	public TaggedValue(byte type, String label)
	{
		super((byte) 17);
		this.type = type;
		this.label = label;
	}

	public byte getType()
	{
		return type;
	}

	public String getLabel()
	{
		return label;
	}
}
