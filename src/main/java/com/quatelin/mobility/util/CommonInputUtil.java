/*
 * Configures and styles form fields held by a CommonInputBinder, which pairs an input layout with
 * its text field. initCommonInputBinder sets the hint, accessibility text, input type and IME
 * action. It also attaches a validating TextWatcher and a focus listener that reruns that watcher
 * with error display switched on when the field loses focus. setCommonInputBinder sets the same
 * attributes plus the text, but attaches no listeners. The drawable helpers are called by the
 * watchers to show a success or error icon on the right and to set or clear the layout's error
 * message.
 */
package com.quatelin.mobility.util;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;

import com.quatelin.mobility.R;
import com.quatelin.mobility.util.viewbinder.CommonInputBinder;

public class CommonInputUtil {
    /**
     * isInput decides where the hint goes: on the layout when true, on the text field itself when
     * false.
     */
    public static CommonInputBinder initCommonInputBinder (CommonInputBinder binder, String inputHint,
                                                    String inputContentDescription,
                                                    int inputType, TextWatcher textWatcher,
                                                    int inputImeOption, boolean isInput) {
        if (isInput) {
            binder.textInputLayout.setHint(inputHint);
        } else {
            binder.textInputItem.setHint(inputHint);
        }
        binder.textInputItem.setContentDescription(inputContentDescription);
        binder.textInputItem.setInputType(inputType);
        // The focus listener gets the same watcher that is attached below, so leaving the field
        // reruns exactly the validation used while typing.
        binder.textInputItem.setOnFocusChangeListener(getFocusChangeListener(binder, textWatcher));
        binder.textInputItem.setImeOptions(inputImeOption);
        binder.textInputItem.addTextChangedListener(textWatcher);
        return binder;
    }

    public static View.OnFocusChangeListener getFocusChangeListener(CommonInputBinder inputNameBinder, TextWatcher textWatcher) {
        View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Setting checkError before calling the watcher lets it show drawables and
                    // errors for whatever text is present, even if nothing was typed since the
                    // field gained focus; the flag stays on afterwards.
                    inputNameBinder.setCheckError(true);
                    textWatcher.afterTextChanged(inputNameBinder.textInputItem.getText());
                }
            }
        };

        return focusChangeListener;
    }

    public static CommonInputBinder setCommonInputBinder (CommonInputBinder binder, String inputHint,
                                     String inputContentDescription,
                                     String inputText,
                                     int inputType, int inputImeOption, boolean isInput) {
        if (isInput) {
            binder.textInputLayout.setHint(inputHint);
        } else {
            binder.textInputItem.setHint(inputHint);
        }
        binder.textInputItem.setContentDescription(inputContentDescription);
        binder.textInputItem.setInputType(inputType);
        binder.textInputItem.setImeOptions(inputImeOption);
        // setText runs any watcher already attached to this field, although this method attaches
        // none itself.
        binder.textInputItem.setText(inputText);
        return (binder);
    }

    /**
     * Sets the info icon on the left and the success check on the right; clearing the error and
     * disabling error mode removes the message shown below the field.
     */
    public static void setCommonInputValidDrawables(Context context, CommonInputBinder binder) {
        binder.textInputItem.setCompoundDrawablesWithIntrinsicBounds(
                context.getResources().getDrawable(R.drawable.ic_info,
                        context.getTheme()), null,
                context.getResources().getDrawable(R.drawable.vd_check_success,
                        context.getTheme()), null);
        binder.textInputLayout.setErrorEnabled(false);
        binder.textInputLayout.setError(null);
    }

    /**
     * Sets the same left icon with the error outline on the right, and shows the given message
     * through the layout.
     */
    public static void setCommonInputInvalidDrawables(Context context, CommonInputBinder binder, String error) {
        binder.textInputItem.setCompoundDrawablesWithIntrinsicBounds(
                context.getResources().getDrawable(R.drawable.ic_info,
                        context.getTheme()), null,
                context.getResources().getDrawable(R.drawable.ic_error_outline_24dp,
                        context.getTheme()), null);
        binder.textInputLayout.setErrorEnabled(true);
        binder.textInputLayout.setError(error);
    }

    /**
     * The card number watcher uses this to show a brand icon on the left; the id must name an
     * existing drawable, because getDrawable throws for an unknown resource id.
     */
    public static void setCommonInputLeftValidDrawables(Context context, CommonInputBinder binder, int drawable) {
        binder.textInputItem.setCompoundDrawablesWithIntrinsicBounds(
                context.getResources().getDrawable(drawable,
                        context.getTheme()), null,
                context.getResources().getDrawable(R.drawable.vd_check_success,
                        context.getTheme()), null);
        binder.textInputLayout.setErrorEnabled(false);
        binder.textInputLayout.setError(null);
    }
}
