/*
 * Builds a FragmentSubscribeTypeBinding from the inflated tree. The static table assigns thirteen
 * view ids to slots 1 to 13, and mapBindings collects those views plus the LinearLayout root into
 * a 14-slot array. The private constructor then casts each slot into the superclass field it
 * belongs to. With no variables or observed fields, the dirty mask is the only state:
 * invalidateAll sets it and executeBindings clears it.
 */
package com.jaltevik.headsup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentSubscribeTypeBindingImpl extends FragmentSubscribeTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots are assigned 1 to 13 in this order. The array size of 14 passed below is these
        // thirteen plus the root at slot 0.
        sViewsWithIds.put(com.jaltevik.headsup.R.id.back_btn, 1);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.year_subs, 2);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.year_text, 3);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.year_price, 4);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.month_subs, 5);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.month_text, 6);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.month_price, 7);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.onetime_subs, 8);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.onetime_text, 9);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.always_price, 10);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.subs_btn, 11);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.privacy_policy_btn, 12);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.term_use_btn, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * -1 marks every bit dirty until the constructor's invalidateAll sets exactly bit 0.
     */
    private long mDirtyFlags = -1L;

    public FragmentSubscribeTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The public constructor collects the views first and then delegates, since the superclass
        // needs them as arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSubscribeTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot its id was given in the table: alwaysPrice reads slot 10
        // (always_price), backBtn reads slot 1 (back_btn) and yearSubs reads slot 2 (year_subs). A
        // view of a different type under one of these ids throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The root is kept privately so its tag can be cleared; callers never see it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding pending so one executeBindings pass is scheduled.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The rebind has no view work, so resetting the mask is all it does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
// flag mapping
//        flag 0 (0x1L): null
