package unnamed;

/**
 * What a DefinitionDispatcher registers.
 */
public class Definition {
}
