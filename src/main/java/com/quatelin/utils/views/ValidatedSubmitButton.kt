package com.quatelin.utils.views

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.widget.AppCompatButton

/**
 * A submit button that still answers while disabled: a click on it runs the disabled click event
 * instead of its click listener, and accessibility focus on it runs the accessibility focus event,
 * so the screen can point out what is missing.
 */
class ValidatedSubmitButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        AppCompatButton(context, attrs) {

    private var mDisabledClickEvent: (() -> Unit)? = null
    private var mAccessibilityFocusEvent: (() -> Unit)? = null

    fun setDisabledClickEvent(disabledClickEvent: () -> Unit) {
        mDisabledClickEvent = disabledClickEvent
    }

    fun setAccessibilityFocusEvent(accessibilityFocusEvent: () -> Unit) {
        mAccessibilityFocusEvent = accessibilityFocusEvent
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            // A disabled view ignores touches, so the tap is turned into a click here.
            if (event.actionMasked == MotionEvent.ACTION_UP) {
                performClick()
            }
            return true
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        if (!isEnabled) {
            mDisabledClickEvent?.invoke()
            return true
        }
        return super.performClick()
    }

    override fun performAccessibilityAction(action: Int, arguments: Bundle?): Boolean {
        if (action == AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS && !isEnabled) {
            mAccessibilityFocusEvent?.invoke()
        }
        return super.performAccessibilityAction(action, arguments)
    }
}
