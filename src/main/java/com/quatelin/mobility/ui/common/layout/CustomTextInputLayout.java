package com.quatelin.mobility.ui.common.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Text input layout whose end icon (the password toggle) can be reached by the screens, which
 * reuse it as a clear-text button on the address fields.
 */
public class CustomTextInputLayout extends TextInputLayout {

    public CustomTextInputLayout(Context context) {
        super(context);
    }

    public CustomTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @return the end icon button; it shows only when the layout has an end icon mode, e.g.
     * passwordToggleEnabled in the layout
     */
    public CheckableImageButton getPasswordToggleView() {
        return findViewById(com.google.android.material.R.id.text_input_end_icon);
    }
}
