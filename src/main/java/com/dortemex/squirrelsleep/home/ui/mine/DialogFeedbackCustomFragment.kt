/*
 * Collects a custom feedback report (type, description, contact and optional images) and submits
 * it through a HelpFeedbackViewModel shared with the hosting fragment. The adapter's click opens
 * the system image picker; the picked image is decoded to a Bitmap and passed to
 * viewModel.uploadImage, and values later emitted by imageFlow are added to the horizontal image
 * list. Submit checks the three required inputs in order, stops at the first empty one with a
 * toast, then sends the values with the joined oss ids and dismisses only on success.
 */
package com.dortemex.squirrelsleep.home.ui.mine

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.core.ext.FragmentExt
import com.dortemex.squirrelsleep.core.ext.collectFlow
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.adapter.FeedbackImagesAdapter
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentFeedbackCustomBinding
import com.dortemex.squirrelsleep.home.viewmodel.HelpFeedbackViewModel
import kotlinx.coroutines.flow.drop

class DialogFeedbackCustomFragment : BaseDialogFragment(R.layout.dialog_fragment_feedback_custom) {

    // 共享 ViewModel
    private val viewModel: HelpFeedbackViewModel by viewModels(
        ownerProducer = { if (parentFragment is DialogHelpFeedbackDescFragment) {
            // Inside DialogHelpFeedbackDescFragment, the ViewModel is scoped to that fragment's
            // parent, so both share one instance. Either way this fragment must be shown as a
            // child fragment, or the non-null assertions throw.
            parentFragment!!.parentFragment!!
        } else {
            parentFragment!!
        } })

    private var imageLauncher: ActivityResultLauncher<Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity-result launchers must be registered before the fragment starts, so this is done
        // in onCreate. A cancelled pick or a result with no uri is ignored, and a null decode
        // result uploads nothing.
        imageLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->

            result.data?.data?.let { uri ->
                decodeImage(uri)?.let { viewModel.uploadImage(it) }
            }

        }
    }

    override fun onDialogReady() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 使用 ViewBinding
        val binding = DialogFragmentFeedbackCustomBinding.bind(view)

        binding.rvImg.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvImg.adapter = FeedbackImagesAdapter { openImagePicker() }
        // drop(1) skips the first value emitted on collection, so only later values reach the
        // adapter; each non-null pair goes to addImage with its second element first.
        collectFlow(viewModel.imageFlow.drop(1)) { i ->
            if (i != null) (binding.rvImg.adapter as? FeedbackImagesAdapter)?.addImage(
                i.second, i.first
            )
        }
        // 返回
        binding.ivBack.setOnClickListener { dismiss() }
        // 提交
        binding.btnSubmit.setDelayClickListener {
            // ======================
            // 1. 检测：问题类型是否为空
            // ======================
            if (binding.rgFeedbackType.checkedRadioButtonId == -1) {
                FragmentExt.showToast(this@DialogFeedbackCustomFragment, "请选择问题类型")
                return@setDelayClickListener
            }

            // ======================
            // 2. 检测：问题描述是否为空
            // ======================
            if (binding.etContent.text.toString().isEmpty()) {
                FragmentExt.showToast(this@DialogFeedbackCustomFragment, "请描述您的问题")
                return@setDelayClickListener
            }

            // ======================
            // 3. 检测：联系方式是否为空
            // ======================
            if (binding.etConnect.text.toString().isEmpty()) {
                FragmentExt.showToast(this@DialogFeedbackCustomFragment, "请填写联系方式")
                return@setDelayClickListener
            }

            // ======================
            // 4. 检测通过，获取参数并提交
            // ======================
            val typeId = binding.rgFeedbackType.checkedRadioButtonId
            // Any checked button other than rbSleep and rbSleepReport maps to "other".
            val type = when (typeId) {
                binding.rbSleep.id -> "sleep"
                binding.rbSleepReport.id -> "sleep_report"
                else -> "other"
            }
            val desc = binding.etContent.text.toString()
            val contact = binding.etConnect.text.toString()

            // If the adapter is not a FeedbackImagesAdapter or reading the ids throws, an empty
            // string is sent; an empty id list also joins to an empty string.
            val imgOssIds = runCatching { val imgAdapter = binding.rvImg.adapter as FeedbackImagesAdapter;
                imgAdapter.getOssIds().joinToString(",")
            }.getOrElse { "" }

            // On failure the toast shows the exception message, or an empty string if there is
            // none, and the dialog stays open so the user can submit again.
            viewModel.submitFeedback(type, desc, contact, imgOssIds, onFailure = {
                    FragmentExt.showToast(this@DialogFeedbackCustomFragment, it.message ?: "")

            }, onSuccess = {
                FragmentExt.showToast(this@DialogFeedbackCustomFragment, "反馈成功")
                dismiss()
            })
        }
    }

    /**
     * Returns null when the resolver gives no stream, when BitmapFactory cannot decode the data,
     * or when opening or reading throws; use closes the stream in every case.
     */
    fun decodeImage(uri: Uri): Bitmap? {
        val contentResolver = requireContext().contentResolver
        return try {
            contentResolver.openInputStream(uri)?.use { inputStream ->
                BitmapFactory.decodeStream(inputStream)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun openImagePicker() {
        val intent = Intent(Intent.ACTION_PICK, null).apply {
            setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        }
        imageLauncher?.launch(intent)
    }

    companion object {
        fun newInstance() = DialogFeedbackCustomFragment().apply {
            // The bundle stays empty: every input comes from the user at submit time.
            arguments = Bundle().apply {


            }
        }
    }
}
