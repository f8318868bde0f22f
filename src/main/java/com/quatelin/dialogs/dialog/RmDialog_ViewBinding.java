/*
 * Connects the views of an RmDialog to its fields and routes a debounced click on the cancel image
 * to the dialog's cancelBtnOnClick. The constructor searches a source view, which by default is
 * the dialog window's decor view, and writes each match into the target's fields. unbind later
 * nulls those fields and detaches the click listener, and it may be called only once per binding.
 */
package com.quatelin.dialogs.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelin.dialogs.R;

public class RmDialog_ViewBinding implements Unbinder {
  private RmDialog target;

  private View cancelView;

  public RmDialog_ViewBinding(RmDialog dialog) {
    // Views are searched in the window's decor view, so views that are not yet attached there come
    // back as null fields.
    this(dialog, dialog.getWindow().getDecorView());
  }

  public RmDialog_ViewBinding(final RmDialog target, View source) {
    this.target = target;

    target.mHeader = Utils.findOptionalViewAsType(source, R.id.constraint_header, "field 'mHeader'", ConstraintLayout.class);
    target.mFooter = Utils.findOptionalViewAsType(source, R.id.constraint_footer, "field 'mFooter'", ConstraintLayout.class);
    target.mBody = Utils.findOptionalViewAsType(source, R.id.constraint_body, "field 'mBody'", ConstraintLayout.class);
    View view;
    // The cancel view is fetched with a plain lookup so that the same reference can be cast into
    // the field and also kept in cancelView for unbinding.
    view = source.findViewById(R.id.image_dialog_cancel);
    target.mCancelBtn = Utils.castView(view, R.id.image_dialog_cancel, "field 'mCancelBtn'", ImageView.class);
    // The listener is attached only when the view exists, so cancelView stays null otherwise and
    // unbind skips it.
    if (view != null) {
      cancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.cancelBtnOnClick();
        }
      });
    }
    // Optional lookups leave a field null when its id is missing from the source instead of
    // failing.
    target.mHeaderImage = Utils.findOptionalViewAsType(source, R.id.image_header, "field 'mHeaderImage'", ImageView.class);
    target.mHeaderText = Utils.findOptionalViewAsType(source, R.id.text_header, "field 'mHeaderText'", TextView.class);
    target.mBodyText = Utils.findOptionalViewAsType(source, R.id.text_body, "field 'mBodyText'", TextView.class);
    target.mBodyImage = Utils.findOptionalViewAsType(source, R.id.image_body, "field 'mBodyImage'", ImageView.class);
    target.mRadioGroup = Utils.findOptionalViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mProgressBar = Utils.findOptionalViewAsType(source, R.id.progress_body, "field 'mProgressBar'", ProgressBar.class);
    target.mHeaderProgressBar = Utils.findOptionalViewAsType(source, R.id.progress_header, "field 'mHeaderProgressBar'", ProgressBar.class);
    target.mTextProgress = Utils.findOptionalViewAsType(source, R.id.text_progress, "field 'mTextProgress'", TextView.class);
    target.mFooterBtnOne = Utils.findOptionalViewAsType(source, R.id.button_footer_one, "field 'mFooterBtnOne'", Button.class);
    target.mFooterBtnTwo = Utils.findOptionalViewAsType(source, R.id.button_footer_two, "field 'mFooterBtnTwo'", Button.class);
    target.mFooterLink = Utils.findOptionalViewAsType(source, R.id.text_footer_link, "field 'mFooterLink'", TextView.class);
    target.mFooterLinkImage = Utils.findOptionalViewAsType(source, R.id.image_footer_link, "field 'mFooterLinkImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    RmDialog target = this.target;
    // Clearing target before the other fields makes a second unbind call throw instead of silently
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
    target.mFooter = null;
    target.mBody = null;
    target.mCancelBtn = null;
    target.mHeaderImage = null;
    target.mHeaderText = null;
    target.mBodyText = null;
    target.mBodyImage = null;
    target.mRadioGroup = null;
    target.mProgressBar = null;
    target.mHeaderProgressBar = null;
    target.mTextProgress = null;
    target.mFooterBtnOne = null;
    target.mFooterBtnTwo = null;
    target.mFooterLink = null;
    target.mFooterLinkImage = null;

    // Removing the listener drops the anonymous class's reference to the dialog.
    if (cancelView != null) {
      cancelView.setOnClickListener(null);
      cancelView = null;
    }
  }
}
