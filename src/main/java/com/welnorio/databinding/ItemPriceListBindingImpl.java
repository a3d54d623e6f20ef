/*
 * Binding for the price list item layout that finds its card root and four child views and holds
 * no bound variables. The public constructor maps the root into a five-slot array through
 * sViewsWithIds, and the private one casts each slot to its view type and passes them to the
 * superclass. One dirty-flag field tracks pending work: invalidateAll sets it and asks for a
 * rebind, and executeBindings only clears it.
 */
package com.welnorio.databinding;

import android.view.View;

import com.welnorio.R;

public class ItemPriceListBindingImpl extends ItemPriceListBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the bindings array; slot 0 holds the root card, so
     * the ids take slots 1 through 4.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgTitle, 1);
        sViewsWithIds.put(R.id.txTitle, 2);
        sViewsWithIds.put(R.id.txPrice, 3);
        sViewsWithIds.put(R.id.txPerGramPrice, 4);
    }

    public ItemPriceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count of 5 covers the root plus the four mapped ids, so slots 0 to 4 all exist for
        // the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPriceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.lyGoldPrice.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right away, so the first rebind pass is scheduled as soon as the
        // item is built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever used, so this one bit marks the whole item as stale.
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
        // Reports success for any id and value without storing anything, since this class keeps no
        // variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
