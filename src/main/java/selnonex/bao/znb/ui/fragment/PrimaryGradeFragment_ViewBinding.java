/*
 * Wires a PrimaryGradeFragment's view fields to views found in an inflated layout, then clears
 * them on unbind so the fragment stops referencing those views; unbind may run only once per
 * binding.
 */
package selnonex.bao.znb.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selnonex.bao.znb.R;

public class PrimaryGradeFragment_ViewBinding implements Unbinder {
  private PrimaryGradeFragment target;

  @UiThread
  public PrimaryGradeFragment_ViewBinding(PrimaryGradeFragment target, View source) {
    this.target = target;

    // A missing view or one of another type makes the lookup throw, with the quoted field name in
    // the message.
    target.mPrimaryRecyclerView = Utils.findRequiredViewAsType(source, R.id.primary_recycler_view, "field 'mPrimaryRecyclerView'", RecyclerView.class);
    target.mBan = Utils.findRequiredViewAsType(source, R.id.ban, "field 'mBan'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrimaryGradeFragment target = this.target;
    // The first unbind nulls target, so any later call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrimaryRecyclerView = null;
    target.mBan = null;
  }
}
