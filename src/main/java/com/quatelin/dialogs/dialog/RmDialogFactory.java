package com.quatelin.dialogs.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quatelin.dialogs.R;

/**
 * Makes an {@link RmDialog} laid out for one dialog type. The message types (information, error,
 * success, warning) differ by header image and by the colour of the title and button; the
 * progress types show a spinner in the body or in the header and have no footer.
 */
public final class RmDialogFactory {

    public static final String RMDIALOG_INFORMATION = "RMDIALOG_INFORMATION";
    public static final String RMDIALOG_ERROR = "RMDIALOG_ERROR";
    public static final String RMDIALOG_SUCCESS = "RMDIALOG_SUCCESS";
    public static final String RMDIALOG_WARNING = "RMDIALOG_WARNING";
    public static final String RMDIALOG_PROGRESS = "RMDIALOG_PROGRESS";
    public static final String RMDIALOG_PROGRESS_HEADER = "RMDIALOG_PROGRESS_HEADER";

    /**
     * Lets a caller reach the dialog itself (e.g. to set its own listeners) while building it.
     */
    public interface DialogClickEventInterface {
        void runEvent(RmDialog rmDialog);
    }

    private RmDialogFactory() {
    }

    /**
     * @throws IllegalArgumentException for a type not listed above
     */
    public static RmDialog create(Context context, String type) {
        RmDialog dialog = new RmDialog(context);
        // Texts, images and the second button show only once a caller sets them.
        hide(dialog.mHeaderText, dialog.mHeaderProgressBar, dialog.mBodyImage, dialog.mBodyText,
                dialog.mRadioGroup, dialog.mProgressBar, dialog.mTextProgress, dialog.mFooterBtnOne,
                dialog.mFooterBtnTwo, dialog.mFooterLink, dialog.mFooterLinkImage, dialog.mCancelBtn);

        switch (type) {
            case RMDIALOG_PROGRESS:
                hide(dialog.mHeader, dialog.mFooter);
                show(dialog.mProgressBar, dialog.mTextProgress);
                return dialog;
            case RMDIALOG_PROGRESS_HEADER:
                hide(dialog.mHeaderImage, dialog.mFooter);
                show(dialog.mHeaderProgressBar);
                return dialog;
            case RMDIALOG_INFORMATION:
                return style(context, dialog, R.drawable.rm_dialog_ic_information, R.color.rm_dialog_information);
            case RMDIALOG_ERROR:
                return style(context, dialog, R.drawable.rm_dialog_ic_error, R.color.rm_dialog_error);
            case RMDIALOG_SUCCESS:
                return style(context, dialog, R.drawable.rm_dialog_ic_success, R.color.rm_dialog_success);
            case RMDIALOG_WARNING:
                return style(context, dialog, R.drawable.rm_dialog_ic_warning, R.color.rm_dialog_warning);
            default:
                throw new IllegalArgumentException("Unknown dialog type " + type);
        }
    }

    private static RmDialog style(Context context, RmDialog dialog, int imageRes, int colorRes) {
        int color = ContextCompat.getColor(context, colorRes);
        dialog.mHeaderImage.setImageResource(imageRes);
        dialog.mHeaderText.setTextColor(color);

        GradientDrawable button = new GradientDrawable();
        button.setColor(color);
        button.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
        dialog.mFooterBtnOne.setBackground(button);
        return dialog;
    }

    private static void hide(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    private static void show(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
