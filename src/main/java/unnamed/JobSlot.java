/*
 * Holds at most one current chart job and a cancel flag, both guarded by this object's lock.
 * startJob replaces the job and clears the flag, and requestCancel sets the flag. finishJob
 * reports and clears the flag only for the current job, while releaseJob and takeJob empty the
 * slot.
 */
package unnamed;

public final class JobSlot {
    public boolean cancelRequested = false;
    public VolumeChart currentJob;

    public synchronized boolean releaseJob(VolumeChart job) {
        // Identity check, so a job that has since been replaced cannot clear the job that followed
        // it.
        if (job != this.currentJob) {
            return false;
        }

        this.cancelRequested = false;
        this.currentJob = null;
        return true;
    }

    /**
     * Returns null when the job is no longer current; otherwise returns whether a cancel was
     * requested, and the job stays in the slot.
     */
    public synchronized Boolean finishJob(VolumeChart job) {
        if (job != this.currentJob) {
            return null;
        }
        final boolean wasCanceled = this.cancelRequested;
        this.cancelRequested = false;
        return wasCanceled;
    }

    public synchronized VolumeChart getJob() {
        return this.currentJob;
    }

    public synchronized VolumeChart takeJob() {
        VolumeChart job;
        this.cancelRequested = false;
        job = this.currentJob;
        this.currentJob = null;
        return job;
    }

    public synchronized VolumeChart startJob(int year, Range2 range) {
        this.cancelRequested = false;
        VolumeChart volumeChart = new VolumeChart(year, range);
        this.currentJob = volumeChart;
        return volumeChart;
    }

    public synchronized void requestCancel() {
        this.cancelRequested = true;
    }
}
