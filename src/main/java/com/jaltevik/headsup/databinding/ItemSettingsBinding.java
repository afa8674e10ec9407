/*
 * Gives a settings row's icon and text views as public fields. It also offers a static inflate
 * that creates the row from R.layout.item_settings and returns the binding built for it.
 */
package com.jaltevik.headsup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltevik.headsup.R;

public abstract class ItemSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final TextView settingText;

  /**
   * A subclass passes the icon first and then the text, matching the field order.
   */
  protected ItemSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView settingIcon, TextView settingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingIcon = settingIcon;
    this.settingText = settingText;
  }

  /**
   * inflateInternal inflates the layout with the app's default binding component. root supplies
   * layout params, and the view is added to root only when attachToRoot is true, as with
   * LayoutInflater.
   */
  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemSettingsBinding>inflateInternal(inflater, R.layout.item_settings, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
