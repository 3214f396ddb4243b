/*
 * Looks up ContactsActivity's title bar, contacts list, confirm text, error container and the two
 * empty-state texts in a root view, and stores them in the activity's fields; no click handlers
 * are set here. unbind nulls the same six fields and may run only once.
 */
package com.quatatec.zuilaidian.ui.main.activity.contact;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.widget.titlebar.TitleBar;

public class ContactsActivity_ViewBinding implements Unbinder {
  private ContactsActivity target;

  @UiThread
  public ContactsActivity_ViewBinding(ContactsActivity target) {
    // Uses the window's decor view as root, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsActivity_ViewBinding(ContactsActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.contacts_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSureTv = Utils.findRequiredViewAsType(source, R.id.sure_tv, "field 'mSureTv'", TextView.class);
    // mErrorLy is typed as ViewGroup, so any layout class placed at error_ly passes the cast.
    target.mErrorLy = Utils.findRequiredViewAsType(source, R.id.error_ly, "field 'mErrorLy'", ViewGroup.class);
    target.mEmptyTopTv = Utils.findRequiredViewAsType(source, R.id.empty_top_tv, "field 'mEmptyTopTv'", TextView.class);
    target.mEmptyEndTv = Utils.findRequiredViewAsType(source, R.id.empty_end_tv, "field 'mEmptyEndTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsActivity target = this.target;
    // Because the first unbind nulled target, a second call fails here instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mSureTv = null;
    target.mErrorLy = null;
    target.mEmptyTopTv = null;
    target.mEmptyEndTv = null;
  }
}
