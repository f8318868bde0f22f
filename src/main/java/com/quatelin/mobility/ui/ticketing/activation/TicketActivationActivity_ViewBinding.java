package com.quatelin.mobility.ui.ticketing.activation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelin.mobility.R;

/**
 * Binds the root, the close icon and the powered-by text of TicketActivationActivity.
 */
public class TicketActivationActivity_ViewBinding implements Unbinder {
  private TicketActivationActivity target;

  @UiThread
  public TicketActivationActivity_ViewBinding(TicketActivationActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketActivationActivity_ViewBinding(TicketActivationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has a different type. The quoted name labels the
    // field in that error.
    target.mPerRoot = Utils.findRequiredViewAsType(source, R.id.constraint_ticketing, "field 'mPerRoot'", ConstraintLayout.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.image_ticket_close, "field 'mIvClose'", ImageView.class);
    target.mTvPoweredBy = Utils.findRequiredViewAsType(source, R.id.text_powered_by_routematch, "field 'mTvPoweredBy'", TextView.class);
  }

  @Override
  public void unbind() {
    TicketActivationActivity target = this.target;
    // Unbinding twice throws. The first call clears the target so a second can be detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPerRoot = null;
    target.mIvClose = null;
    target.mTvPoweredBy = null;
  }
}
