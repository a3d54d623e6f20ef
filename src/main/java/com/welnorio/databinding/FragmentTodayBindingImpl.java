/*
 * Binds the today fragment's layout: fifteen views, with the SwipeRefreshLayout root in slot 0 and
 * fourteen more found by id. The public constructor has mapBindings walk the view tree once into
 * an array. The private constructor casts each slot to its widget type and hands the views to the
 * parent class in its parameter order. With no variables, all binding work reduces to one dirty
 * bit read and written under the object's lock.
 */
package com.welnorio.databinding;

import android.view.View;

import com.welnorio.R;

public class FragmentTodayBindingImpl extends FragmentTodayBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the ids in alphabetical order and stop at 14, so the array size
        // passed to mapBindings is 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnLocate, 1);
        sViewsWithIds.put(R.id.btnSimulation, 2);
        sViewsWithIds.put(R.id.imgFluxBuyPrice, 3);
        sViewsWithIds.put(R.id.imgFluxSellPrice, 4);
        sViewsWithIds.put(R.id.lyBuybackPrice, 5);
        sViewsWithIds.put(R.id.lyGoldPrice, 6);
        sViewsWithIds.put(R.id.txBuyPrice, 7);
        sViewsWithIds.put(R.id.txBuyPriceTitle, 8);
        sViewsWithIds.put(R.id.txErrorBuyPrice, 9);
        sViewsWithIds.put(R.id.txErrorSellPrice, 10);
        sViewsWithIds.put(R.id.txFluxBuyPrice, 11);
        sViewsWithIds.put(R.id.txFluxSellPrice, 12);
        sViewsWithIds.put(R.id.txSellPrice, 13);
        sViewsWithIds.put(R.id.txSellPriceTitle, 14);
    }

    public FragmentTodayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentTodayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast runs here, at construction. If the widget under an id changes type, for
        // example a CardView slot becoming a LinearLayout, construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            );
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // This runs after the field initializer has set every dirty bit. invalidateAll narrows the
        // flags to 0x1 before requesting the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * executeBindings only clears the flag, since no view depends on data. Afterwards
     * hasPendingBindings returns false until invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
