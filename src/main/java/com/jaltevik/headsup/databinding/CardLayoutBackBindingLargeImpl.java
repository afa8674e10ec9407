package com.jaltevik.headsup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CardLayoutBackBindingLargeImpl extends CardLayoutBackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.jaltevik.headsup.R.id.descriptionCard, 1);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.titleIcon, 2);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.description, 3);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.fastTitle, 4);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.segment, 5);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.level4, 6);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.level3, 7);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.level2, 8);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.level1, 9);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.playButton, 10);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.cameraCheck, 11);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    public CardLayoutBackBindingLargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CardLayoutBackBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
// flag mapping
//        flag 0 (0x1L): null
