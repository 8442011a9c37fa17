/*
 * Base TextWatcher that leaves the before and during callbacks empty and hands each finished edit
 * to onEditableChanged.
 */
package com.dortemex.squirrelsleep.core.util.textview

import android.text.Editable
import android.text.TextWatcher

abstract class ModifyTextWatcher : TextWatcher {
    protected var isUpdating = false

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable) {
        // guard against re-entry when the subclass edits the text itself
        if (!isUpdating) {
            isUpdating = true
            onEditableChanged(editable)
            isUpdating = false
        }
    }

    /**
     * Any edit a subclass makes to editable here fires afterTextChanged again, which the flag
     * skips, so this runs once per outside change.
     */
    abstract fun onEditableChanged(editable: Editable)
}
