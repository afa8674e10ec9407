/*
 * Builds an ActivityCategoryBinding for the 41-slot form of activity_category, where the
 * permission views and recordVideo have no slot and are passed as null. The public constructor
 * runs mapBindings over the view tree with the static tables. It then hands the slot array to the
 * private constructor, which casts each entry into the superclass fields. After that, mDirtyFlags
 * records pending work: child change callbacks and invalidateAll set bits, hasPendingBindings
 * reads them along with both card bindings, and executeBindings clears them and rebinds the cards.
 * The binding evaluates no variables or expressions of its own.
 */
package com.jaltevik.headsup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltevik.headsup.BR;
import com.jaltevik.headsup.R;

public class ActivityCategoryBindingImpl extends ActivityCategoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table size 41 equals the slot count. The view in slot 1 hosts the two includes:
        // card_layout_back becomes a child binding in slot 2 and card_layout_front one in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(41);
        sIncludes.setIncludes(1, 
            new String[] {"card_layout_back", "card_layout_front"},
            new int[] {2, 3},
            new int[] {R.layout.card_layout_back,
                R.layout.card_layout_front});
        // Maps each view id to its slot. Slots 0 to 3 are absent because the root, the flip view
        // and the two includes are found another way. For example, R.id.adView maps to 40, so
        // bindings[40] becomes the adView argument below.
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
        sViewsWithIds.put(R.id.tutorialView, 24);
        sViewsWithIds.put(R.id.tutorial_popupview, 25);
        sViewsWithIds.put(R.id.tutorial_popup, 26);
        sViewsWithIds.put(R.id.turorialTitle, 27);
        sViewsWithIds.put(R.id.closetutorial, 28);
        sViewsWithIds.put(R.id.pager, 29);
        sViewsWithIds.put(R.id.next, 30);
        sViewsWithIds.put(R.id.nextTitle, 31);
        sViewsWithIds.put(R.id.settingsView, 32);
        sViewsWithIds.put(R.id.settings_popupview, 33);
        sViewsWithIds.put(R.id.settings_popup, 34);
        sViewsWithIds.put(R.id.settingsIcon, 35);
        sViewsWithIds.put(R.id.closeSettings, 36);
        sViewsWithIds.put(R.id.settingsTitle, 37);
        sViewsWithIds.put(R.id.settingsList, 38);
        sViewsWithIds.put(R.id.container, 39);
        sViewsWithIds.put(R.id.adView, 40);
    }

    public ActivityCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns an Object array of 41 entries indexed by the
        // slots declared above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private ActivityCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count, matching the ids 0 (front card) and 1 (back card) handled in
        // onFieldChange. The arguments follow the superclass parameter order, not slot order. The
        // seven null entries are closePersmission, the five permission views and recordVideo.
        super(bindingComponent, root, 2
            , (androidx.fragment.app.FragmentContainerView) bindings[40]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[21]
            , (com.jaltevik.headsup.databinding.CardLayoutBackBinding) bindings[2]
            , (com.jaltevik.headsup.databinding.CardLayoutFrontBinding) bindings[3]
            , null
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (android.widget.ImageButton) bindings[36]
            , (android.widget.ImageButton) bindings[28]
            , (android.widget.FrameLayout) bindings[39]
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
            , (android.widget.ImageButton) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (androidx.viewpager.widget.ViewPager) bindings[29]
            , null
            , null
            , null
            , null
            , null
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , null
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageView) bindings[35]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.TextView) bindings[37]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[24]
            );
        // Makes each card binding report to this one, so a rebind request from a card is routed
        // through this binding.
        setContainedBinding(this.cardLayoutBack);
        setContainedBinding(this.cardLayoutFront);
        // The flip view (slot 1) and the root (slot 0) have no id entry and were located by their
        // tags during mapping; once they are held, the tags are cleared.
        this.easyFlipView2.setTag(null);
        this.mainLayout.setTag(null);
        // Stores this binding on the root view, so a later bind of the same root can find it.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x4 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so any earlier child bits are dropped. The 0x4 bit
                // alone keeps hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the children before requestRebind, so the scheduled pass finds both cards
        // dirty as well.
        cardLayoutBack.invalidateAll();
        cardLayoutFront.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // For example, after executeBindings the flags are 0; once the front card signals
            // BR._all they become 0x1, and this returns true without consulting the children.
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
        // Holds no variables, so nothing is stored; every call reports true, whatever the
        // variableId.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both cards so their observers follow the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        cardLayoutBack.setLifecycleOwner(lifecycleOwner);
        cardLayoutFront.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are fixed at construction: 0 is the front card, 1 the back card. Any
        // other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCardFrontLayout((com.jaltevik.headsup.databinding.CardLayoutFrontBinding) object, fieldId);
            case 1 :
                return onChangeCardBackLayout((com.jaltevik.headsup.databinding.CardLayoutBackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCardFrontLayout(com.jaltevik.headsup.databinding.CardLayoutFrontBinding CardFrontLayout, int fieldId) {
        // Only a whole-binding change marks the card; any other fieldId returns false and leaves
        // the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardBackLayout(com.jaltevik.headsup.databinding.CardLayoutBackBinding CardBackLayout, int fieldId) {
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
            // The flags are cleared before the children bind, so a change signalled after this
            // point sets a fresh bit that the next pass will see.
            mDirtyFlags = 0;
        }
        executeBindingsOn(cardLayoutBack);
        executeBindingsOn(cardLayoutFront);
    }
    /**
     * Starts with all bits set, so the binding counts as pending from the moment its fields exist;
     * the constructor's invalidateAll then narrows this to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cardLayoutFront
        flag 1 (0x2L): cardLayoutBack
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
