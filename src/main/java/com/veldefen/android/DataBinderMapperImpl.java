/*
 * Android data-binding mapper that declares no layouts of its own: its tag and layout tables are
 * empty, so getDataBinder returns null and getLayoutId returns 0, and actual bindings come from
 * the base-adapters mapper listed by collectDependencies. Binding id 0 is named "_all".
 */
package com.veldefen.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int id) {
        // SparseIntArray.get yields 0 for absent ids, so with the empty table this check passes
        // for every id.
        if(tagRequiredIds.get(id) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int id) {
        // Null or empty input returns before views[0] is read.
        if(views == null || views.length == 0) {
            return null;
        }
        if(tagRequiredIds.get(id) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public List collectDependencies() {
        ArrayList result = new ArrayList<androidx.databinding.DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    public abstract static class BrIdMap {
        public static final SparseArray brIds = new SparseArray(1);

        static {
            brIds.put(0, "_all");
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for any id other than 0.
        return ((String)BrIdMap.brIds.get(localId));
    }

    public abstract static class LayoutIdMap {
        public static final HashMap layoutIds = new HashMap(0);
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and a tag missing from the empty table both map to 0.
        if(tag == null) {
            return 0;
        }
        Integer layoutId = (Integer)LayoutIdMap.layoutIds.get(tag);
        if(layoutId == null) {
            return 0;
        }
        return layoutId.intValue();
    }
}
