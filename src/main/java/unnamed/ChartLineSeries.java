package unnamed;

import org.achartengine.model.Line;

/**
 * A chart line that carries an alert deviation: its amount (a/c), sign (d/b) and type (i/f);
 * e restores the defaults and h gives a copy of the line.
 */
public interface ChartLineSeries {
    void e();

    float c();

    String b();

    int f();

    Line h();

    void i(int deviationType);

    void a(float deviation);

    void d(String deviationSign);
}
