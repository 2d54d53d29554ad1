/*
 * Binds the views of the scene-editing sheet by id into the fragment's fields and routes clicks on
 * five views to its onClick. The constructor does the binding when ButterKnife.bind is called.
 * unbind clears the fields, detaches the listeners and throws if it is called a second time.
 */
package com.quavidex.fty.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.fty.R;
import com.quavidex.fty.weidge.LinearColorView;
import com.quavidex.fty.weidge.LinearWhiteView;

public class EditSceneDialogFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here marks the bindings as already cleared.
   */
  private EditSceneDialogFragment target;

  /**
   * These views are held only so unbind can detach their click listeners.
   */
  private View tvColorView;
  private View tvWhiteView;
  private View tvResetView;
  private View tvConfirmView;
  private View vCloseView;

  public EditSceneDialogFragment_ViewBinding(final EditSceneDialogFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing or of the wrong
    // type.
    target.rvSceneColor = Utils.findRequiredViewAsType(source, R.id.rv_scene_color, "field 'rvSceneColor'", RecyclerView.class);
    target.linearColorView = Utils.findRequiredViewAsType(source, R.id.linearColorView, "field 'linearColorView'", LinearColorView.class);
    target.linearWhiteView = Utils.findRequiredViewAsType(source, R.id.linearWhiteView, "field 'linearWhiteView'", LinearWhiteView.class);
    view = Utils.findRequiredView(source, R.id.tv_color, "field 'tvColor' and method 'onClick'");
    target.tvColor = Utils.castView(view, R.id.tv_color, "field 'tvColor'", TextView.class);
    tvColorView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling the shared onClick,
    // which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_white, "field 'tvWhite' and method 'onClick'");
    target.tvWhite = Utils.castView(view, R.id.tv_white, "field 'tvWhite'", TextView.class);
    tvWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.indicatorColor = Utils.findRequiredView(source, R.id.indicatorColor, "field 'indicatorColor'");
    target.indicatorWhite = Utils.findRequiredView(source, R.id.indicatorWhite, "field 'indicatorWhite'");
    // Reset, confirm and close have no field in the fragment, only a click handler.
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_close, "method 'onClick'");
    vCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditSceneDialogFragment target = this.target;
    // A second call throws, which is why the fragment nulls its Unbinder after use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSceneColor = null;
    target.linearColorView = null;
    target.linearWhiteView = null;
    target.tvColor = null;
    target.tvWhite = null;
    target.indicatorColor = null;
    target.indicatorWhite = null;

    tvColorView.setOnClickListener(null);
    tvColorView = null;
    tvWhiteView.setOnClickListener(null);
    tvWhiteView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    vCloseView.setOnClickListener(null);
    vCloseView = null;
  }
}
