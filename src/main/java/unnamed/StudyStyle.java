package unnamed;

/**
 * How a study chosen in the study menu is to be drawn. The menu fills it in and it is handed on
 * unchanged to the charts' series stores (SeriesStore.addIndicator) with the study's definition
 * and parameters; nothing in the tree reads it yet.
 */
public class StudyStyle {
}
