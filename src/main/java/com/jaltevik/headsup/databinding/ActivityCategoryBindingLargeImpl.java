/*
 * Builds an ActivityCategoryBinding for the 48-slot form of activity_category, which has the
 * permission views and recordVideo that the 41-slot form lacks. mapBindings fills a slot array
 * from the static include and id tables. The private constructor casts every entry into the
 * superclass fields, so no field of this binding is null when its view was mapped. Dirty tracking
 * is the same: child callbacks and invalidateAll set bits in mDirtyFlags, hasPendingBindings also
 * asks both card bindings, and executeBindings clears the bits and rebinds the two cards. Its own
 * code binds no variables or expressions.
 */
package com.jaltevik.headsup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltevik.headsup.BR;
import com.jaltevik.headsup.R;

public class ActivityCategoryBindingLargeImpl extends ActivityCategoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 48 slots. Slot 1 hosts the includes: slot 2 holds the card_layout_back binding and slot
        // 3 the card_layout_front binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(48);
        sIncludes.setIncludes(1, 
            new String[] {"card_layout_back", "card_layout_front"},
            new int[] {2, 3},
            new int[] {R.layout.card_layout_back,
                R.layout.card_layout_front});
        // Slots 24 to 30 hold the seven permission-related views. Every id that followed them in
        // the 41-slot table moves up by 7: tutorialView goes from 24 to 31, and adView from 40 to
        // 47.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg, 4);
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.turorial, 6);
        sViewsWithIds.put(R.id.settings, 7);
        sViewsWithIds.put(R.id.rvCateogry, 8);
        sViewsWithIds.put(R.id.gridBlur, 9);
        sViewsWithIds.put(R.id.gridBlurblack, 10);
        sViewsWithIds.put(R.id.expanded_image, 11);
        sViewsWithIds.put(R.id.startCard, 12);
        sViewsWithIds.put(R.id.resultView, 13);
        sViewsWithIds.put(R.id.result_popup, 14);
        sViewsWithIds.put(R.id.header2, 15);
        sViewsWithIds.put(R.id.header_title, 16);
        sViewsWithIds.put(R.id.incorrectResultList, 17);
        sViewsWithIds.put(R.id.correctResultList, 18);
        sViewsWithIds.put(R.id.subtitle, 19);
        sViewsWithIds.put(R.id.subtitle2, 20);
        sViewsWithIds.put(R.id.btns, 21);
        sViewsWithIds.put(R.id.closeResult, 22);
        sViewsWithIds.put(R.id.playAgain, 23);
        // permissionView through recordVideo occupy consecutive slots 24 to 30; the constructor
        // below relies on these exact numbers.
        sViewsWithIds.put(R.id.permissionView, 24);
        sViewsWithIds.put(R.id.permission_popupview, 25);
        sViewsWithIds.put(R.id.permission_popup, 26);
        sViewsWithIds.put(R.id.permission_icon, 27);
        sViewsWithIds.put(R.id.permissionTitle, 28);
        sViewsWithIds.put(R.id.closePersmission, 29);
        sViewsWithIds.put(R.id.recordVideo, 30);
        sViewsWithIds.put(R.id.tutorialView, 31);
        sViewsWithIds.put(R.id.tutorial_popupview, 32);
        sViewsWithIds.put(R.id.tutorial_popup, 33);
        sViewsWithIds.put(R.id.turorialTitle, 34);
        sViewsWithIds.put(R.id.closetutorial, 35);
        sViewsWithIds.put(R.id.pager, 36);
        sViewsWithIds.put(R.id.next, 37);
        sViewsWithIds.put(R.id.nextTitle, 38);
        sViewsWithIds.put(R.id.settingsView, 39);
        sViewsWithIds.put(R.id.settings_popupview, 40);
        sViewsWithIds.put(R.id.settings_popup, 41);
        sViewsWithIds.put(R.id.settingsIcon, 42);
        sViewsWithIds.put(R.id.closeSettings, 43);
        sViewsWithIds.put(R.id.settingsTitle, 44);
        sViewsWithIds.put(R.id.settingsList, 45);
        sViewsWithIds.put(R.id.container, 46);
        sViewsWithIds.put(R.id.adView, 47);
    }

    public ActivityCategoryBindingLargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 48 passed here must match the IncludedLayouts size and exceed the highest slot, 47.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private ActivityCategoryBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count, matching ids 0 and 1 in onFieldChange. Arguments follow the
        // superclass parameter order. For example, the sixth argument, closePersmission, comes
        // from slot 29, and permissionIcon, further on, from slot 27.
        super(bindingComponent, root, 2
            , (androidx.fragment.app.FragmentContainerView) bindings[47]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[21]
            , (com.jaltevik.headsup.databinding.CardLayoutBackBinding) bindings[2]
            , (com.jaltevik.headsup.databinding.CardLayoutFrontBinding) bindings[3]
            , (android.widget.ImageButton) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (android.widget.ImageButton) bindings[43]
            , (android.widget.ImageButton) bindings[35]
            , (android.widget.FrameLayout) bindings[46]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (com.jaltevik.headsup.utils.views.EasyFlipView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (com.jaltevik.headsup.utils.views.Blur) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageButton) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (androidx.viewpager.widget.ViewPager) bindings[36]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.widget.RelativeLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (android.widget.ImageButton) bindings[30]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageView) bindings[42]
            , (androidx.recyclerview.widget.RecyclerView) bindings[45]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.TextView) bindings[44]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.TextView) bindings[34]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[31]
            );
        // Links both card bindings to this one, so their rebind requests are handled by this
        // binding.
        setContainedBinding(this.cardLayoutBack);
        setContainedBinding(this.cardLayoutFront);
        // These two views, the flip view in slot 1 and the root in slot 0, were found by tag
        // rather than id, so their tags are cleared after mapping.
        this.easyFlipView2.setTag(null);
        this.mainLayout.setTag(null);
        // Attaches this binding to the root so later lookups on the root return it.
        setRootTag(root);
        // Sets mDirtyFlags to 0x4 and schedules the first pass, marking the cards dirty too.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: child bits set earlier are discarded, but 0x4 keeps the
                // binding pending until executeBindings.
                mDirtyFlags = 0x4L;
        }
        cardLayoutBack.invalidateAll();
        cardLayoutFront.invalidateAll();
        // Called last, so the two children are already invalidated when the pass is scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags first under the lock, then each card. It returns false only if
            // all three have nothing pending.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is kept; the result is true for every variableId.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each card binding gets the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        cardLayoutBack.setLifecycleOwner(lifecycleOwner);
        cardLayoutFront.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 casts the object to the front card binding and id 1 to the back card binding;
        // unknown ids fall through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeCardFrontLayout((com.jaltevik.headsup.databinding.CardLayoutFrontBinding) object, fieldId);
            case 1 :
                return onChangeCardBackLayout((com.jaltevik.headsup.databinding.CardLayoutBackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCardFrontLayout(com.jaltevik.headsup.databinding.CardLayoutFrontBinding CardFrontLayout, int fieldId) {
        // Example: with flags at 0, a BR._all change from the front card makes them 0x1 and
        // returns true; a change to any other field returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardBackLayout(com.jaltevik.headsup.databinding.CardLayoutBackBinding CardBackLayout, int fieldId) {
        // The back card sets bit 0x2 under the same lock, so concurrent notifications from both
        // cards accumulate rather than overwrite.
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
        synchronized(this) {
            // Clearing first means a child change that arrives while the cards are binding sets a
            // new bit and triggers another pass.
            mDirtyFlags = 0;
        }
        // The back card binds before the front; each call runs only what that child has pending.
        executeBindingsOn(cardLayoutBack);
        executeBindingsOn(cardLayoutFront);
    }
    /**
     * All bits set until the constructor's invalidateAll assigns 0x4; only the low three bits are
     * used afterwards.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cardLayoutFront
        flag 1 (0x2L): cardLayoutBack
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
