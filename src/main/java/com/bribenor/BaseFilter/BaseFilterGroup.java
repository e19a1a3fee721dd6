/*
 * Groups child filters and flattens them into one draw sequence. Nested groups contribute their
 * own flattened pre-filters followed by their main filter. The last filter overall becomes
 * mMainBaseFilter, and the rest stay in mPreBaseFilters. init, release and size changes are
 * forwarded to each direct child, while the group itself compiles no program.
 */
package com.bribenor.BaseFilter;

import com.nativecore.utils.LogDebug;
import com.bribenor.SquareTexturesBaseRender;

import java.util.ArrayList;

/**
 * BaseFilterGroup角色：渲染器组合器。
 */

public class BaseFilterGroup extends BaseFilter {
    private static final String TAG = "BaseFilter.BaseFilterGroup";

    /**
     * Direct children in insertion order. Flattening is recomputed on each addBaseFilter call.
     */
    private ArrayList<BaseFilter> mBaseFilters = new ArrayList<>();
    private ArrayList<BaseFilter> mPreBaseFilters = new ArrayList<>();
    private BaseFilter mMainBaseFilter;

    public void addBaseFilter(BaseFilter baseFilter) {
        if (baseFilter == null) {
            return;
        }
        mBaseFilters.add(baseFilter);
        updateBaseFilters();
    }

    @Override
    public int init(SquareTexturesBaseRender squareTexturesBaseRender) {
        // The first child that fails triggers release of every child, including ones not yet
        // initialized. A child returning 1 (already initialized) still counts as success.
        // Afterwards onInit finds empty lists, so all of the group's own locations are -1 and it
        // is marked initialized.
        for (BaseFilter baseFilter : mBaseFilters) {
            if (baseFilter.init(squareTexturesBaseRender) < 0) {
                release();
                return -1;
            }
        }
        onInit();
        return 0;
    }

    @Override
    public void release() {
        for (BaseFilter baseFilter : mBaseFilters) {
            baseFilter.release();
        }
        // The group's own program is 0, so super.release only clears state and deletes nothing.
        super.release();
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        for (BaseFilter baseFilter : mBaseFilters) {
            baseFilter.onOutputSizeChanged(width, height);
        }
    }

    public BaseFilter getMainBaseFilter() {
        return mMainBaseFilter;
    }

    public int getPreBaseFiltersSize() {
        return mPreBaseFilters.size();
    }

    public BaseFilter getPreBaseFilter(int index) {
        if (index < 0 || index >= mPreBaseFilters.size()) {
            LogDebug.e(TAG, "getPreBaseFilter() error! (index < 0 || index >= mPreBaseFilters.size())");
            return null;
        }
        return mPreBaseFilters.get(index);
    }

    protected ArrayList<BaseFilter> getBaseFilters() {
        return mBaseFilters;
    }

    /**
     * Example: children [A, G(B, C), D] flatten to [A, B, C, D]. D becomes the main filter and [A,
     * B, C] stay as pre-filters. An empty nested group contributes nothing, and with no leaves the
     * main filter stays null.
     */
    private void updateBaseFilters() {
        if (mBaseFilters == null) {
            return;
        }
        mPreBaseFilters.clear();
        mMainBaseFilter = null;
        for (BaseFilter baseFilter : mBaseFilters) {
            if (baseFilter instanceof BaseFilterGroup) {
                BaseFilterGroup baseFilterGroup = (BaseFilterGroup) baseFilter;
                baseFilterGroup.updateBaseFilters();
                ArrayList<BaseFilter> baseFilterList = baseFilterGroup.mPreBaseFilters;
                if (!baseFilterList.isEmpty()) {
                    mPreBaseFilters.addAll(baseFilterList);
                }
                if (baseFilterGroup.getMainBaseFilter() != null) {
                    mPreBaseFilters.add(baseFilterGroup.getMainBaseFilter());
                }
            } else {
                mPreBaseFilters.add(baseFilter);
            }
        }
        final int preBaseFiltersSize = mPreBaseFilters.size();
        if (preBaseFiltersSize > 0) {
            mMainBaseFilter = mPreBaseFilters.remove(preBaseFiltersSize - 1);
        }
    }
}
