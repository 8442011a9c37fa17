/*
 * Profile editing dialog that gathers edits in changes, a SetUserInfoRequest whose null fields
 * mean "not edited", and submits them together on save. userInfoFlow from the activity-shared view
 * model renders every field. A pending edit wins over the loaded value, so a reload does not hide
 * unsaved input. A picked image is decoded and handed to uploadAvatar; the path from
 * avatarPathFlow is stored in changes, and selectedBitmapFlow shows the image. Save sends a copy
 * of changes and, on success, shows a toast and dismisses.
 */
package com.dortemex.squirrelsleep.home.ui.mine

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.dortemex.squirrelsleep.base.common.DialogOneTitleOneEditCancelAndConfirmFragment
import com.dortemex.squirrelsleep.core.ext.FragmentExt
import com.dortemex.squirrelsleep.core.ext.collectFlow
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.databinding.FragmentMineInformationBinding
import com.dortemex.squirrelsleep.home.model.SetUserInfoRequest
import com.dortemex.squirrelsleep.home.viewmodel.MineInformationViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 个人资料：头像、昵称、性别、生日、身高、体重。各项先在本页修改，点保存后一并提交。
 * 性别按微信的取值：1 男、2 女。
 */
@AndroidEntryPoint
class DialogMineInformationFragment : Hilt_DialogMineInformationFragment(R.layout.Y0) {
    companion object {
        fun newInstance() = DialogMineInformationFragment().apply { arguments = Bundle() }
    }

    // 与 HomeActivity 共用，资料随用户切换加载
    private val viewModel: MineInformationViewModel by activityViewModels()
    /**
     * Shared by all editors below; each one sets only its own field, and the view model receives a
     * copy on save.
     */
    private val changes = SetUserInfoRequest(null, null, null, null, null, null)
    private var imageLauncher: ActivityResultLauncher<Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because the result API needs registration before the fragment
        // starts. A cancelled pick has no data URI, and any failure opening or decoding the stream
        // yields null, so no upload happens.
        imageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.data?.let { uri ->
                runCatching { requireContext().contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) } }
                    .getOrNull()?.let { viewModel.uploadAvatar(it) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentMineInformationBinding.bind(view)
        collectFlow(viewModel.userInfoFlow) { info ->
            binding.tvId.text = info.userId?.toString().orEmpty()
            // Nulls are dropped before joining, so a missing city shows only the province, without
            // a trailing space.
            binding.tvArea.text = listOfNotNull(info.province, info.city).joinToString(" ")
            binding.tvNickName.text = changes.nickName ?: info.nickName.orEmpty()
            binding.tvSex.text = genderText(changes.gender ?: info.gender)
            binding.tvBirth.text = changes.birthday ?: info.birthday.orEmpty()
            // The number is passed as text into the format resource; with neither a pending nor a
            // loaded height, the label is empty.
            binding.tvHeight.text = (changes.height ?: info.height)?.let { getString(R.string.height_format).format(it.toString()) }.orEmpty()
            binding.tvWeight.text = (changes.weight ?: info.weight)?.let { getString(R.string.weight_format).format(it.toString()) }.orEmpty()
            // Once an avatar path is pending, the loaded avatar is no longer drawn over the picked
            // image.
            if (changes.avatar == null) Glide.with(this).load(info.avatar)
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .circleCrop()
                .into(binding.ivAvatar)
        }
        // 头像上传成功后才记下路径并显示所选图片
        collectFlow(viewModel.avatarPathFlow) { path -> if (path != null) changes.avatar = path }
        collectFlow(viewModel.selectedBitmapFlow) { bitmap ->
            if (bitmap != null) Glide.with(this).load(bitmap).circleCrop().into(binding.ivAvatar)
        }
        with(FragmentExt) {
            collectFlow(viewModel.toastMessages) { showToast(it) }
            binding.hotAvatar.setDelayClickListener {
                imageLauncher?.launch(Intent(Intent.ACTION_PICK, null).apply {
                    // Restricts the picker to images in shared external storage.
                    setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                })
            }
            binding.hotNickName.setDelayClickListener {
                // The confirm callback returns false for a blank name and then leaves the nickname
                // unchanged; a valid name is trimmed before it is stored and shown.
                DialogOneTitleOneEditCancelAndConfirmFragment.newInstance(
                    title = "修改昵称",
                    messageHint = "请输入昵称",
                    message = binding.tvNickName.text.toString(),
                    onConfirmClick = { _, name ->
                        if (name.isNotBlank()) {
                            changes.nickName = name.trim()
                            binding.tvNickName.text = changes.nickName
                        }
                        name.isNotBlank()
                    }
                ).showDialogFragment(childFragmentManager, "nickName")
            }
            binding.hotSex.setDelayClickListener {
                val gender = changes.gender ?: viewModel.userInfoFlow.value.gender
                // The dialog gets index 1 for female and 0 for anything else, including an unset
                // gender; its answer maps "女" to 2 and any other text to 1.
                DialogGerderFragment.newInstance(if (gender == 2) 1 else 0) { _, text ->
                    changes.gender = if (text == "女") 2 else 1
                    binding.tvSex.text = text
                }.showDialogFragment(childFragmentManager, "gender")
            }
            binding.hotBirth.setDelayClickListener {
                DialogDataSelectorFragment.newInstance(binding.tvBirth.text.toString()) { _, date ->
                    changes.birthday = date
                    binding.tvBirth.text = date
                }.showDialogFragment(childFragmentManager, "birthday")
            }
            binding.hotHeight.setDelayClickListener {
                // A reply that does not parse as an integer after trimming returns early and
                // leaves both the pending height and the label as they were; " 170 " stores 170.
                DialogHeightSelectFragment.newInstance(changes.height ?: viewModel.userInfoFlow.value.height) { _, height ->
                    changes.height = height.trim().toIntOrNull() ?: return@newInstance
                    binding.tvHeight.text = getString(R.string.height_format).format(height.trim())
                }.showDialogFragment(childFragmentManager, "height")
            }
            binding.hotWeight.setDelayClickListener {
                DialogWeightSelectFragment.newInstance(changes.weight ?: viewModel.userInfoFlow.value.weight) { _, weight ->
                    changes.weight = weight.trim().toIntOrNull() ?: return@newInstance
                    binding.tvWeight.text = getString(R.string.weight_format).format(weight.trim())
                }.showDialogFragment(childFragmentManager, "weight")
            }
            binding.btnSave.setDelayClickListener {
                // A copy is sent, so later edits to changes cannot alter the request while it
                // runs.
                viewModel.updateUserInfo(changes.copy()) {
                    showToast("保存成功")
                    dismiss()
                }
            }
        }
        // Closing here drops pending edits, since they live only in this fragment's changes.
        binding.ivBack.setOnClickListener { dismiss() }
    }

    private fun genderText(gender: Int?) = when (gender) {
        1 -> "男"
        2 -> "女"
        else -> ""
    }
}
