/*
 * Binds HighFragment's tab and pager fields to views found by id under a given root view, and sets
 * them back to null on unbind.
 */
package selnonex.bao.znb.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selnonex.bao.znb.R;

public class HighFragment_ViewBinding implements Unbinder {
  private HighFragment target;

  @UiThread
  public HighFragment_ViewBinding(HighFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must hold
    // both views.
    target.mHighTab = Utils.findRequiredViewAsType(source, R.id.high_tab, "field 'mHighTab'", TabLayout.class);
    target.mHighPager = Utils.findRequiredViewAsType(source, R.id.high_pager, "field 'mHighPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HighFragment target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHighTab = null;
    target.mHighPager = null;
  }
}
