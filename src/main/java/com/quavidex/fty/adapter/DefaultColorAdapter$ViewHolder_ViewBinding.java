/*
 * Binds the one circle view of a DefaultColorAdapter row holder to its view in the inflated row,
 * and clears it on unbind.
 */
package com.quavidex.fty.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavidex.fty.R;
import com.quavidex.fty.weidge.CircleView;

public class DefaultColorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DefaultColorAdapter.ViewHolder target;

  @UiThread
  public DefaultColorAdapter$ViewHolder_ViewBinding(DefaultColorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.civDefaultTemperature = Utils.findRequiredViewAsType(source, R.id.civ_default_temperature, "field 'civDefaultTemperature'", CircleView.class);
  }

  @Override
  public void unbind() {
    DefaultColorAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civDefaultTemperature = null;
  }
}
