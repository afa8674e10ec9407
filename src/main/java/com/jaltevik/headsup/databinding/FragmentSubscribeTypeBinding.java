/*
 * Holds typed references to the subscription screen's views. These are a back button, three
 * selectable rows (yearly, monthly, one-time) with their label and price texts, a subscribe button
 * and two text links. The constructor stores what a subclass found, and nothing here reads or
 * changes a view.
 */
package com.jaltevik.headsup.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSubscribeTypeBinding extends ViewDataBinding {
  @NonNull
  public final TextView alwaysPrice;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final TextView monthPrice;

  @NonNull
  public final RelativeLayout monthSubs;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final RelativeLayout onetimeSubs;

  @NonNull
  public final TextView onetimeText;

  @NonNull
  public final TextView privacyPolicyBtn;

  @NonNull
  public final Button subsBtn;

  @NonNull
  public final TextView termUseBtn;

  @NonNull
  public final TextView yearPrice;

  @NonNull
  public final RelativeLayout yearSubs;

  @NonNull
  public final TextView yearText;

  /**
   * Parameters run in alphabetical field order, so a subclass must pass each view in that
   * position. Swapping two views of the same type, such as monthPrice and yearPrice, still
   * compiles and silently crosses the fields.
   */
  protected FragmentSubscribeTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alwaysPrice, ImageButton backBtn, TextView monthPrice, RelativeLayout monthSubs,
      TextView monthText, RelativeLayout onetimeSubs, TextView onetimeText,
      TextView privacyPolicyBtn, Button subsBtn, TextView termUseBtn, TextView yearPrice,
      RelativeLayout yearSubs, TextView yearText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alwaysPrice = alwaysPrice;
    this.backBtn = backBtn;
    this.monthPrice = monthPrice;
    this.monthSubs = monthSubs;
    this.monthText = monthText;
    this.onetimeSubs = onetimeSubs;
    this.onetimeText = onetimeText;
    this.privacyPolicyBtn = privacyPolicyBtn;
    this.subsBtn = subsBtn;
    this.termUseBtn = termUseBtn;
    this.yearPrice = yearPrice;
    this.yearSubs = yearSubs;
    this.yearText = yearText;
  }
}
