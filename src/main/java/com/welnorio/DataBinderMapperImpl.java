/*
 * Picks a binding for an inflated data-bound view. getDataBinder(component, view, layoutId) builds
 * a binding only when both the layout id and the root view's tag match one of four layouts. The
 * other three overrides return null or 0 for any input, so only single-root lookups resolve here.
 */
package com.welnorio;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnorio.databinding.ActivityHomeBindingImpl;
import com.welnorio.databinding.FragmentPriceListBindingImpl;
import com.welnorio.databinding.FragmentTodayBindingImpl;
import com.welnorio.databinding.ItemPriceListBindingImpl;

/**
 * What the Android build generates for data binding: each data-bound layout, by its id and its
 * root tag, to its binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // An untagged root throws at once, before any layout is compared. A tagged root whose id
        // and tag match none of the four falls through to null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Both id and tag must agree. For example, the activity_home id paired with the tag
        // layout/fragment_today_0 skips this branch and also the next, because that branch needs
        // the fragment_today id.
        if (layoutId == R.layout.activity_home && "layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_today && "layout/fragment_today_0".equals(tag)) {
            return new FragmentTodayBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_price_list && "layout/fragment_price_list_0".equals(tag)) {
            return new FragmentPriceListBindingImpl(component, view);
        }
        if (layoutId == R.layout.item_price_list && "layout/item_price_list_0".equals(tag)) {
            return new ItemPriceListBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
