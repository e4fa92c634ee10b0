package unnamed;

public abstract class CpuInfo {
    /**
     * Returns the number of processors available to the runtime.
     */
    public static int getCoreCount(){
        // The value can change during a run, so read it when needed.
        return Runtime.getRuntime().availableProcessors();
    }

}
