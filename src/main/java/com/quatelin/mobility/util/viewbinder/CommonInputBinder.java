package com.quatelin.mobility.util.viewbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quatelin.mobility.R;

import butterknife.BindView;

/**
 * Holds the views of one card input row (input layout + edit text), bound with
 * ButterKnife.bind(binder, row). checkError starts false and is turned on once the row has lost
 * focus, so a field is not flagged while the user is still typing into it for the first time.
 */
public class CommonInputBinder {
    @BindView(R.id.text_input_layout)
    public TextInputLayout textInputLayout;
    @BindView(R.id.text_input_item)
    public TextInputEditText textInputItem;

    public boolean checkError = false;

    public void setCheckError(boolean checkError) {
        this.checkError = checkError;
    }
}
