/*
 * Looks up PrimaryFragment's TabLayout and ViewPager by id in a given root view, assigns them to
 * its fields, and nulls them again on unbind.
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

public class PrimaryFragment_ViewBinding implements Unbinder {
  private PrimaryFragment target;

  @UiThread
  public PrimaryFragment_ViewBinding(PrimaryFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails at once with an IllegalStateException naming the
    // field.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mTabPager = Utils.findRequiredViewAsType(source, R.id.tab_pager, "field 'mTabPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrimaryFragment target = this.target;
    // target is nulled just below, so a second unbind call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mTabPager = null;
  }
}
