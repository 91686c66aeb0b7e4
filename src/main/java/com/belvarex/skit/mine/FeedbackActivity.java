/*
 * Feedback form with a title, a body and up to nine attached images. initView2 builds the
 * three-column image grid and only then wires listeners, so imageAdapter exists before
 * bindListeners uses it. On submit, each picked image with a real path is uploaded separately and
 * every successful upload appends its returned URL. The upload that brings the URL count up to
 * uploadedCount triggers submitFeedback, which sends the title, the content and the comma-joined
 * URLs. uploadOk is shared between the submit loop and the upload callbacks so that a failure is
 * reported once.
 */
package com.belvarex.skit.mine;

import android.Manifest;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.chat.rong.ImageCompressEngine;
import app.chat.rong.ImageEngines;

import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.belvarex.common.base.BaseActivity;
import com.belvarex.common.network.ApiService;
import com.belvarex.common.network.ResultModel;
import com.belvarex.common.util.AppUtils;
import com.belvarex.common.util.ToastUtil;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.FileModel;
import com.belvarex.skit.widget.FullyGridLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import dialog.AlertDialogBuilder;

import observer.ApiSubscriber;

import lifecycle.LifecycleEvent;

import app.adapter.ImagePickerAdapter;

import databinding.ActivityFeedbackBinding;

public class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding> {

    /**
     * Constructed over selectedMedia in initView2; its getData() list is what the picker result
     * replaces and what the submit loop reads.
     */
    public ImagePickerAdapter imageAdapter;
    /**
     * Used both as the picker's selection limit and as the adapter's max count, so the two agree
     * on nine.
     */
    public final int maxSelectNum = 9;
    public final List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * URLs returned by uploads for the current submission, appended in the order responses arrive
     * and cleared at each submit.
     */
    public List<String> imageUrls = new ArrayList<>();

    /**
     * Number of uploads started for the current submission; the upload success callback compares
     * imageUrls.size() against it.
     */
    public int uploadedCount = 0;

    /**
     * Reset to true at each submit; the first failure sets it false, so onUploadFailed acts only
     * once per submission.
     */
    public boolean uploadOk = true;

    @Override
    public ActivityFeedbackBinding createBinding(LayoutInflater inflater) {
        return ActivityFeedbackBinding.inflate(inflater);
    }

    public final void bindListeners() {
        binding.ivBack.setOnClickListener(v -> finish());
        imageAdapter.setListener(new ImagePickerAdapter.ImagePickerListener() {
            @Override
            public void onAddClick() {
                // Camera and media-image permissions are checked together. If either is missing,
                // an explanation dialog is shown first; confirming it proceeds to the gallery, and
                // cancelling does nothing.
                String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES};
                if (!AppUtils.hasPermissions(FeedbackActivity.this, permissions)) {
                    new AlertDialogBuilder(FeedbackActivity.this)
                            .create()
                            .setTitle(getString(R.string.permission_dialog_title))
                            .setMessage("申请相机权限和图片视频权限，用于扫码、拍照和获取照片设置头像或上传图片")
                            .setListener(new AlertDialogBuilder.ConfirmDialogListener() {
                                @Override
                                public void onConfirm() {
                                    openGallery();
                                }

                                @Override
                                public void onCancel() {

                                }
                            }).show();
                } else {
                    openGallery();
                }
            }

            @Override
            public void onItemClick(View view, int position) {
                // Opens a full-screen preview of the adapter's images, starting at the tapped
                // position.
                PictureSelector.create(FeedbackActivity.this)
                        .openPreview()
                        .setImageEngine(ImageEngines.getInstance())
                        .setSelectorUIStyle(new PictureSelectorStyle())
                        .setLanguage(0)
                        .isPreviewFullScreenMode(true)
                        .startActivityPreview(position, false, imageAdapter.getData());
            }
        });
        // uploadedCount is incremented for every upload started, so items skipped for a null or
        // empty real path are not counted. The loop stops early only if uploadOk is already false
        // when an item is reached.
        binding.tvSubmit.setOnClickListener(v -> {
            // Loading stays up until submitFeedback finishes or an upload fails. The three resets
            // below discard URLs, counts and failure state from any earlier attempt.
            showDefaultLoading();
            imageUrls.clear();
            uploadOk = true;
            uploadedCount = 0;
            // Without images, the feedback is sent right away with no imageUrl parameter.
            if (!AppUtils.isEmpty(imageAdapter.getData())) {
                for (LocalMedia localMedia : imageAdapter.getData()) {
                    if (uploadOk) {
                        if (localMedia != null && !TextUtils.isEmpty(localMedia.getRealPath())) {
                            uploadedCount = uploadedCount + 1;
                            File file = new File(localMedia.getRealPath());
                            uploadFile(localMedia.getRealPath(), file);
                        }
                    } else {
                        dismissLoading();
                        ToastUtil.show(this, "图片上传失败");
                        break;
                    }
                }
            } else {
                submitFeedback();
            }
        });
        // Both fields feed updateSubmitState, so the submit button is enabled only when each holds
        // non-blank text.
        watchTextChanges(binding.etTitle);
        watchTextChanges(binding.etContent);
    }

    public final void watchTextChanges(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public final void updateSubmitState() {
        String title = binding.etTitle.getText().toString().trim();
        String content = binding.etContent.getText().toString().trim();
        // The blank checks use trimmed text, but submitFeedback sends the text untrimmed, exactly
        // as typed.
        binding.tvSubmit.setEnabled(!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content));
    }

    public final void submitFeedback() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("title", binding.etTitle.getText().toString());
        parameters.put("content", binding.etContent.getText().toString());
        if (!AppUtils.isEmpty(imageUrls)) {
            // For example, two uploads returning a and b produce imageUrl "a,b". The key is
            // omitted entirely when there are no URLs.
            parameters.put("imageUrl", AppUtils.join(imageUrls, ","));
        }
        ApiService.createUserService().submitFeedback(parameters)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(true))
                .subscribe(new ApiSubscriber(FeedbackActivity.this) {
                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        dismissLoading();
                    }

                    @Override
                    public void onNext(Object data) {
                        // Loading is dismissed and the screen closes only after the server accepts
                        // the feedback; on error the form stays open for another try.
                        dismissLoading();
                        finish();
                    }
                });
    }

    public final void openGallery() {
        // setSelectedData passes the current images, so the gallery opens with them already
        // selected. The result then replaces the whole list rather than adding to it.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImageEngines.getInstance())
                .setSelectionMode(2)
                .setCompressEngine(new ImageCompressEngine())
                .setMaxSelectNum(maxSelectNum)
                .setSelectedData(imageAdapter.getData())
                .setLanguage(0)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // When the result fills maxCount, one more position than the old data size
                        // is reported removed; otherwise exactly the old size is reported. With a
                        // max of 9, three old items and nine picked report 4 removed and then 9
                        // inserted, while three old and five picked report 3 removed and then 5
                        // inserted.
                        boolean sizeChanged = result.size() == imageAdapter.getMaxCount();
                        int originalSize = imageAdapter.getData().size();
                        // 清空之前选择的内容，站里展示新选择的内容
                        imageAdapter.notifyItemRangeRemoved(0, sizeChanged ? originalSize + 1 : originalSize);
                        imageAdapter.getData().clear();

                        imageAdapter.getData().addAll(result);
                        imageAdapter.notifyItemRangeInserted(0, result.size());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    public final void uploadFile(String path, File file) {
        // The extra-fields map stays empty; only the single multipart part named "file" carries
        // content.
        HashMap<String, RequestBody> requestBodyList = new HashMap<>();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("file", file.getName(), fileBody);

        List<MultipartBody.Part> files = builder.build().parts();
        ApiService.createUserService().fileUpload(requestBodyList, files)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .subscribe(new ApiSubscriber<ResultModel>(FeedbackActivity.this) {
                    @Override
                    public void onNext(ResultModel resultModel) {
                        // Only code "10000" counts as success. The untyped data is serialized back
                        // to JSON and parsed into FileModel to read its URL.
                        if ("10000".equals(resultModel.code)) {
                            Gson gson = new Gson();
                            FileModel fileModel = gson.fromJson(gson.toJson(resultModel.data), FileModel.class);
                            imageUrls.add(fileModel.getUrl());
                            // submitFeedback is called from the successful upload callback that
                            // finds the number of returned URLs equal to uploadedCount.
                            if (imageUrls.size() == uploadedCount) {
                                submitFeedback();
                            }
                        } else {
                            // A non-success code and a network error both end in onUploadFailed.
                            onUploadFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        onUploadFailed();
                    }
                });
    }

    private void onUploadFailed() {
        // The flag makes the dismiss and the toast happen once, even if several parallel uploads
        // fail.
        if (uploadOk) {
            uploadOk = false;
            dismissLoading();
            ToastUtil.show(this, "图片上传失败");
        }
    }

    @Override
    public void initView2() {
        // Pull-to-refresh and load-more are both turned off on this screen.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setEnableRefresh(false);
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        binding.rvImages.setLayoutManager(layoutManager);
        // Change animations are turned off so that rebinding an image cell does not cross-fade.
        // The cast relies on the default animator, which is a SimpleItemAnimator.
        RecyclerView.ItemAnimator animator = binding.rvImages.getItemAnimator();
        if (animator != null) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        imageAdapter = new ImagePickerAdapter(this, selectedMedia);
        imageAdapter.setMaxCount(maxSelectNum);
        binding.rvImages.setAdapter(imageAdapter);
        // Must come after adapter creation, since bindListeners registers the picker listener on
        // imageAdapter.
        bindListeners();
    }
}
