/*
 * Base binding for a layout with no exposed child views; construction only forwards to
 * ViewDataBinding.
 */
package com.jaltevik.headsup.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NewCardLayoutBinding extends ViewDataBinding {
  protected NewCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
