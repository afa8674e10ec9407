/*
 * Chooses the binding implementation for each of the app's data-bound layouts, starting from a
 * layout resource id and the root view's tag. A static table turns each R.layout id into a private
 * number from 1 to 17. getDataBinder switches on that number, then compares the tag string, which
 * names the resource folder variant (default, large or sw600dp), to choose the class. getLayoutId
 * goes the other way, from a tag string to the R.layout id, through a nested holder map. The
 * switch cases and that map must list the same layouts and tag strings, or binding by id and
 * lookup by tag will disagree.
 */
package com.jaltevik.headsup;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltevik.headsup.databinding.ActivityCategoryBindingImpl;
import com.jaltevik.headsup.databinding.ActivityCategoryBindingLargeImpl;
import com.jaltevik.headsup.databinding.ActivityGameBindingImpl;
import com.jaltevik.headsup.databinding.ActivitySplashBindingImpl;
import com.jaltevik.headsup.databinding.AnswerCardLayoutBindingImpl;
import com.jaltevik.headsup.databinding.CardLayoutBackBindingImpl;
import com.jaltevik.headsup.databinding.CardLayoutBackBindingLargeImpl;
import com.jaltevik.headsup.databinding.CardLayoutFrontBindingImpl;
import com.jaltevik.headsup.databinding.CardLayoutFrontBindingSw600dpImpl;
import com.jaltevik.headsup.databinding.DialogForceUpdateBindingImpl;
import com.jaltevik.headsup.databinding.DialogRateBindingImpl;
import com.jaltevik.headsup.databinding.DialogSettingsBindingImpl;
import com.jaltevik.headsup.databinding.DialogSubscribeBindingImpl;
import com.jaltevik.headsup.databinding.DialogTutorialBindingImpl;
import com.jaltevik.headsup.databinding.FragmentSubscribeTypeBindingImpl;
import com.jaltevik.headsup.databinding.ItemSettingsBindingImpl;
import com.jaltevik.headsup.databinding.ItemSettingsBindingSw600dpImpl;
import com.jaltevik.headsup.databinding.ListItemBindingImpl;
import com.jaltevik.headsup.databinding.NewCardLayoutBindingImpl;
import com.jaltevik.headsup.databinding.PagerItem1BindingImpl;
import com.jaltevik.headsup.databinding.PagerItem1BindingSw600dpImpl;
import com.jaltevik.headsup.databinding.PagerItemBindingImpl;
import com.jaltevik.headsup.databinding.PagerItemBindingSw600dpImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no state; every table is static and filled during class initialization, so any
 * instance gives the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The private numbers start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder treats any value not above 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYCATEGORY = 1;

  private static final int LAYOUT_ACTIVITYGAME = 2;

  private static final int LAYOUT_ACTIVITYSPLASH = 3;

  private static final int LAYOUT_ANSWERCARDLAYOUT = 4;

  private static final int LAYOUT_CARDLAYOUTBACK = 5;

  private static final int LAYOUT_CARDLAYOUTFRONT = 6;

  private static final int LAYOUT_DIALOGFORCEUPDATE = 7;

  private static final int LAYOUT_DIALOGRATE = 8;

  private static final int LAYOUT_DIALOGSETTINGS = 9;

  private static final int LAYOUT_DIALOGSUBSCRIBE = 10;

  private static final int LAYOUT_DIALOGTUTORIAL = 11;

  private static final int LAYOUT_FRAGMENTSUBSCRIBETYPE = 12;

  private static final int LAYOUT_ITEMSETTINGS = 13;

  private static final int LAYOUT_LISTITEM = 14;

  private static final int LAYOUT_NEWCARDLAYOUT = 15;

  private static final int LAYOUT_PAGERITEM = 16;

  private static final int LAYOUT_PAGERITEM1 = 17;

  /**
   * Keyed by R.layout id, with the private numbers above as values; initial capacity 17, one slot
   * per layout, filled by the static block below before any method can read it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_category, LAYOUT_ACTIVITYCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game, LAYOUT_ACTIVITYGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.answer_card_layout, LAYOUT_ANSWERCARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_layout_back, LAYOUT_CARDLAYOUTBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_layout_front, LAYOUT_CARDLAYOUTFRONT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_force_update, LAYOUT_DIALOGFORCEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rate, LAYOUT_DIALOGRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_settings, LAYOUT_DIALOGSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_subscribe, LAYOUT_DIALOGSUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tutorial, LAYOUT_DIALOGTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscribe_type, LAYOUT_FRAGMENTSUBSCRIBETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settings, LAYOUT_ITEMSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item, LAYOUT_LISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_card_layout, LAYOUT_NEWCARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_item, LAYOUT_PAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_item1, LAYOUT_PAGERITEM1);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the table yields 0 here, which skips the tag check and the switch and
    // falls through to return null rather than throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the view passed in is examined; for a layout this mapper knows, a missing tag is an
      // error, not a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with exact strings of the form folder/name_0. For example,
      // R.layout.dialog_rate maps to 8, and a tag of "layout/dialog_rate_0" yields a
      // DialogRateBindingImpl; any other tag throws IllegalArgumentException naming the layout and
      // the tag received.
      switch(localizedLayoutId) {
        // activity_category has two implementations, one for the default folder and one for the
        // large folder, each chosen only by its own tag.
        case  LAYOUT_ACTIVITYCATEGORY: {
          if ("layout/activity_category_0".equals(tag)) {
            return new ActivityCategoryBindingImpl(component, view);
          }
          if ("layout-large/activity_category_0".equals(tag)) {
            return new ActivityCategoryBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAME: {
          if ("layout/activity_game_0".equals(tag)) {
            return new ActivityGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ANSWERCARDLAYOUT: {
          if ("layout/answer_card_layout_0".equals(tag)) {
            return new AnswerCardLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for answer_card_layout is invalid. Received: " + tag);
        }
        // The large variant is tested first, but both checks use exact equals, so the order never
        // changes which class is returned.
        case  LAYOUT_CARDLAYOUTBACK: {
          if ("layout-large/card_layout_back_0".equals(tag)) {
            return new CardLayoutBackBindingLargeImpl(component, view);
          }
          if ("layout/card_layout_back_0".equals(tag)) {
            return new CardLayoutBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_layout_back is invalid. Received: " + tag);
        }
        // Only the sw600dp and default tags are accepted here; a tag such as
        // "layout-large/card_layout_front_0" reaches the throw.
        case  LAYOUT_CARDLAYOUTFRONT: {
          if ("layout-sw600dp/card_layout_front_0".equals(tag)) {
            return new CardLayoutFrontBindingSw600dpImpl(component, view);
          }
          if ("layout/card_layout_front_0".equals(tag)) {
            return new CardLayoutFrontBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_layout_front is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFORCEUPDATE: {
          if ("layout/dialog_force_update_0".equals(tag)) {
            return new DialogForceUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_force_update is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRATE: {
          if ("layout/dialog_rate_0".equals(tag)) {
            return new DialogRateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rate is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSETTINGS: {
          if ("layout/dialog_settings_0".equals(tag)) {
            return new DialogSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSUBSCRIBE: {
          if ("layout/dialog_subscribe_0".equals(tag)) {
            return new DialogSubscribeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_subscribe is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTUTORIAL: {
          if ("layout/dialog_tutorial_0".equals(tag)) {
            return new DialogTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIBETYPE: {
          if ("layout/fragment_subscribe_type_0".equals(tag)) {
            return new FragmentSubscribeTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscribe_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGS: {
          if ("layout-sw600dp/item_settings_0".equals(tag)) {
            return new ItemSettingsBindingSw600dpImpl(component, view);
          }
          if ("layout/item_settings_0".equals(tag)) {
            return new ItemSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEM: {
          if ("layout/list_item_0".equals(tag)) {
            return new ListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWCARDLAYOUT: {
          if ("layout/new_card_layout_0".equals(tag)) {
            return new NewCardLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_card_layout is invalid. Received: " + tag);
        }
        // pager_item and pager_item1 are separate layouts with the numbers 16 and 17, and each has
        // its own sw600dp variant.
        case  LAYOUT_PAGERITEM: {
          if ("layout-sw600dp/pager_item_0".equals(tag)) {
            return new PagerItemBindingSw600dpImpl(component, view);
          }
          if ("layout/pager_item_0".equals(tag)) {
            return new PagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGERITEM1: {
          if ("layout-sw600dp/pager_item1_0".equals(tag)) {
            return new PagerItem1BindingSw600dpImpl(component, view);
          }
          if ("layout/pager_item1_0".equals(tag)) {
            return new PagerItem1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pager_item1 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from the table, because every case in the switch
    // either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked, and only for a known layout; after the check this
    // method returns null for every input.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag, so callers cannot tell the two apart.
    if (tag == null) {
      return 0;
    }
    // The holder class is initialized on first access, so its map is built the first time a tag is
    // looked up. A default tag and a qualified tag can give the same id:
    // "layout-sw600dp/pager_item_0" and "layout/pager_item_0" both return R.layout.pager_item.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An explicit 0 fallback is needed because unboxing a null Integer would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, as "_all"; for any other id SparseArray.get returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single entry added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Each call returns a new list that holds a fresh instance of the library's base-adapters
    // mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names for binding ids and is built on the first call to convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Holds 23 tag strings across 17 layouts, six of which have a second folder variant. Each key
     * must match a string tested in getDataBinder.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      sKeys.put("layout/activity_category_0", R.layout.activity_category);
      sKeys.put("layout-large/activity_category_0", R.layout.activity_category);
      sKeys.put("layout/activity_game_0", R.layout.activity_game);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/answer_card_layout_0", R.layout.answer_card_layout);
      sKeys.put("layout-large/card_layout_back_0", R.layout.card_layout_back);
      sKeys.put("layout/card_layout_back_0", R.layout.card_layout_back);
      sKeys.put("layout-sw600dp/card_layout_front_0", R.layout.card_layout_front);
      sKeys.put("layout/card_layout_front_0", R.layout.card_layout_front);
      sKeys.put("layout/dialog_force_update_0", R.layout.dialog_force_update);
      sKeys.put("layout/dialog_rate_0", R.layout.dialog_rate);
      sKeys.put("layout/dialog_settings_0", R.layout.dialog_settings);
      sKeys.put("layout/dialog_subscribe_0", R.layout.dialog_subscribe);
      sKeys.put("layout/dialog_tutorial_0", R.layout.dialog_tutorial);
      sKeys.put("layout/fragment_subscribe_type_0", R.layout.fragment_subscribe_type);
      sKeys.put("layout-sw600dp/item_settings_0", R.layout.item_settings);
      sKeys.put("layout/item_settings_0", R.layout.item_settings);
      sKeys.put("layout/list_item_0", R.layout.list_item);
      sKeys.put("layout/new_card_layout_0", R.layout.new_card_layout);
      sKeys.put("layout-sw600dp/pager_item_0", R.layout.pager_item);
      sKeys.put("layout/pager_item_0", R.layout.pager_item);
      sKeys.put("layout-sw600dp/pager_item1_0", R.layout.pager_item1);
      sKeys.put("layout/pager_item1_0", R.layout.pager_item1);
    }
  }
}
