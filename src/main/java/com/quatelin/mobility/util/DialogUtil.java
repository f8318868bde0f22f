package com.quatelin.mobility.util;

import android.app.Activity;
import android.text.Html;

import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.R;
import com.quatelin.utils.security.PermissionsUtils;

public class DialogUtil {

    /**
     * Returns RMDialog showing location is not available with dismiss button.
     * @param context Context of Activity to be shown.
     * @param dialog RmDialogController to manage and configure the dialog to be returned.
     */
    public static RmDialogController getLocationErrorDialog(final Activity context, final RmDialogController dialog){
        // Built and configured but not shown. The caller must call showDialog on the result.
        return dialog.build(context, "RMDIALOG_ERROR")
                .setHeaderText(context.getString(R.string.error_location_unavailable))
                .setBodyText(context.getString(R.string.msg_location_unavailable_msg_activate))
                .setBtnOneText(context.getString(R.string.dialog_action_ok))
                .setFooterButtonOneOnClickListener(v -> {
                    dialog.dismissDialog();
                });
    }

    /**
     * Returns RMDialog showing info about ADA services with standard dismiss button.
     * @param context Context of Activity to be shown.
     * @param dialog RmDialogController to manage and configure the dialog to be returned.
     */
    public static RmDialogController getAdaNoticeDialog(final Activity context, final RmDialogController dialog){
        return dialog.build(context, "RMDIALOG_INFORMATION")
                .setHeaderText(context.getString(R.string.title_what_is_ada))
                .setBodyText(Html.fromHtml("<p>What is ADA? The Americans with Disabilities Act (ADA) " +
                        "requires transit agencies to provide paratransit services to people with " +
                        "disabilities who cannot use the fixed route bus, rail service or mainline services.</p>" +
                        "<p>If you are registered for ADA Eligibility, please select the tick box on screen." +
                        "</p><p>For further information on ADA Eligibility, please visit " +
                        "<a href='https://www.ada.gov'>https://www.ada.gov</a> " +
                        "to find out more about eligibility and application process.</p>").toString())
                .setBtnOneText(context.getString(R.string.action_okay))
                .setCancelable(true)
                .setDialogHeight(context.getResources()
                        .getFraction(R.fraction.const_dialog_height_as_percentage_large, 1 , 1))
                .setFooterButtonOneDismissOnClick()
                .showDialog();
    }

    /**
     * Returns RMDialog showing no network error dialog with dismiss button.
     * @param context Context of Activity to be shown.
     * @param dialog RmDialogController to manage and configure the dialog to be returned.
     */
    public static RmDialogController getNoConnectionDialog(final Activity context, final RmDialogController dialog) {
        // This dialog has no footer button, so it can only be dismissed by cancelling it.
        return dialog.build(context, "RMDIALOG_INFORMATION")
                .setHeaderImage(context.getDrawable(R.drawable.ic_network))
                .setHeaderText(context.getString(R.string.dialog_no_conection_header))
                .setBodyText(context.getString(R.string.dialog_no_conection))
                .setCancelable(true)
                .showDialog();
    }

    public static RmDialogController getAudioPermissionDialog(Activity context, String[] permsissions, RmDialogController dialog){

        return dialog.build(context, "RMDIALOG_SUCCESS")
                .setHeaderText(context.getString(R.string.app_name))
                .setBodyText(context.getString(R.string.msg_dialog_activation_permissions, "CONNECT Pay"))
                .setBtnOneText(context.getString(R.string.action_okay))
                .setCancelable(true)
                .setFooterButtonOneOnClickListener(v -> {
                    dialog.dismissDialog();
                    // The result arrives in the activity's permission callback with request code
                    // 1, so that code must stay in step with the handler there.
                    PermissionsUtils.requestPermissions(permsissions, context, 1);
                }).showDialog();

    }

}
