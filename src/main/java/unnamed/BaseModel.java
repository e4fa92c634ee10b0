package unnamed;

/** Base of the named values a dashboard widget takes as parameters (NamedValue: an instrument ticker). */
public abstract class BaseModel {
}
