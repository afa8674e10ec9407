/*
 * Binds the tablet-width category screen. It locates every view of the inflated layout once, hands
 * them to the ActivityCategoryBinding base, and passes invalidation and rebinding on to the two
 * card layouts included inside the flip view. The static tables tell mapBindings which slot of a
 * 52-entry array each view fills, and the private constructor casts those slots into the base
 * fields. mDirtyFlags holds one bit per child card (0x1 front, 0x2 back) plus 0x4 for a full
 * invalidation, and every read or write of it is synchronized on this. Child changes arrive
 * through onFieldChange, and executeBindings clears the bits before running each child's pending
 * bindings.
 */
package com.jaltevik.headsup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltevik.headsup.BR;

public class ActivityCategoryBindingSw600dpImpl extends ActivityCategoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 52 is the slot count; it must match the count passed to mapBindings and exceed the
        // highest index used, which is 51. Slot 1 is the flip view whose children come from
        // included layouts: the back card fills slot 2 and the front card fills slot 3, matching
        // the casts in the private constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(52);
        sIncludes.setIncludes(1, 
            new String[] {"card_layout_back", "card_layout_front"},
            new int[] {2, 3},
            new int[] {com.jaltevik.headsup.R.layout.card_layout_back,
                com.jaltevik.headsup.R.layout.card_layout_front});
        // Views found by id get slots 4 to 51. Slots 0 to 3 have no entry here: 0 is the root, 1
        // is the flip view, and 2 and 3 are the included cards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.jaltevik.headsup.R.id.bg, 4);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.header, 5);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.turorial, 6);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.settings, 7);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.rvCateogry, 8);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.gridBlur, 9);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.gridBlurblack, 10);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.expanded_image, 11);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.startCard, 12);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.resultView, 13);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.result_popup, 14);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.resultTitle, 15);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.closeResult, 16);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.videoView, 17);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.largeVideo, 18);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.btnPlayPause, 19);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.shareTools, 20);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.share, 21);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.shareImage, 22);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.save, 23);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.saveImage, 24);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.resultList, 25);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.playAgain, 26);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.permissionView, 27);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.permission_popupview, 28);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.permission_popup, 29);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.permission_icon, 30);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.permissionTitle, 31);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.closePersmission, 32);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.recordVideo, 33);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.tutorialView, 34);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.tutorial_popupview, 35);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.tutorial_popup, 36);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.turorialTitle, 37);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.closetutorial, 38);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.pager, 39);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.newNext, 40);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.next, 41);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.nextTitle, 42);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.settingsView, 43);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.settings_popupview, 44);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.settings_popup, 45);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.settingsIcon, 46);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.closeSettings, 47);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.settingsTitle, 48);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.settingsList, 49);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.container, 50);
        sViewsWithIds.put(com.jaltevik.headsup.R.id.adView, 51);
    }

    /**
     * Starts with every bit set, so a new binding reports pending work. invalidateAll, called from
     * the constructor, then narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityCategoryBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns the 52-slot array that the
        // private constructor consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    private ActivityCategoryBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local fields this binding observes: the two included card
        // bindings, which have ids 0 and 1 in onFieldChange. Each null argument is a base field
        // that has no view in this layout variant, so code reading it from this binding gets null.
        super(bindingComponent, root, 2
            , (androidx.fragment.app.FragmentContainerView) bindings[51]
            , (android.widget.ImageView) bindings[4]
            , null
            , (com.jaltevik.headsup.databinding.CardLayoutBackBinding) bindings[2]
            , (com.jaltevik.headsup.databinding.CardLayoutFrontBinding) bindings[3]
            , (android.widget.ImageButton) bindings[32]
            , null
            , (android.widget.ImageButton) bindings[47]
            , (android.widget.ImageButton) bindings[38]
            , (android.widget.FrameLayout) bindings[50]
            , null
            , (com.jaltevik.headsup.utils.views.EasyFlipView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (com.jaltevik.headsup.utils.views.Blur) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.RelativeLayout) bindings[5]
            , null
            , null
            , null
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageButton) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (androidx.viewpager.widget.ViewPager) bindings[39]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.RelativeLayout) bindings[27]
            , null
            , (android.widget.ImageButton) bindings[33]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageView) bindings[46]
            , (androidx.recyclerview.widget.RecyclerView) bindings[49]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.TextView) bindings[48]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.RelativeLayout) bindings[12]
            , null
            , null
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.TextView) bindings[37]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[34]
            );
        // Marks each included binding as contained by this one, so a rebind it requests is routed
        // through this binding.
        setContainedBinding(this.cardLayoutBack);
        setContainedBinding(this.cardLayoutFront);
        // The root layout and the flip view are not in sViewsWithIds, so they were matched by tag
        // during mapping; their tags are cleared now that the array holds them.
        this.easyFlipView2.setTag(null);
        this.mainLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only the bit that belongs to no child; the two
                // cards are invalidated by their own calls below.
                mDirtyFlags = 0x4L;
        }
        cardLayoutBack.invalidateAll();
        cardLayoutFront.invalidateAll();
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding or either included card has outstanding work. Its own flags
        // are checked under the lock first, and the children are asked after the lock is released.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cardLayoutBack.hasPendingBindings()) {
            return true;
        }
        if (cardLayoutFront.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner down, so both cards observe data with this screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        cardLayoutBack.setLifecycleOwner(lifecycleOwner);
        cardLayoutFront.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the front card and 1 is the back card. Any other id falls through and
        // returns false, so no rebind is triggered.
        switch (localFieldId) {
            case 0 :
                return onChangeCardLayoutFront((com.jaltevik.headsup.databinding.CardLayoutFrontBinding) object, fieldId);
            case 1 :
                return onChangeCardLayoutBack((com.jaltevik.headsup.databinding.CardLayoutBackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCardLayoutFront(com.jaltevik.headsup.databinding.CardLayoutFrontBinding cardLayoutFront, int fieldId) {
        // Only a whole-binding change (BR._all) sets the front bit. For example, with flags at 0,
        // a change from the front card sets them to 0x1, and hasPendingBindings answers true until
        // executeBindings runs.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardLayoutBack(com.jaltevik.headsup.databinding.CardLayoutBackBinding cardLayoutBack, int fieldId) {
        // Same rule for the back card, using bit 0x2; a change to both cards leaves the flags at
        // 0x3.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the children run, so a change that arrives during their
        // bindings sets a bit again instead of being lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs each card's pending bindings immediately; the screen itself has no expressions to
        // evaluate.
        executeBindingsOn(cardLayoutBack);
        executeBindingsOn(cardLayoutFront);
    }

    /**
     * No variables are declared: every id returns true and the value is discarded.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
// flag mapping
//        flag 0 (0x1L): cardLayoutFront
//        flag 1 (0x2L): cardLayoutBack
//        flag 2 (0x4L): null
