/*
 * Collects a report made of text, a contact and up to nine images, uploads each picked image, then
 * posts the report with the returned image URLs. The submit button is enabled only while both text
 * fields hold non-blank text. On submit, one upload starts per image; each success appends a URL
 * and bumps uploadCount, and when uploadCount equals the picked count, submitReport sends the
 * form. A failed or rejected upload flips uploadOk and shows one error, and because failures never
 * bump the count, the report is not sent in that round. The static helpers forward to instance
 * members so the anonymous listeners can reach them.
 */
package com.belvarex.skit.chat;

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

import app.adapter.ImagePickerAdapter;

import databinding.ActivityReportBinding;

import app.chat.rong.ImageEngines;

import observer.ApiSubscriber;

import lifecycle.LifecycleEvent;

public class ReportActivity extends BaseActivity<ActivityReportBinding> {

    /**
     * Holds the displayed image list; its getData() feeds previews, uploads, the gallery's
     * preselection and the completion count.
     */
    public ImagePickerAdapter imageAdapter;
    /**
     * Used both as the adapter's max count and as the gallery's maximum selection.
     */
    public final int maxImageCount = 9;
    public final List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * URLs from finished uploads, cleared at each submit and joined into the imageUrl parameter.
     */
    public List<String> imageUrls = new ArrayList<>();

    /**
     * uploadCount and uploadOk are reset on each submit. uploadCount counts finished or skipped
     * entries, and uploadOk turns false on any failed or rejected upload.
     */
    public int uploadCount = 0;
    public boolean uploadOk = true;

    @Override
    public ActivityReportBinding createBinding(LayoutInflater layoutInflater) {
        return ActivityReportBinding.inflate(layoutInflater);
    }

    @Override
    public void initView2() {

        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setEnableRefresh(false);

        // Images are laid out in three columns.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        binding.rvImages.setLayoutManager(manager);
        // Turning off change animations stops rows from cross-fading when they are redrawn; the
        // cast relies on the animator being a SimpleItemAnimator.
        RecyclerView.ItemAnimator itemAnimator = binding.rvImages.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        imageAdapter = new ImagePickerAdapter(this, selectedMedia);
        imageAdapter.setMaxCount(maxImageCount);
        binding.rvImages.setAdapter(imageAdapter);
        setListeners();
        // Both fields run the same check, so the button state follows whichever field changes.
        addTextWatcher(binding.etContent);
        addTextWatcher(binding.etContact);
    }

    public final void addTextWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                refreshSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public final void refreshSubmitButton() {
        // The trimmed checks keep the button disabled for whitespace-only input such as "   ",
        // while submitReport sends the untrimmed text.
        String xd = binding.etContent.getText().toString().trim();
        String lxfs = binding.etContact.getText().toString().trim();
        binding.tvSubmit.setEnabled(!TextUtils.isEmpty(xd) && !TextUtils.isEmpty(lxfs));
    }

    public final void setListeners() {

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imageAdapter.setListener(new ImagePickerAdapter.ImagePickerListener() {
            @Override
            public void onAddClick() {

                // When AppUtils.hasPermissions reports false, an explanation dialog appears first;
                // confirming still opens the gallery, and cancelling just closes the dialog.
                String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES};
                boolean hasPermission = AppUtils.hasPermissions(ReportActivity.this, permissions);
                if (!hasPermission) {
                    new AlertDialogBuilder(ReportActivity.this)
                            .create()
                            .setTitle(ReportActivity.this.getString(R.string.permission_request_title))
                            .setMessage("申请相机权限和图片视频权限，用于拍照和获取照片上传图片")
                            .setListener(new AlertDialogBuilder.ConfirmDialogListener() {
                                @Override
                                public void onConfirm() {
                                    startGallery(ReportActivity.this);
                                }

                                @Override
                                public void onCancel() {

                                }
                            }).show();
                } else {
                    startGallery(ReportActivity.this);
                }
            }

            @Override
            public void onItemClick(View v, int position) {

                // Previews the whole picked list, starting at the tapped position.
                PictureSelector.create(ReportActivity.this)
                        .openPreview()
                        .setImageEngine(ImageEngines.getInstance())
                        .setSelectorUIStyle(new PictureSelectorStyle())
                        .setLanguage(0)
                        .isPreviewFullScreenMode(true)
                        .startActivityPreview(position, false, getImageAdapter(ReportActivity.this).getData());
            }
        });

        binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Loading is shown once per submit and is dismissed by the report result or by the
                // first upload error.
                showLoading(ReportActivity.this);

                // Each submit starts from an empty URL list, a zero count and no recorded failure.
                imageUrls.clear();
                uploadOk = true;
                uploadCount = 0;

                if (!AppUtils.isEmpty(getImageAdapter(ReportActivity.this).getData())) {
                    for (LocalMedia info : getImageAdapter(ReportActivity.this).getData()) {
                        // Once a failure has been recorded, no further uploads start; loading is
                        // dismissed and the error is shown.
                        if (isUploadOk(ReportActivity.this)) {
                            // Skipped entries count toward the total here; uploads count when
                            // they finish.
                            if (info == null || TextUtils.isEmpty(info.getRealPath())) {
                                addUploadCount(ReportActivity.this, 1);
                                continue;
                            }
                            // For example, with three entries where the second has no path, the
                            // loop leaves uploadCount at 1, and the two successful uploads raise
                            // it to 2 and then 3, which equals the size of three and sends the
                            // report.
                            File file = new File(info.getRealPath());
                            uploadSelectedFile(ReportActivity.this, info.getRealPath(), file);
                        } else {
                            dismissLoadingAfterUploadError(ReportActivity.this);
                            ToastUtil.show(ReportActivity.this, "图片上传失败");
                            return;
                        }
                    }
                } else {
                    // With no images, the report goes out at once and has no imageUrl parameter.
                    submitReportFrom(ReportActivity.this);
                }
            }
        });
    }

    public final void openGallery() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImageEngines.getInstance())
                .setSelectionMode(2)
                .setCompressEngine(new ImageCompressEngine())
                .setMaxSelectNum(maxImageCount)
                .setSelectedData(imageAdapter.getData())
                .setLanguage(0)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> listData) {

                        // When the new selection reaches the adapter's max count, one more
                        // position than the old data size is removed; for example, with a max of
                        // 9, four old images and nine picked, positions 0 to 4 are removed and 9
                        // are inserted.
                        boolean imageCompare = listData.size() == getImageAdapter(ReportActivity.this).getMaxCount();
                        int size = getImageAdapter(ReportActivity.this).getData().size();
                        getImageAdapter(ReportActivity.this).notifyItemRangeRemoved(0, imageCompare ? size + 1 : size);
                        // The list returned by getData is cleared and refilled rather than
                        // replaced, so later previews and uploads read the new selection.
                        getImageAdapter(ReportActivity.this).getData().clear();
                        getImageAdapter(ReportActivity.this).getData().addAll(listData);
                        getImageAdapter(ReportActivity.this).notifyItemRangeInserted(0, listData.size());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    public final void uploadFile(String fileType, File file) {

        HashMap<String, RequestBody> params = new HashMap<>();
        // Builds a single form part named file that carries the file's own name, and sends it with
        // an empty field map.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("file", file.getName(), requestBody);
        List<MultipartBody.Part> parts = builder.build().parts();

        ApiService.createUserService()
                .fileUpload(params, parts)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .subscribe(new ApiSubscriber<ResultModel>(this) {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Network errors and non-success codes both go through failUpload, which
                        // reports only the first failure in a round.
                        failUpload(ReportActivity.this);
                    }

                    @Override
                    public void onNext(ResultModel resultModel) {
                        // Only code "10000" counts as success; the data object is serialised again
                        // with Gson and parsed as FileModel to read its URL.
                        if ("10000".equals(resultModel.code)) {
                            Gson gson = new Gson();
                            FileModel fileModel = gson.fromJson(gson.toJson(resultModel.data), FileModel.class);
                            getImageUrls(ReportActivity.this).add(fileModel.getUrl());
                            // URLs are added in completion order, not selection order. The report
                            // goes out when the finished-upload count equals the image count.
                            if (addUploadCount(ReportActivity.this, 1) == getImageAdapter(ReportActivity.this).getData().size()) {
                                submitReportFrom(ReportActivity.this);
                            }
                        } else {
                            failUpload(ReportActivity.this);
                        }
                    }
                });
    }

    public final void submitReport() {

        Map<String, Object> params = new HashMap<>();
        // Text is sent as typed, without the trimming used to enable the button.
        params.put("content", binding.etContent.getText().toString());
        params.put("contact", binding.etContact.getText().toString());

        if (!AppUtils.isEmpty(imageUrls)) {
            //不为空多个图片用","分割
            params.put("imageUrl", AppUtils.join(imageUrls, ","));
        }

        ApiService.createUserService()
                .submitFeedback(params)
                .compose(bindLifecycle(LifecycleEvent.DESTROY))
                .compose(getSchedulerTransformer())
                .compose(handleResult(true))
                .subscribe(new ApiSubscriber<Object>(this) {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        dismissLoadingAfterSubmitError(ReportActivity.this);
                    }

                    @Override
                    public void onNext(Object o) {

                        // On success loading is dismissed and the screen closes; on error only
                        // loading is dismissed, so the user can edit and submit again.
                        dismissLoadingAfterSubmit(ReportActivity.this);
                        finish();
                    }
                });
    }

    /**
     * Each static helper from here on forwards to one field or method of the given instance,
     * letting the anonymous listeners reach activity state through a single reference.
     */
    public static ImagePickerAdapter getImageAdapter(ReportActivity instance) {

        return instance.imageAdapter;
    }

    public static void startGallery(ReportActivity instance) {

        instance.openGallery();
    }

    public static void dismissLoadingAfterSubmit(ReportActivity instance) {
        instance.dismissLoading();
    }

    public static void dismissLoadingAfterSubmitError(ReportActivity instance) {
        instance.dismissLoading();
    }

    public static void showLoading(ReportActivity instance) {
        instance.showDefaultLoading();
    }

    public static List<String> getImageUrls(ReportActivity instance) {
        return instance.imageUrls;
    }

    public static boolean isUploadOk(ReportActivity instance) {
        return instance.uploadOk;
    }

    public static boolean setUploadOk(ReportActivity instance, boolean z) {
        // Returns the assigned value, just as an assignment expression does.
        return instance.uploadOk = z;
    }

    public static int getUploadCount(ReportActivity instance) {
        return instance.uploadCount;
    }

    public static int addUploadCount(ReportActivity instance, int z) {
        // Returns the new total, which the upload callback compares with the image count; for
        // example, from 2, adding 1 returns 3.
        return instance.uploadCount += z;
    }

    /**
     * realPath is passed on as uploadFile's fileType argument.
     */
    public static void uploadSelectedFile(ReportActivity instance, String realPath, File file) {

        instance.uploadFile(realPath, file);
    }

    public static void dismissLoadingAfterUploadError(ReportActivity instance) {
        instance.dismissLoading();
    }

    private static void failUpload(ReportActivity instance) {
        // The flag check means only the first failure in a round acts: with two failed uploads,
        // the first dismisses loading and shows the error, and the second finds uploadOk already
        // false.
        if (isUploadOk(instance)) {
            setUploadOk(instance, false);
            dismissLoadingAfterUploadError(instance);
            ToastUtil.show(instance, "图片上传失败");
        }
    }

    public static void submitReportFrom(ReportActivity instance) {
        instance.submitReport();
    }

    /**
     * Runs the same enable check as the text watchers, reached through an instance reference.
     */
    public static void refreshSubmitButtonFrom(ReportActivity instance) {
        instance.refreshSubmitButton();
    }
}
