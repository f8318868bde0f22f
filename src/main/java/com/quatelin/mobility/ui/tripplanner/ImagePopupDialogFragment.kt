/*
 * Shows one image, loaded by Glide from a URL passed as an argument, in a full-screen dialog that
 * closes through a cancel icon or by dragging the image up or down. newInstance stores the URL,
 * onCreate applies a no-title full-screen style, and onCreateView loads the image and attaches
 * SwipeImageTouchListener to the root layout. onResume stretches the dialog window to fill the
 * screen. The listener moves the image with the finger, and on release it either snaps the image
 * back or slides it away and calls dismiss.
 */
package com.quatelin.mobility.ui.tripplanner

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.quatelin.mobility.R

class ImagePopupDialogFragment : DialogFragment() {

    private lateinit var mImagePopup: ImageView
    private lateinit var mImageCancel: ImageView
    private lateinit var mRootLayout: ConstraintLayout

    companion object {
        // Key's...
        const val IMAGE_URL = "IMAGE_URL"

        /**
         * The URL travels in the fragment arguments rather than a constructor, so the fragment can
         * be recreated with it.
         */
        fun newInstance(imageUrl: String): ImagePopupDialogFragment {
            val fragment = ImagePopupDialogFragment()
            val bundle = Bundle()
            // Put a parameter..
            bundle.putString(IMAGE_URL, imageUrl)

            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_image_popup, container, false)
        mImagePopup = rootView.findViewById(R.id.image_popup)
        mImageCancel = rootView.findViewById(R.id.image_cancel)
        mRootLayout = rootView.findViewById(R.id.layout_root)
        // Get the image URL...
        // Assign for download and assign it...
        val bundle = arguments
        // If the arguments or the key are missing, a fallback URL from string resources is loaded
        // instead.
        val imageUrl: String = bundle?.getString(IMAGE_URL)
            ?: rootView.context.resources.getString(R.string.const_image_not_found_url)
        Glide.with(rootView.context).load(imageUrl).into(mImagePopup)

        mImageCancel.setOnClickListener { dismiss() }
        // The listener sits on the root layout so it receives touches anywhere in the dialog, but
        // dragging only starts when the press lands on the image.
        mRootLayout.setOnTouchListener(
            SwipeImageTouchListener(
                mImagePopup,
                object : SwipeImageTouchListener.OnImageDismissedListener {
                    override fun onDismissed() {
                        dismiss()
                    }
                })
        )
        return rootView
    }

    override fun onResume() {
        super.onResume()
        val window = dialog?.window
        // The window size is set here, once the dialog window exists, so both dimensions match the
        // parent.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so it is in place before the dialog is built.
        val style = DialogFragment.STYLE_NO_TITLE
        val theme = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            android.R.style.Theme_Material_Light_NoActionBar_Fullscreen
        } else {
            android.R.style.Theme_DeviceDefault_Light_NoActionBar
        }
        setStyle(style, theme)
        super.onCreate(savedInstanceState)
    }

    class SwipeImageTouchListener(
        private val swipeView: View,
        private val mOnImageDismissedListener: OnImageDismissedListener
    ) : View.OnTouchListener {
        private var startY = 0f
        private var tracking = false
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    val hitRect = Rect()
                    swipeView.getHitRect(hitRect)
                    // startY is recorded even when the press misses the image, but without
                    // tracking the later move events leave the image where it is.
                    if (hitRect.contains(motionEvent.x.toInt(), motionEvent.y.toInt())) {
                        tracking = true
                    }
                    startY = motionEvent.y
                    return true
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    // Release or cancel always runs the settle animation; after a tap with no
                    // drag, the translation is 0 and the image stays put.
                    tracking = false
                    animateSwipeView(view.height)
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    if (tracking) {
                        // The offset is taken from the press point, so the image follows the
                        // finger vertically and keeps its original position under the touch.
                        swipeView.translationY = motionEvent.y - startY
                    }
                    return true
                }
            }
            // Any other action, such as a second pointer, is left unhandled.
            return false
        }

        private fun animateSwipeView(parentHeight: Int) {
            // The threshold is a quarter of the parent height; for a height of 1200, refPos is
            // 300, so a translation of -350 dismisses and animates to -1200, while 250 snaps back
            // to 0.
            val refPos = parentHeight / 4
            val currentPosition = swipeView.translationY
            val toY: Float = if (currentPosition < -refPos) {
                mOnImageDismissedListener.onDismissed()
                -parentHeight.toFloat()
            } else if (currentPosition > refPos) {
                mOnImageDismissedListener.onDismissed()
                parentHeight.toFloat()
            } else {
                0f
            }
            // The 200 ms slide starts after onDismissed has already been called for an outward
            // swipe.
            ObjectAnimator.ofFloat(swipeView, "translationY", currentPosition, toY).setDuration(200).start()
        }

        /**
         * Called once the drag goes past the threshold in either direction; the dialog uses it to
         * dismiss itself.
         */
        interface OnImageDismissedListener {
            fun onDismissed()
        }

    }
}
