package unnamed;

/**
 * Apollo's Operation under its plain name, for an operation class that names no import (see
 * com.apollographql.apollo3.api.j).
 */
public interface Operation<D extends com.apollographql.apollo3.api.Operation.Data> extends com.apollographql.apollo3.api.j<D> {
}
