package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

/**
 * One entry of the recent-studies list: the study, the template it was added with, its values
 * and how often it was used. Its key is the study's code, under which the chart writer registers
 * the study.
 */
public class XmlListWriterNode implements StudyDisplay {
    public final int id;
    public final StudyData source;
    public final NodeContext context;
    public int count;
    public HashMap values;

    public XmlListWriterNode(int id, StudyData source, NodeContext context, int count) {
        this.id = id;
        this.source = source;
        this.context = context;
        this.count = count;
    }

    public StudyData getSource() {
        return this.source;
    }

    public String getKey() {
        return this.source.getJavaString();
    }

    public int getCount() {
        return this.count;
    }

    public void increment() {
        this.count++;
    }

    public void setValues(HashMap values) {
        this.values = values;
    }

    @Override
    public String getStudyKey() {
        return this.source.getStudyCode();
    }

    @Override
    public Map getValues() {
        return this.values;
    }

    /** The list keeps no style of its own, so the style element stays empty. */
    @Override
    public void writeStyle(XmlSerializer serializer, ChartModel model) {
    }
}
