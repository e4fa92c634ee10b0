package unnamed;

/**
 * A reader's view of a study data that remembers which change of it the reader has seen.
 */
public interface StudyDataIterator {
}
