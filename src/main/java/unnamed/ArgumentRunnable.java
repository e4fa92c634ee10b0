package unnamed;

public abstract class ArgumentRunnable implements Runnable
{
	public final Object argument;

	public ArgumentRunnable(Object argument)
	{
		this.argument = argument;
	}

	/**
	 * run() always passes the argument fixed at construction, which may be null.
	 */
	public abstract void consume(Object argument);

	@Override
	public final void run()
	{
		consume(this.argument);
	}
}
