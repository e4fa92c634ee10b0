/*
 * Task that runs a wrapped Runnable and passes its long value and flag to the c15 base. toString
 * combines helper-formatted details of the block with base-class fields.
 */
package unnamed;

public final class RunnableTask extends c15 {
    public final Runnable block;

    public RunnableTask(Runnable runnable, long j, boolean z) {
        super(j, z);
        this.block = runnable;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.block.run();
    }

    @Override // unnamed.c15
    public String toString() {
        return "Task[" + ip0.a(this.block) + "@" + ip0.b(this.block) + ", " + this.c_3 + ", " + j15.a(super.d) + "]";
    }
}
