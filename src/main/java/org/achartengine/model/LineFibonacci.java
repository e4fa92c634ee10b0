/*
 * Fibonacci drawing tool whose levels are stored as two parallel lists: cells holds each level
 * value and cellsActive holds its flag at the same index. Constructors set defaults and then run
 * p0(). p0() maps typeFibo to a settings alias, finds that entry in the settings list i, and
 * copies the expand flags, show flags, levels and colours from it. n() copies the base fields
 * through r() and then its own fields, using new lists. x() names the tool by typeFibo and caches
 * the result.
 */
package org.achartengine.model;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppServices;
import unnamed.FiboLevel;
import unnamed.FiboSettings;
import unnamed.ResourceIds;

public class LineFibonacci extends Line {
    private static final long serialVersionUID = -768381884266896450L;
    /**
     * i0 appends to both lists together, which keeps the two lists index-aligned.
     */
    public ArrayList<Double> cells;
    public ArrayList<Boolean> cellsActive;
    public int cellsColor;
    public boolean expandFiboLeft;
    public boolean expandFiboRight;
    public boolean showPercents;
    public boolean showValues;
    // available Fibonacci tool settings
    public transient List i;
    /**
     * Picks the settings alias in p0 and the name in x(); the value 10 also forces type 4.
     */
    public int typeFibo;

    public LineFibonacci(int type, int typeFibo2, List settings2) {
        this.showValues = true;
        this.showPercents = true;
        this.cells = new ArrayList<>();
        this.cellsActive = new ArrayList<>();
        this.cellsColor = Color.parseColor("#ff33b5e5");
        this.type = type;
        this.typeFibo = typeFibo2;
        this.i = settings2;
        // p0 runs unconditionally here, so settings2 must be non-null for any typeFibo that maps
        // to an alias.
        p0();
    }

    public LineFibonacci(int typeFibo2, List settings2) {
        this.showValues = true;
        this.showPercents = true;
        this.cells = new ArrayList<>();
        this.cellsActive = new ArrayList<>();
        this.cellsColor = Color.parseColor("#ff33b5e5");
        this.typeFibo = typeFibo2;
        this.i = settings2;
        // With null settings, p0 is skipped and the default flags and empty levels remain.
        if (this.i != null) {
            p0();
        }
    }

    public LineFibonacci(List settings2) {
        this.showValues = true;
        this.showPercents = true;
        this.cells = new ArrayList<>();
        this.cellsActive = new ArrayList<>();
        this.cellsColor = Color.parseColor("#ff33b5e5");
        this.i = settings2;
        // typeFibo is still 0 at this point, which matches no alias, so p0 reads no settings even
        // when the list is null.
        p0();
    }

    public void A0(boolean showValues2) {
        this.showValues = showValues2;
    }

    public void i0(double value, boolean alert) {
        this.cells.add(Double.valueOf(value));
        this.cellsActive.add(Boolean.valueOf(alert));
    }

    public List j0() {
        return this.cellsActive;
    }

    public List k0() {
        return this.cells;
    }

    public int l0() {
        return this.cellsColor;
    }

    @Override // org.achartengine.model.Line
    public Line n() {
        // The one-argument constructor loads no levels, so the copy's levels come only from this
        // object.
        LineFibonacci copy = (LineFibonacci) super.r(new LineFibonacci(this.i));
        copy.typeFibo = this.typeFibo;
        copy.expandFiboLeft = this.expandFiboLeft;
        copy.expandFiboRight = this.expandFiboRight;
        copy.showValues = this.showValues;
        copy.showPercents = this.showPercents;
        copy.cellsColor = this.cellsColor;
        // New lists let the copy's levels change without affecting this line.
        copy.cells = new ArrayList<>(this.cells);
        copy.cellsActive = new ArrayList<>(this.cellsActive);
        return copy;
    }

    public final FiboSettings n0(String alias) {
        // Linear search that returns the first entry with a matching alias, or null. Requires i to
        // be non-null and to hold FiboSettings entries.
        for (int ii = 0; ii < this.i.size(); ii++) {
            FiboSettings setting = (FiboSettings) this.i.get(ii);
            if (setting.getAlias().equals(alias)) {
                return setting;
            }
        }
        return null;
    }

    public int o0() {
        return this.typeFibo;
    }

    /**
     * Levels are appended rather than replaced, so each call adds the settings' levels again.
     */
    public final void p0() {
        FiboSettings settings2 = null;
        if (this.typeFibo == 10) {
            // Time zones are forced to type 4.
            this.type = 4;
            settings2 = n0("timezones");
        } else if (this.typeFibo == 8) {
            settings2 = n0("extensions");
        } else if (this.typeFibo == 7) {
            settings2 = n0("retracements");
        } else if (this.typeFibo == 6) {
            settings2 = n0("fans");
        } else if (this.typeFibo == 9) {
            settings2 = n0("arcs");
        }
        if (settings2 != null) {
            this.expandFiboLeft = settings2.isExpandLeft();
            this.expandFiboRight = settings2.isExpandRight();
            this.showValues = settings2.isShowValues();
            this.showPercents = settings2.isShowPercents();
            List<FiboLevel> cells2 = settings2.getLevels();
            for (int i = 0; i < cells2.size(); i++) {
                this.cells.add(Double.valueOf(cells2.get(i).getValue()));
                this.cellsActive.add(Boolean.valueOf(cells2.get(i).isActive()));
            }
            // A null colour in the settings keeps the current cell colour or base colour.
            if (settings2.getCellsColor() != null) {
                this.cellsColor = settings2.getCellsColor().intValue();
            }
            if (settings2.getLineColor() != null) {
                T(settings2.getLineColor().intValue());
            }
        }
    }

    public boolean q0() {
        return this.expandFiboLeft;
    }

    public boolean s0() {
        return this.expandFiboRight;
    }

    @Override // org.achartengine.model.Line
    public boolean t(Line line) {
        // Lines are equal only when they have the same class, type and typeFibo.
        if (line == null || this.type != line.type || line.getClass() != getClass()) {
            return false;
        }
        return this.typeFibo == ((LineFibonacci) line).typeFibo;
    }

    public boolean t0() {
        return this.showPercents;
    }

    public boolean u0() {
        return this.showValues;
    }

    public void v0(int cellsColor2) {
        this.cellsColor = cellsColor2;
    }

    public void w0(boolean expandFiboLeft2) {
        this.expandFiboLeft = expandFiboLeft2;
    }

    @Override // org.achartengine.model.Line
    public String x() {
        if (this.g != null) {
            return this.g;
        }
        switch (this.typeFibo) {
            case 6:
                this.g = AppServices.context.getString(ResourceIds.fiboFansName);
                break;
            case 7:
                this.g = AppServices.context.getString(ResourceIds.fiboRetracementsName);
                break;
            case 8:
                this.g = AppServices.context.getString(ResourceIds.fiboExtensionsName);
                break;
            case 9:
                this.g = AppServices.context.getString(ResourceIds.fiboArcsName);
                break;
            case 10:
                this.g = AppServices.context.getString(ResourceIds.fiboTimezonesName);
                break;
            // An unknown typeFibo falls back to the generic line name.
            default:
                this.g = AppServices.context.getString(ResourceIds.lineName);
                break;
        }
        return this.g;
    }

    public void x0(boolean expandFiboRight2) {
        this.expandFiboRight = expandFiboRight2;
    }

    public void y0(boolean showPercents2) {
        this.showPercents = showPercents2;
    }
}
