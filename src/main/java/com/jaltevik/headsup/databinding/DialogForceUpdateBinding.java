/*
 * Base binding for the force-update dialog, exposing its download button and text view, plus a
 * static inflate that builds the layout through ViewDataBinding with the default component.
 */
package com.jaltevik.headsup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltevik.headsup.R;

public abstract class DialogForceUpdateBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDownload;

  @NonNull
  public final TextView tvDownload;

  protected DialogForceUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDownload, TextView tvDownload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownload = btnDownload;
    this.tvDownload = tvDownload;
  }

  /**
   * Inflates with a null parent and attachToParent false, so the root is returned unattached for
   * the caller to place.
   */
  @NonNull
  public static DialogForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DialogForceUpdateBinding>inflateInternal(inflater, R.layout.dialog_force_update, null, false, DataBindingUtil.getDefaultComponent());
  }
}
