package unnamed;

/**
 * A font of the style configuration: family name and size, written as "family|size".
 */
public class Font2 {
    public final String name;
    public float size;

    public Font2(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }
}
