/*
 * Binds the game screen: mapBindings fills eight slots, with the root at 0, the flip view at 1,
 * the included card's binding at 2 and the id'd views at 3 to 7. The included binding is observed
 * as local field 0, so invalidation, pending checks, the lifecycle owner and execution are all
 * forwarded to it. Dirty flag 0x1 records a change in the card binding, 0x2 an invalidateAll.
 */
package com.jaltevik.headsup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltevik.headsup.BR;
import com.jaltevik.headsup.R;

public class ActivityGameBindingImpl extends ActivityGameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots in all; the flip view at slot 1 contains the answer_card_layout include,
        // whose binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"answer_card_layout"},
            new int[] {2},
            new int[] {R.layout.answer_card_layout});
        // Views found by id go to fixed slots, e.g. R.id.timer to 5, which the constructor passes
        // as the timer argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardBg, 3);
        sViewsWithIds.put(R.id.homeBtn, 4);
        sViewsWithIds.put(R.id.timer, 5);
        sViewsWithIds.put(R.id.word, 6);
        sViewsWithIds.put(R.id.result_word, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included card binding, observed as field 0.
        super(bindingComponent, root, 1
            , (com.jaltevik.headsup.databinding.AnswerCardLayoutBinding) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.jaltevik.headsup.utils.views.EasyFlipView) bindings[1]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Registers the included card binding as a child of this binding.
        setContainedBinding(this.answerCardLayout);
        this.cardFlipView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 (0x2L), replacing whatever bits were set, including the initial
                // all-ones value.
                mDirtyFlags = 0x2L;
        }
        answerCardLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (answerCardLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id and reports it handled; no variables are stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        answerCardLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAnswerCardLayout((com.jaltevik.headsup.databinding.AnswerCardLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAnswerCardLayout(com.jaltevik.headsup.databinding.AnswerCardLayoutBinding AnswerCardLayout, int fieldId) {
        // Only an all-fields change marks flag 0; any other id reports no change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before binding, so a change arriving mid-bind sets
            // them again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(answerCardLayout);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): answerCardLayout
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
