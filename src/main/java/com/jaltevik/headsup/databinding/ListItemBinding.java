/*
 * Exposes the single TextView of a list row and a static inflate that builds the row from
 * R.layout.list_item with the default binding component.
 */
package com.jaltevik.headsup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltevik.headsup.R;

public abstract class ListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  /**
   * Returns the binding of the inflated row. With attachToRoot true the row is added to root at
   * once; otherwise root only supplies layout params.
   */
  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ListItemBinding>inflateInternal(inflater, R.layout.list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
