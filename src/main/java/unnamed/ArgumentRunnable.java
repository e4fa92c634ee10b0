/*
 * Runnable that fixes one argument at construction and hands it to consume on every run.
 */
package unnamed;

public abstract class ArgumentRunnable<T> implements Runnable
{
	public final T argument;

	public ArgumentRunnable(T argument)
	{
		this.argument = argument;
	}

	public abstract void consume(T argument);

	@Override
	public final void run()
	{
		consume(this.argument);
	}
}
