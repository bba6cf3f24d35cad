/*
 * Binds JuniorHighFragment's tab and pager fields to views found by id under a given root view,
 * and sets them back to null when unbind is called.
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

public class JuniorHighFragment_ViewBinding implements Unbinder {
  private JuniorHighFragment target;

  @UiThread
  public JuniorHighFragment_ViewBinding(JuniorHighFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the expected type, so the layout
    // must contain both.
    target.mJuniorHighTab = Utils.findRequiredViewAsType(source, R.id.junior_high_tab, "field 'mJuniorHighTab'", TabLayout.class);
    target.mJuniorHighPager = Utils.findRequiredViewAsType(source, R.id.junior_high_pager, "field 'mJuniorHighPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JuniorHighFragment target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJuniorHighTab = null;
    target.mJuniorHighPager = null;
  }
}
