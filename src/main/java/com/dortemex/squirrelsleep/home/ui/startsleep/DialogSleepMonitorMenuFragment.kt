/*
 * Shows a dropdown menu anchored to the top-end corner, with one centered text row per entry.
 * newInstance puts the titles into the fragment arguments and the click actions into the in-memory
 * menuActions list, in the same order. onViewCreated pairs them by index. Each row runs its action
 * and then dismisses the dialog. The actions are not saved with the arguments, so onCreate closes
 * a restored menu that has lost them.
 */
package com.dortemex.squirrelsleep.home.ui.startsleep

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.core.ext.dpToPxInt
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentSleepMonitorMenuBinding

class DialogSleepMonitorMenuFragment : BaseDialogFragment(R.layout.dialog_fragment_sleep_monitor_menu) {

    /**
     * Matched to the argument titles by position only; a title at index n runs the action at index
     * n.
     */
    var menuActions: MutableList<(() -> Unit)> = mutableListOf()

    override fun getGravity(): Int = Gravity.TOP or Gravity.END

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The actions are not saved with the arguments, so a menu restored without them closes
        // instead of showing no items.
        if (savedInstanceState != null && menuActions.isEmpty()) dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = DialogFragmentSleepMonitorMenuBinding.bind(view)
        // A dark fill with 14dp rounded corners is built in code rather than taken from the
        // layout.
        viewBinding.container.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.parseColor("#18204D"))
        }.also {
            it.cornerRadius = 14.dpToPxInt().toFloat()
        }

        // Top padding is zero because each row's 14dp top margin gives the gap above it; the 14dp
        // bottom padding adds the same gap under the last row.
        viewBinding.container.setPadding(10.dpToPxInt(), 0, 10.dpToPxInt(), 14.dpToPxInt())

        arguments?.let { bundle ->
            bundle.getStringArray(MENU_STRING_ARRAY_KEY)?.zip(menuActions)?.onEach { (title, action) ->
                val itemTv = createMenuItem(title).apply {
                    setOnClickListener {
                        // The action runs before dismiss(), while the fragment is still attached.
                        action()
                        this@DialogSleepMonitorMenuFragment.dismiss()
                    }
                }
                viewBinding.container.addView(itemTv, createItemLayoutParams())
            }
        }
    }

    override fun onDialogReady() {

    }

    /**
     * Rows wrap their content and center in the container, each 14dp below the previous one.
     */
    fun createItemLayoutParams(): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).also {
            it.gravity = Gravity.CENTER
            it.setMargins(0, 14.dpToPxInt(), 0, 0)
        }
    }

    fun createMenuItem(title: String): TextView {
        return TextView(context).also {
            it.text = title
            it.setGravity(Gravity.CENTER)
            // The size is a pixel value converted from 14dp, so it follows screen density but not
            // the user's font scale.
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14.dpToPxInt().toFloat())
            it.setTextColor(Color.WHITE)
        }
    }

    companion object {
        const val MENU_STRING_ARRAY_KEY = "MENU_STRING_ARRAY"
        /**
         * With an empty menu, the bundle gets no title array and menuActions stays empty, so the
         * dialog shows no rows.
         */
        fun newInstance(menu: List<Pair<String, () -> Unit>> = emptyList()): DialogSleepMonitorMenuFragment {
            val bundle = Bundle()
            val menuArray = mutableListOf<String>()
            val fragment = DialogSleepMonitorMenuFragment()
            if (menu.isNotEmpty()) {
                menu.map { it.first }.let { list ->
                    menuArray.addAll(list)
                }
                bundle.putStringArray(MENU_STRING_ARRAY_KEY, menuArray.toTypedArray())
                fragment.menuActions.clear()
                fragment.menuActions.addAll(menu.map { it.second })
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
