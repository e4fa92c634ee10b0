package unnamed;

import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

/**
 * A study as the chart shows it, for the chart writer: the name the chart model knows it by, its
 * shown values by output code, and its style.
 */
public interface StudyDisplay {
    String getStudyKey();

    Map getValues();

    void writeStyle(XmlSerializer serializer, ChartModel model) throws IOException;
}
