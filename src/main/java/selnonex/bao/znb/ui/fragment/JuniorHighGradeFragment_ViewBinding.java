/*
 * Binds JuniorHighGradeFragment's recycler view and banner container from an inflated view into
 * its fields, and on unbind sets both fields back to null.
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

public class JuniorHighGradeFragment_ViewBinding implements Unbinder {
  private JuniorHighGradeFragment target;

  @UiThread
  public JuniorHighGradeFragment_ViewBinding(JuniorHighGradeFragment target, View source) {
    this.target = target;

    // These lookups throw if the ID is missing from the layout.
    target.mJuniorHighRecyclerView = Utils.findRequiredViewAsType(source, R.id.junior_high_recycler_view, "field 'mJuniorHighRecyclerView'", RecyclerView.class);
    target.mBan = Utils.findRequiredViewAsType(source, R.id.ban, "field 'mBan'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JuniorHighGradeFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind fails here instead of
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJuniorHighRecyclerView = null;
    target.mBan = null;
  }
}
