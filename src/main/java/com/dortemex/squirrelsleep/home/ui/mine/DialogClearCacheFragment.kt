/*
 * Dialog that shows cached items in two lists and clears them all on request. Each RecyclerView
 * gets its own ClearCacheAdapter. Each pair emitted by the view model's allCacheFlow fills the
 * clear-cache list from its first part and the fall-asleep list from its second. The collector is
 * attached before loadAllCache is called, and clearing is left to the view model.
 */
package com.dortemex.squirrelsleep.home.ui.mine

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.core.ext.collectFlow
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.adapter.ClearCacheAdapter
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentClearCacheBinding
import com.dortemex.squirrelsleep.home.viewmodel.ClearCacheViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 清除缓存
 */
@AndroidEntryPoint
class DialogClearCacheFragment : Hilt_DialogClearCacheFragment(R.layout.dialog_fragment_clear_cache) {

    /**
     * This view model is scoped to this dialog alone, unlike the shared one in the bind-phone
     * dialog.
     */
    private val clearCacheViewModel by viewModels<ClearCacheViewModel>()

    override fun onDialogReady() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogFragmentClearCacheBinding.bind(view)
        binding.rvClearCache.adapter = ClearCacheAdapter()
        binding.rvFallAsleep.adapter = ClearCacheAdapter()
        binding.ivBack.setDelayClickListener { dismiss() }
        // Because of the as? casts, a list whose adapter is not a ClearCacheAdapter is skipped
        // instead of throwing.
        collectFlow(clearCacheViewModel.allCacheFlow) {
            (binding.rvClearCache.adapter as? ClearCacheAdapter)?.setItems(it.first)
            (binding.rvFallAsleep.adapter as? ClearCacheAdapter)?.setItems(it.second)
        }
        binding.btnClearAll.setDelayClickListener { clearCacheViewModel.clearAllCache() }
        // Loading starts last, when the collector is already registered.
        clearCacheViewModel.loadAllCache()
    }

    companion object {

        fun newInstance() = DialogClearCacheFragment().apply { arguments = Bundle() }
    }
}
