package unnamed;

import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

/**
 * One layer drawn on a plot of the chart (the price plot or a study plot below it): which plot it
 * is on, the study data it shows and how it writes itself to the chart configuration.
 */
public abstract class PlotLayer {
	public final int plotIndex;
	public final AppContext appContext;

	public PlotLayer(int plotIndex, AppContext appContext) {
		this.plotIndex = plotIndex;
		this.appContext = appContext;
	}

	public int getPlotIndex() {
		return plotIndex;
	}

	public abstract StudyData getStudyData();

	public abstract void saveXml(XmlSerializer serializer, ChartModel model) throws IOException;
}
