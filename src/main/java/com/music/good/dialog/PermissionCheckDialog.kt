/*
 * Shows a centered, untitled permission-check dialog. The window is styled in onCreateView before
 * the layout is inflated, and onViewCreated wires the close image and the confirm text to click
 * listeners. Both listeners are handed the fragment itself, so they can reach its public listener
 * field.
 */
package com.music.good.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.common.util.display.DensityUtil
import app.dialog.DismissClickListener
import app.dialog.PermissionConfirmClickListener
import com.music.good.R

class PermissionCheckDialog : DialogFragment() {

    interface ActionCallback {
        fun onAction()
    }

    @JvmField
    var listener: ActionCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.apply {
            // Android requires requestFeature to run before content is added to the window, which
            // is why the window setup happens here, ahead of the inflate call.
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawableResource(R.color.permission_background)
            decorView.setPadding(DensityUtil.dip2px(16F), 0, DensityUtil.dip2px(15F), 0)
            attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
                // The width, height and gravity changes only reach the window when the params are
                // assigned back to it; editing the object alone does not update the window.
                this@PermissionCheckDialog.dialog?.window?.attributes = this
            }
        }
        return inflater.inflate(R.layout.dialog_permission_check, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val phoneText = view.findViewById<TextView>(R.id.phone_text)
        val agreeText = view.findViewById<TextView>(R.id.agree_text)
        val closeImage = view.findViewById<ImageView>(R.id.close_image)
        val confirmText = view.findViewById<TextView>(R.id.confirm_text)

        // Each listener receives this fragment rather than a lambda.
        closeImage.setOnClickListener(DismissClickListener(this))
        confirmText.setOnClickListener(PermissionConfirmClickListener(this))
    }
}
