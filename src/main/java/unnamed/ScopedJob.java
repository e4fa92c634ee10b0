/*
 * A CompletableJob on JobSupport that hands its parent to k0, then caches once, in
 * supervisorAncestor, whether any job up the chain returns true from a0, and reports that cache
 * from its own a0. complete finishes through s0 with Unit; d finishes through s0 with the
 * exception wrapped in e50.
 */
package unnamed;

import kotlinx.coroutines.JobSupport;
import kotlin.Unit;
import kotlinx.coroutines.CompletableJob;

public class ScopedJob extends JobSupport implements CompletableJob {
    public final boolean supervisorAncestor;

    public ScopedJob(kotlinx.coroutines.Job parent) {
        // JobSupport receives true, so the job starts active.
        super(true);
        k0(parent);
        // Runs after k0(parent) because hasSupervisorAncestor starts from e0(); the flag is fixed
        // at construction and not recomputed if the chain changes.
        this.supervisorAncestor = hasSupervisorAncestor();
    }

    // walks up the parent chain and reports whether any ancestor job answers a0() with true
    public final boolean hasSupervisorAncestor() {
        l00 handle = e0();
        xy1 node;
        // A handle that is not an m00, or a null t(), ends the walk with false.
        if (handle instanceof m00) {
            node = (m00) handle;
        } else {
            node = null;
        }
        if (node != null) {
            JobSupport job = node.t();
            if (job != null) {
                do {
                    if (job.a0()) {
                        return true;
                    }
                    l00 parentHandle = job.e0();
                    xy1 parentNode;
                    if (parentHandle instanceof m00) {
                        parentNode = (m00) parentHandle;
                    } else {
                        parentNode = null;
                    }
                    if (parentNode == null) {
                        return false;
                    }
                    job = parentNode.t();
                } while (job != null);
            }
        }
        return false;
    }

    @Override
    public boolean a0() {
        return this.supervisorAncestor;
    }

    @Override
    public boolean b0() {
        return true;
    }

    @Override
    public boolean complete() {
        return s0(Unit.INSTANCE);
    }

    @Override
    public boolean d(Throwable exception) {
        return s0(new e50(exception, false, 2, null));
    }
}
