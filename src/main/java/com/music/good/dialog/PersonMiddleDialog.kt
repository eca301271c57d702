/*
 * A centered edit dialog that reuses one layout for three profile edits, chosen by type before
 * display: an avatar area, or a shared text field prefilled with nickname or phone. onViewCreated
 * toggles which section is visible and sets the title, hint and input type. It then attaches five
 * click listeners, each handed the fragment so they can reach its fields and callbacks. onStart
 * fixes the window to full width and a set height.
 */
package com.music.good.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.dialog.AvatarClickListener
import app.dialog.ConfirmClickListener
import app.dialog.NicknameClickListener
import app.dialog.PhoneClickListener
import app.dialog.SubmitClickListener
import com.music.good.R
import com.music.good.databinding.DialogPersonMiddleBinding

class PersonMiddleDialog : DialogFragment() {

    /**
     * Bound in onCreateView from a layout inflated without a parent; reading it earlier throws
     * because it is lateinit.
     */
    lateinit var binding: DialogPersonMiddleBinding
    // 0: avatar, 1: nickname, 2: phone number
    @JvmField
    var type = 0
    /**
     * Prefill values; only the one that matches type is copied into the edit text.
     */
    var nickname = ""
    var phone = ""
    /**
     * Optional callbacks that stay null unless a caller sets them; they are public fields so code
     * holding the fragment can invoke them.
     */
    @JvmField
    var onTextChanged: ((String) -> Unit)? = null
    @JvmField
    var onConfirmClick: (() -> Unit)? = null
    @JvmField
    var onAvatarClick: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogPersonMiddleBinding.bind(layoutInflater.inflate(R.layout.dialog_person_middle, null, false))
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(0))
            setGravity(Gravity.CENTER)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, requireContext().resources.getDimension(R.dimen.dp368).toInt())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any type other than 0, 1 or 2 hides both sections and leaves the title text as it is in
        // the layout.
        binding.clAvatar.visibility = if (type == 0) View.VISIBLE else View.GONE
        binding.clEdit.visibility = if (type == 1 || type == 2) View.VISIBLE else View.GONE
        when(type) {
            0 -> {
                binding.titleText.text = "选择图片"
            }
            1 -> {
                binding.titleText.text = "更换昵称"
                binding.editText.hint = "请输入昵称"
                binding.editText.setText(nickname)
            }
            2 -> {
                binding.titleText.text = "输入手机号"
                binding.editText.hint = "请输入手机号"
                // Only the phone branch limits input to digits; the nickname branch keeps the
                // layout's input type.
                binding.editText.inputType = InputType.TYPE_CLASS_NUMBER
                binding.editText.setText(phone)
            }
        }
        // Listeners are attached for every type, including views inside the hidden section.
        binding.avatarImage.setOnClickListener(AvatarClickListener(this))
        binding.phoneImage.setOnClickListener(PhoneClickListener(this))
        binding.nicknameText.setOnClickListener(NicknameClickListener(this))
        binding.confirmText.setOnClickListener(ConfirmClickListener(this))
        binding.submitView.setOnClickListener(SubmitClickListener(this))
    }
}
