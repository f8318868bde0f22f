package com.quatelin.dialogs.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.quatelin.dialogs.R;

/**
 * The dialog behind {@link RmDialogController}: a header (image, progress, title), a body (image,
 * text, radio group, progress) and a footer (two buttons and a link). Its views exist as soon as
 * it is constructed; {@link RmDialogFactory} decides which of them show for a dialog type.
 */
public class RmDialog extends android.app.Dialog {

    public ConstraintLayout mHeader;
    public ImageView mHeaderImage;
    public TextView mHeaderText;
    public ProgressBar mHeaderProgressBar;
    public ConstraintLayout mBody;
    public ImageView mBodyImage;
    public TextView mBodyText;
    public ProgressBar mProgressBar;
    public TextView mTextProgress;
    public RadioGroup mRadioGroup;
    public ConstraintLayout mFooter;
    public Button mFooterBtnOne;
    public Button mFooterBtnTwo;
    public TextView mFooterLink;
    public ImageView mFooterLinkImage;
    public ImageView mCancelBtn;

    private final View mRootLayout;
    private View.OnClickListener mCancelListener;

    public RmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rm_dialog);
        // The rounded background is drawn by the layout, so the window itself stays clear.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mRootLayout = findViewById(R.id.rm_dialog_root);
        ButterKnife.bind(this);
    }

    /**
     * Called when the close image is tapped: runs the listener set with
     * {@link #setOnClickListenerCancel(View.OnClickListener)}, or else cancels the dialog.
     */
    void cancelBtnOnClick() {
        if (mCancelListener != null) {
            mCancelListener.onClick(mCancelBtn);
        } else {
            cancel();
        }
    }

    public void setOnClickListenerCancel(View.OnClickListener listener) {
        mCancelListener = listener;
    }

    public void setOnClickListenerFooterBtn(View.OnClickListener listener) {
        mFooterBtnOne.setOnClickListener(listener);
    }

    public void setOnClickListenerFooterLink(View.OnClickListener listener) {
        mFooterLink.setOnClickListener(listener);
    }

    /** Replaces the background of the whole dialog layout. */
    public void setBackgroundLayoutColor(Drawable background) {
        mRootLayout.setBackground(background);
    }
}
