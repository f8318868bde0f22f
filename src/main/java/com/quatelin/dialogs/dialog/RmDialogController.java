package com.quatelin.dialogs.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Builds and shows one {@link RmDialog} at a time, fluently:
 * <pre>
 * controller.build(activity, "RMDIALOG_ERROR")
 *         .setHeaderText(title)
 *         .setBodyText(message)
 *         .setBtnOneText(ok)
 *         .setFooterButtonOneDismissOnClick()
 *         .showDialog();
 * </pre>
 * Building a new dialog dismisses the one built before it.
 */
public class RmDialogController {

    /** Share of the screen width the dialog takes. */
    private static final float DIALOG_WIDTH = 0.9f;

    private Context mContext;
    private RmDialog mDialog;
    /** Share of the screen height, 0 to fit the content. */
    private float mDialogHeight;

    public RmDialogController() {
    }

    /**
     * Makes a new dialog of the given type (see the constants of {@link RmDialogFactory}).
     */
    public RmDialogController build(Context context, String type) {
        dismissDialog();
        mContext = context;
        mDialogHeight = 0;
        mDialog = RmDialogFactory.create(context, type);
        return this;
    }

    /** Makes a new dialog in the fragment's activity. */
    public RmDialogController build(Fragment fragment, String type) {
        return build(fragment.requireActivity(), type);
    }

    public RmDialogController setHeaderText(String text) {
        mDialog.mHeaderText.setText(text);
        mDialog.mHeaderText.setVisibility(View.VISIBLE);
        return this;
    }

    public RmDialogController setHeaderTextColor(int color) {
        mDialog.mHeaderText.setTextColor(color);
        return this;
    }

    public RmDialogController setHeaderImage(Drawable image) {
        mDialog.mHeaderImage.setImageDrawable(image);
        mDialog.mHeaderImage.setVisibility(View.VISIBLE);
        return this;
    }

    public RmDialogController setBodyText(String text) {
        mDialog.mBodyText.setText(text);
        mDialog.mBodyText.setVisibility(View.VISIBLE);
        return this;
    }

    public RmDialogController setBodySpannable(Spannable text) {
        mDialog.mBodyText.setText(text);
        mDialog.mBodyText.setVisibility(View.VISIBLE);
        return this;
    }

    /** Shows the footer button with this text. */
    public RmDialogController setBtnOneText(String text) {
        mDialog.mFooterBtnOne.setText(text);
        mDialog.mFooterBtnOne.setVisibility(View.VISIBLE);
        return this;
    }

    public RmDialogController setBtnAllCaps(boolean allCaps) {
        mDialog.mFooterBtnOne.setAllCaps(allCaps);
        return this;
    }

    public RmDialogController setBtnBackgroundColor(Drawable background) {
        mDialog.mFooterBtnOne.setBackground(background);
        return this;
    }

    public RmDialogController setFooterButtonOneOnClickListener(View.OnClickListener listener) {
        mDialog.setOnClickListenerFooterBtn(listener);
        return this;
    }

    /** The footer button just closes the dialog. */
    public RmDialogController setFooterButtonOneDismissOnClick() {
        mDialog.setOnClickListenerFooterBtn(view -> dismissDialog());
        return this;
    }

    /** Shows the footer link with this text. */
    public RmDialogController setFooterLinkText(String text) {
        mDialog.mFooterLink.setText(text);
        mDialog.mFooterLink.setVisibility(View.VISIBLE);
        return this;
    }

    public RmDialogController setOnFooterLinkClickListener(View.OnClickListener listener) {
        mDialog.setOnClickListenerFooterLink(listener);
        return this;
    }

    /** Same as {@link #setOnFooterLinkClickListener(View.OnClickListener)}. */
    public RmDialogController setFooterLinkClickable(View.OnClickListener listener) {
        return setOnFooterLinkClickListener(listener);
    }

    /** What the close image does instead of cancelling the dialog. */
    public RmDialogController setOnCancelImageClickListener(View.OnClickListener listener) {
        mDialog.setOnClickListenerCancel(listener);
        return this;
    }

    /**
     * A cancelable dialog shows the close image and closes on back or on a tap outside it; a
     * dialog that is not cancelable closes only through its own buttons.
     */
    public RmDialogController setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(cancelable);
        mDialog.mCancelBtn.setVisibility(cancelable ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Hands the dialog to the caller, which may set its own listeners on it. */
    public RmDialogController setClickEvent(RmDialogFactory.DialogClickEventInterface clickEvent) {
        clickEvent.runEvent(mDialog);
        return this;
    }

    /** @param heightFraction share of the screen height, e.g. 0.5f for half of it */
    public RmDialogController setDialogHeight(float heightFraction) {
        mDialogHeight = heightFraction;
        return this;
    }

    public RmDialogController showDialog() {
        mDialog.show();
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        mDialog.getWindow().setLayout((int) (metrics.widthPixels * DIALOG_WIDTH),
                mDialogHeight > 0 ? (int) (metrics.heightPixels * mDialogHeight) : ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    /** @param heightFraction share of the screen height the dialog takes */
    public RmDialogController showDialog(float heightFraction) {
        mDialogHeight = heightFraction;
        return showDialog();
    }

    /** @param heightFractionRes a fraction resource giving the share of the screen height */
    public RmDialogController showDialog(int heightFractionRes) {
        return showDialog(mContext.getResources().getFraction(heightFractionRes, 1, 1));
    }

    /** Closes the dialog if it is showing. */
    public void dismissDialog() {
        if (mDialog == null || !mDialog.isShowing()) {
            return;
        }
        // The window of a destroyed activity is already gone with it.
        Activity owner = mDialog.getOwnerActivity();
        if (owner == null || !owner.isDestroyed()) {
            mDialog.dismiss();
        }
    }

    /** The dialog last built, or null before the first build. */
    public RmDialog getDialog() {
        return mDialog;
    }
}
