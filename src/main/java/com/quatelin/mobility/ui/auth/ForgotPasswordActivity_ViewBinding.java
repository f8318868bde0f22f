/*
 * Connects the activity's annotated view fields and the send-button click to the layout, and
 * undoes that in unbind. The constructor looks up each id under the source view and fails if a
 * required view is missing or has the wrong type. unbind clears the fields and the click listener,
 * and may run only once per binding.
 */
package com.quatelin.mobility.ui.auth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelin.mobility.R;
import com.quatelin.mobility.ui.common.layout.CustomTextInputLayout;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
    private ForgotPasswordActivity target;

    private View view7f0a003c;

    public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
        // Without an explicit root, views are searched under the window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mToolbarBtn = Utils.findRequiredViewAsType(source, R.id.image_toolbar_primary_button, "field 'mToolbarBtn'", ImageView.class);
        target.mEmailInput = Utils.findRequiredViewAsType(source, R.id.input_forgot_password, "field 'mEmailInput'", CustomTextInputLayout.class);
        target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.edit_forgot_password, "field 'mEmailEditText'", AppCompatEditText.class);
        // The send button is looked up once and then used both for the field and for the click
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_send_email, "field 'mSubmitButton' and method 'resetPassword'");
        target.mSubmitButton = Utils.castView(view, R.id.btn_send_email, "field 'mSubmitButton'", Button.class);
        // Kept so unbind can still remove the listener after the target's button field has been
        // nulled.
        view7f0a003c = view;
        // DebouncingOnClickListener suppresses repeat taps that come in quick succession, so a
        // fast double tap does not send two reset requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetPassword();
            }
        });
    }

    @Override
    public void unbind() {
        ForgotPasswordActivity target = this.target;
        // target is nulled by the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mToolbarBtn = null;
        target.mEmailInput = null;
        target.mEmailEditText = null;
        target.mSubmitButton = null;

        view7f0a003c.setOnClickListener(null);
        view7f0a003c = null;
    }
}
