package unnamed;

public class ResourceItem extends vx0 implements cu1 {

    public ResourceItem(gh1 resource) {
        super(resource);
    }


    @Override
    public Class a() {
        return gh1.class;
    }

    @Override
    public int getSize() {
        return ((gh1)c).i();
    }

    @Override
    public void initialize() {
        ((gh1)c).e().prepareToDraw();
    }

    /**
     * Stops the wrapped resource before calling k; keep this order when changing recycle.
     */
    @Override
    public void recycle() {
        ((gh1)c).stop();
        ((gh1)c).k();
    }
}
