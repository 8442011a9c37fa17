/*
 * Shows a help dialog that lists feedback topics from a view model in a vertical list. Tapping a
 * topic asks the view model for that topic's description. The resulting LiveData value opens a
 * child dialog with the topic name and description. A button opens a custom feedback dialog and
 * the back icon dismisses this one. The topics request is sent only after the flow collector, the
 * LiveData observer and the click listeners are all set up.
 */
package com.dortemex.squirrelsleep.home.ui.mine

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.core.ext.FragmentExt
import com.dortemex.squirrelsleep.core.ext.collectFlow
import com.dortemex.squirrelsleep.core.ext.observeInFragment
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.adapter.HelpFeedbackAdapter
import com.dortemex.squirrelsleep.home.adapter.HelpFeedbackItem
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentHelpFeedbackBinding
import com.dortemex.squirrelsleep.home.viewmodel.HelpFeedbackViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DialogHelpFeedbackFragment : Hilt_DialogHelpFeedbackFragment(R.layout.dialog_fragment_help_feedback) {

    /**
     * Obtained through viewModels, so the view model is scoped to this fragment and survives its
     * configuration changes.
     */
    private val viewModel by viewModels<HelpFeedbackViewModel>()

    override fun onDialogReady() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DialogFragmentHelpFeedbackBinding.bind(view).run {
            rvHelps.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            rvHelps.adapter = HelpFeedbackAdapter()

            // Each emission replaces the adapter items and registers a new click listener that
            // captures that emission's list, so a tapped position indexes the same list the items
            // were mapped from. Tapping position 2 sends list[2].topicId to fetchTopicDesc.
            collectFlow(viewModel.topics) { list ->
                (rvHelps.adapter as? HelpFeedbackAdapter)?.let { adapter ->
                    adapter.setItems(list.map { HelpFeedbackItem(it) })
                    adapter.setOnItemClickListener { _, position ->
                        viewModel.fetchTopicDesc(list[position].topicId)
                    }
                }
            }

            // Each new description value opens its own child dialog under the same tag.
            observeInFragment(viewModel.topicDescLiveData) { bean ->
                FragmentExt.showDialogFragment(
                    DialogHelpFeedbackDescFragment.newInstance(bean.topicName, bean.topicDesc),
                    childFragmentManager,
                    "feedback desc"
                )
            }

            btnFeedBack.setDelayClickListener {
                FragmentExt.showDialogFragment(
                    DialogFeedbackCustomFragment.newInstance(),
                    childFragmentManager,
                    "feedback custom"
                )
            }

            ivBack.setOnClickListener {
                dismiss()
            }

            // Called last, so results arrive after the collector and observer above are in place.
            viewModel.fetchTopics(null, null, null)
        }
    }

    companion object {

        /**
         * Returns a fragment with an empty arguments Bundle; nothing is read from it here.
         */
        fun newInstance(): DialogHelpFeedbackFragment {
            val f = DialogHelpFeedbackFragment()
            val b = Bundle()
            f.arguments = b
            return f
        }
    }
}
