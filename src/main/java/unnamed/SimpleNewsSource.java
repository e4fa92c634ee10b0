/*
 * Describes a news source only by its source string. isSameAs compares source strings ignoring
 * case and gives false if the comparison throws. The headline format is JSON_EXTENDED only when
 * the string contains "hf":"1" literally, and setAttributes always throws.
 */
package unnamed;

import com.veldefen.news.framework.model.send.source.HeadlineFormat;

public class SimpleNewsSource
  implements NewsSource2
{
  public final String source;

  public SimpleNewsSource(String source)
  {
    this.source = source;
  }

  @Override
  public boolean isSameAs(NewsSource2 otherSource)
  {
    // A null source on either side, or a null otherSource, makes this throw, and the catch turns
    // that into false.
    try {
      return getSource().equalsIgnoreCase(otherSource.getSource());
    } catch (Exception ignored) {}
    return false;
  }

  @Override
  public HeadlineFormat getHeadlineFormat()
  {
    if (source.contains("\"hf\":\"1\"")) {
      return HeadlineFormat.JSON_EXTENDED;
    }
    return HeadlineFormat.TEXT_NORMAL;
  }

  @Override
  public void setAttributes(NewsSourceAttributes attributes)
  {
    throw new UnsupportedOperationException("Simple news source does not have attributes.");
  }

  @Override
  public String getSource()
  {
    return source;
  }
}
