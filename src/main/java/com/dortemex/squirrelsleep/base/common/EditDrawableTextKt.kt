/*
 * Three extension functions turn an EditDrawableText into either a clearable field or a password
 * field with a visibility toggle. Each one installs a TextWatcher, wraps any existing focus
 * listener and sets the drawable click listener. In all three, the end compound drawable appears
 * only while the field has focus and contains text, and it is removed otherwise. The start, top
 * and bottom drawables are rewritten as they were. The two password variants differ only in where
 * the shown or hidden state lives: a local variable captured by the lambdas, or the view's
 * isSelected flag. Each adapter replaces the single drawable click listener, so when two adapters
 * are applied to one field, only the last one's click handling remains.
 */
package com.dortemex.squirrelsleep.base.common

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.dortemex.squirrelsleep.base.R

fun EditDrawableText.clearTextAdapter() {

    // An end drawable already set, for example from layout XML, is reused; only when there is none
    // is ic_edit_clear loaded. Either way it is hidden at once until focus and text appear.
    val clearTextDrawable = compoundDrawables[2]
        ?: AppCompatResources.getDrawable(
            context,
            R.drawable.ic_edit_clear
        )
    setRightDrawable(this, clearTextDrawable, false)

    // The previous focus listener is captured before it is replaced, so onClearFocusChange can
    // still call it first.
    val fl = onFocusChangeListener
    onFocusChangeListener =
        View.OnFocusChangeListener { view, hasFocus ->
            onClearFocusChange(fl, this, clearTextDrawable, view, hasFocus)
        }

    // Tapping the icon empties the text; the text watcher then sees an empty string and hides the
    // icon again.
    setOnDrawableClickListener { which, view ->
        onClearAction(which, view)
    }
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s.toString().isNotEmpty() && this@clearTextAdapter.hasFocus()) {
                setRightDrawable(this@clearTextAdapter, clearTextDrawable, true)
            } else {
                setRightDrawable(this@clearTextAdapter, clearTextDrawable, false)
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    })
}

private fun onClearFocusChange(
    fl: View.OnFocusChangeListener?,
    editText: EditDrawableText,
    clearTextDrawable: Drawable?,
    view: View,
    hasFocus: Boolean
) {
    fl?.onFocusChange(
        view,
        hasFocus
    )
    // For example, gaining focus with "abc" shows the icon, while losing focus hides it even
    // though text remains.
    if (hasFocus && editText.text.toString().isNotEmpty()) {
        setRightDrawable(editText, clearTextDrawable, true)
    } else {
        setRightDrawable(editText, clearTextDrawable, false)
    }
}

private fun onClearAction(
    which: Int,
    view: EditDrawableText
) {
    if (which == EditDrawableText.RIGHT_DRAWABLE) {
        view.setText("")
    }
}

private fun setRightDrawable(
    editDrawableText: EditDrawableText,
    drawable: Drawable?,
    visible: Boolean
) {
    // Drawables are read in absolute left, top, right, bottom order but written back as start,
    // top, end, bottom; the two orders match in left-to-right layouts.
    editDrawableText.setCompoundDrawablesRelativeWithIntrinsicBounds(
        editDrawableText.compoundDrawables[0],
        editDrawableText.compoundDrawables[1],
        if (visible) drawable else null,
        editDrawableText.compoundDrawables[3]
    )
}

/**
 * The field starts masked with no end drawable. Once it has focus and text, ic_password_hide or
 * ic_password_show marks the current state, and tapping that drawable switches it.
 */
fun EditDrawableText.passwordTextAdapter() {

    val showDrawable = AppCompatResources.getDrawable(
        context,
        R.drawable.ic_password_show
    )
    val hideDrawable = AppCompatResources.getDrawable(
        context,
        R.drawable.ic_password_hide
    )

    // This local is shared by the lambdas below. The text watcher reads its current value on every
    // change, and the click lambda writes it.
    var isShowPassword = false

    applyPasswordDrawable(this, showDrawable, hideDrawable, null)
    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s.toString().isNotEmpty() && this@passwordTextAdapter.hasFocus()) {
                applyPasswordDrawable(this@passwordTextAdapter, showDrawable, hideDrawable, isShowPassword)
            } else {
                applyPasswordDrawable(this@passwordTextAdapter, showDrawable, hideDrawable, null)
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    })

    val fl = onFocusChangeListener
    onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        onPasswordFocusChange(fl, this, isShowPassword, showDrawable, hideDrawable, view, hasFocus)
    }
    setOnDrawableClickListener { which, view ->
        isShowPassword = onPasswordToggleClick(isShowPassword, this, showDrawable, hideDrawable, which, view)
    }
}

private fun onPasswordFocusChange(
    fl: View.OnFocusChangeListener?,
    editText: EditDrawableText,
    isShowPassword: Boolean,
    showDrawable: Drawable?,
    hideDrawable: Drawable?,
    view: View,
    hasFocus: Boolean
) {
    fl?.onFocusChange(view, hasFocus)
    // With no focus or empty text, null is passed and the end drawable is removed.
    applyPasswordDrawable(
        editText,
        showDrawable,
        hideDrawable,
        if (hasFocus && editText.text.toString().isNotEmpty()) isShowPassword else null
    )
}

/** Returns whether the password is shown after the click. */
private fun onPasswordToggleClick(
    isShowPassword: Boolean,
    editText: EditDrawableText,
    showDrawable: Drawable?,
    hideDrawable: Drawable?,
    which: Int,
    view: EditDrawableText
): Boolean {
    // A tap on the start drawable leaves the state unchanged and is returned as is.
    if (which == EditDrawableText.RIGHT_DRAWABLE) {
        val newState = !isShowPassword
        applyPasswordDrawable(
            editText,
            showDrawable,
            hideDrawable,
            newState
        )
        // Only the text variation changes: VISIBLE_PASSWORD shows the characters and PASSWORD
        // masks them.
        editText.inputType = if (newState) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        // The cursor is placed at the end of the text after the input type is switched.
        editText.setSelection(editText.text.toString().length)
        return newState
    }
    return isShowPassword
}

private fun applyPasswordDrawable(
    editText: EditDrawableText,
    showDrawable: Drawable?,
    hideDrawable: Drawable?,
    isShowPassword: Boolean?
) {
    editText.setCompoundDrawablesRelativeWithIntrinsicBounds(
        editText.compoundDrawables[EditDrawableText.LEFT_DRAWABLE],
        editText.compoundDrawables[1],
        when (isShowPassword) {
            true -> showDrawable
            false -> hideDrawable
            else -> null
        },
        editText.compoundDrawables[3]
    )
}

/**
 * This is the same toggle, but the state is kept in the view's isSelected flag, so each handler
 * reads the current value from the view at call time.
 */
fun EditDrawableText.passwordTextBySelectedAdapter() {

    val selectedDrawable =
        AppCompatResources.getDrawable(
            context,
            R.drawable.ic_password_show
        )

    val unselectedDrawable =
        AppCompatResources.getDrawable(
            context,
            R.drawable.ic_password_hide
        )

    // Reset so that the flag matches the masked inputType set just below.
    isSelected = false

    applySelectedDrawable(this, selectedDrawable, unselectedDrawable, null)
    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val editText = this@passwordTextBySelectedAdapter
            if (s.toString().isNotEmpty() && editText.hasFocus()) {
                applySelectedDrawable(editText, selectedDrawable, unselectedDrawable, editText.isSelected)
            } else {
                applySelectedDrawable(editText, selectedDrawable, unselectedDrawable, null)
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    })

    val fl = onFocusChangeListener
    onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        onSelectedFocusChange(
            fl,
            this,
            selectedDrawable,
            unselectedDrawable,
            view,
            hasFocus
        )
    }
    setOnDrawableClickListener { which, view ->
        onSelectedToggleClick(this, selectedDrawable, unselectedDrawable, which, view)
    }
}

private fun onSelectedFocusChange(
    fl: View.OnFocusChangeListener?,
    editText: EditDrawableText,
    selectedDrawable: Drawable?,
    unselectedDrawable: Drawable?,
    view: View,
    hasFocus: Boolean
) {
    fl?.onFocusChange(view, hasFocus)
    applySelectedDrawable(
        editText,
        selectedDrawable,
        unselectedDrawable,
        if (hasFocus && editText.text.toString().isNotEmpty()) editText.isSelected else null
    )
}

private fun onSelectedToggleClick(
    editText: EditDrawableText,
    selectedDrawable: Drawable?,
    unselectedDrawable: Drawable?,
    which: Int,
    view: EditDrawableText
) {
    if (which == EditDrawableText.RIGHT_DRAWABLE) {
        // For example, isSelected false becomes true, the end drawable changes to ic_password_show
        // and the text is shown unmasked.
        val newState = !editText.isSelected
        editText.isSelected = newState
        applySelectedDrawable(
            editText,
            selectedDrawable,
            unselectedDrawable,
            newState
        )
        editText.inputType = if (newState) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        editText.setSelection(editText.text.toString().length)
    }
}

private fun applySelectedDrawable(
    editText: EditDrawableText,
    selectedDrawable: Drawable?,
    unselectedDrawable: Drawable?,
    isSelected: Boolean?
) {
    editText.setCompoundDrawablesRelativeWithIntrinsicBounds(
        editText.compoundDrawables[EditDrawableText.LEFT_DRAWABLE],
        editText.compoundDrawables[1],
        when (isSelected) {
            true -> selectedDrawable
            false -> unselectedDrawable
            else -> null
        },
        editText.compoundDrawables[3]
    )
}
