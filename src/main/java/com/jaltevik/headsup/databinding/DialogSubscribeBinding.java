/*
 * Exposes the two buttons of the subscribe dialog layout as public final fields, so callers reach
 * them directly once a subclass has found them in the inflated view tree and passed them to the
 * constructor.
 */
package com.jaltevik.headsup.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSubscribeBinding extends ViewDataBinding {
  @NonNull
  public final Button laterBtn;

  @NonNull
  public final Button removeBtn;

  protected DialogSubscribeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button laterBtn, Button removeBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.laterBtn = laterBtn;
    this.removeBtn = removeBtn;
  }
}
