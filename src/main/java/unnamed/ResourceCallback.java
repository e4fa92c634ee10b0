/*
 * Reports the outcome of a resource load: ready with its data source and key, or failed.
 */
package unnamed;

public interface ResourceCallback {

    public void onResourceReady(com.bumptech.glide.load.engine.g resource, DigestUpdatable dataSource, com.bumptech.glide.load.engine.h key);

    public void onLoadFailed(com.bumptech.glide.load.engine.g resource, DigestUpdatable dataSource);
}
