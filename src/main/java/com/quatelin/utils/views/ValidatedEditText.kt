package com.quatelin.utils.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * An EditText that judges its own text with a rule given by the screen. Every edit clears a shown
 * error once the text passes the rule and then calls the valid watcher; checkValid shows the
 * error message while the text fails it.
 */
class ValidatedEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        AppCompatEditText(context, attrs) {

    /**
     * Until a rule is set every text is valid.
     */
    private var mValidCheck: (String) -> Boolean = { true }
    private var mValidWatcher: (() -> Unit)? = null
    private var mErrorMessage: String? = null

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                if (error != null && isValid()) {
                    error = null
                }
                mValidWatcher?.invoke()
            }
        })
    }

    fun setValidCheck(validCheck: (String) -> Boolean) {
        mValidCheck = validCheck
    }

    /**
     * @param validWatcher called after every edit, once the field has updated its error
     */
    fun setValidWatcher(validWatcher: () -> Unit) {
        mValidWatcher = validWatcher
    }

    fun setErrorMessage(errorMessage: String) {
        mErrorMessage = errorMessage
    }

    /**
     * @return whether the current text passes the rule; nothing is shown
     */
    fun isValid(): Boolean {
        return mValidCheck(text?.toString() ?: "")
    }

    /**
     * Shows the error message when the current text fails the rule, and clears it otherwise.
     *
     * @return whether the current text passes the rule
     */
    fun checkValid(): Boolean {
        val valid = isValid()
        error = if (valid) null else mErrorMessage
        return valid
    }
}
