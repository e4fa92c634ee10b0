package unnamed;

/** Base of the texts a dashboard widget takes as parameters (ErrorMessage: a workspace source). */
public abstract class BaseMessage {
}
