/*
 * Binds HighGradeFragment's RecyclerView and banner container fields to views found by id under a
 * given root view, and sets them back to null on unbind.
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

public class HighGradeFragment_ViewBinding implements Unbinder {
  private HighGradeFragment target;

  @UiThread
  public HighGradeFragment_ViewBinding(HighGradeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type, so the inflated
    // layout must contain both views.
    target.mHighRecyclerView = Utils.findRequiredViewAsType(source, R.id.high_recycler_view, "field 'mHighRecyclerView'", RecyclerView.class);
    target.mBan = Utils.findRequiredViewAsType(source, R.id.ban, "field 'mBan'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HighGradeFragment target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHighRecyclerView = null;
    target.mBan = null;
  }
}
