package unnamed;

public final class UrlBuilder extends AbstractHeaders implements HttpUrlBuilder {
    public UrlBuilder(int initialCapacity) {
        super(true, initialCapacity);
    }

    @Override
    public io.ktor.http.Parameters build() {
        // Passes the builder's current map to ktor's ParametersImpl.
        return new io.ktor.http.ParametersImpl(this.getMap());
    }
}
