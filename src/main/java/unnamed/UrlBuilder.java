package unnamed;

public final class UrlBuilder extends AbstractHeaders implements HttpUrlBuilder {
    public UrlBuilder(int initialCapacity) {
        super(true, initialCapacity);
    }

    @Override
    public io.ktor.http.b build() {
        // Passes the builder's current map to UrlParameters.
        return new UrlParameters(this.getMap());
    }
}
