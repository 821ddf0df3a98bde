/*
 * Publishes a post made of several images. Each image is uploaded by its own QiniuUploadTask, and
 * once none is left running the post goes to PostWriteApi.addPost with the image infos and product
 * tags as JSON. publish calls prepare, which resets the shared lists, stores the text fields and
 * starts one upload per image. Each upload callback then drives updateProgress, while a single
 * upload failure aborts the whole publish. The listener should be set before publish, because
 * every notification is skipped while it is null.
 */
package com.valrabex.zhekoudaquan.pimage;

import com.alibaba.fastjson.JSON;
import com.rentalor.http.RequestSession;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.LogUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.api.PostWriteApi;
import com.valrabex.zhekoudaquan.bean.pimage.PImageInfo;
import com.valrabex.zhekoudaquan.bean.pimage.PImageTagProductUploadInfo;
import com.valrabex.zhekoudaquan.bean.pimage.PImageUploadInfo;
import com.valrabex.zhekoudaquan.bean.pimage.PublishResult;
import com.valrabex.zhekoudaquan.bean.pimage.TagEditInfo;

import java.util.ArrayList;
import java.util.List;

public class PImagePublisher {
    
    /**
     * Used both by every upload task's token request and by the final addPost call. A null value
     * becomes an empty string.
     */
    private String oauthToken;
    private String title;
    private String topicId;
    private String description;
    private String tags;
    private List<PImageUploadInfo> uploadInfos;
    private List<PImageTagProductUploadInfo> productInfos;
    private PublishListener listener;
    /**
     * Holds the tasks that have not yet finished; updateProgress treats an empty list as the signal
     * that all uploads are done.
     */
    List<QiniuUploadTask> uploadTasks;
    private RequestSession publishRequest;

    /**
     * Keeps only tags with a non-empty product URL, copying title, price, URL and picture URL.
     * Returns null rather than an empty list when there are no tags, which is why prepare checks
     * the result before adding it.
     */
    private List<PImageTagProductUploadInfo> convertTags(ArrayList<TagEditInfo> tagInfoList) {
        List<PImageTagProductUploadInfo> result = null;
        if (!CollectionUtils.isEmpty(tagInfoList)) {
            result = new ArrayList<PImageTagProductUploadInfo>();
            for (int j = 0; j < tagInfoList.size(); j++) {
                TagEditInfo info =tagInfoList.get(j);
                if (!StringUtils.isEmpty(info.getProductUrl())) {
                    PImageTagProductUploadInfo tagInfo = new PImageTagProductUploadInfo();
                    tagInfo.setProduct_title(info.getProductTitle());
                    tagInfo.setProduct_price(info.getProductPrice());
                    tagInfo.setProduct_url(info.getProductUrl());
                    tagInfo.setProduct_pic_url(info.getProductPicUrl());
                    result.add(tagInfo);
                }
            }
        }
        return result;
    }
    
    private void notifyProgress(int progress) {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }
    
    /**
     * The task is added to uploadTasks before its token is requested and removes itself on success
     * or failure, so the list tracks uploads still in flight.
     */
    private void uploadImage(final PImageUploadInfo uploadInfo, String imagePath) {
        final QiniuUploadTask task = new QiniuUploadTask(oauthToken, imagePath);
        task.setCallback(new UploadCallback() {
            
            @Override
            public void onSuccess(String key) {
                // The task is removed before updateProgress runs, so the remaining count already
                // counts this finish. With 3 images and this upload the last one, the list becomes
                // empty and the post is sent.
                uploadTasks.remove(task);
                uploadInfo.setUrl(key);
                updateProgress();
            }
            
            @Override
            public void onStart() {
            }

            @Override
            public void onCancel() {}
            
            @Override
            public void onFailure() {
                // The failed task leaves the list first, so abort cancels only the others. Their
                // completion callbacks are then skipped because their cancelled flag is set.
                uploadTasks.remove(task);
                abort();
            }
        });
        uploadTasks.add(task);
        task.requestUploadToken();
    }
    
    private void notifySuccess(String shareUrl) {
        if (listener != null) {
            listener.onSuccess(shareUrl);
        }
    }
    
    final void updateProgress() {
        // No upload left running: every image is up, so the post itself can be sent.
        if (CollectionUtils.isEmpty(uploadTasks)) {
            submitPublish();
            notifyProgress(100);
        } else {
            // The 1f forces float division. With 4 images and 1 still running this gives (4 - 1) /
            // 4 * 100 = 75, whereas integer division would report 0 until the end.
            notifyProgress((int) (((uploadInfos.size() - uploadTasks.size()) * 1f / uploadInfos.size()) * 100));
        }
    }

    private void prepare(String oauthToken, String title, String topicId, String description, String tags,
            List<PImageInfo> pimages) {
        // Clearing first drops anything left from an earlier publish, so uploadTasks and the
        // counts used by updateProgress cover only this batch.
        resetLists();
        this.oauthToken = StringUtils.nullToEmpty(oauthToken);
        this.title = title;
        this.topicId = topicId;
        this.description = StringUtils.nullToEmpty(description);
        this.tags = StringUtils.nullToEmpty(tags);
        for (int i = 0; i < pimages.size(); i++) {
            PImageInfo info = pimages.get(i);
            // The order string is 1-based: the third image in the list gets "3".
            PImageUploadInfo uploadInfo = new PImageUploadInfo(info, String.valueOf(i + 1));
            uploadInfos.add(uploadInfo);
            List<PImageTagProductUploadInfo> tagInfos = convertTags(info.getTagInfoList());
            if (!CollectionUtils.isEmpty(tagInfos)) {
                productInfos.addAll(tagInfos);
            }
            uploadImage(uploadInfo, info.getImagePath());
        }
    }
    
    private void submitPublish() {
        if (LogUtil.isEnabled()) {
            LogUtil.debug(getClass().getSimpleName(), "final publish taginfo json text = " + JSON.toJSONString(uploadInfos)
                    + ", productinfo json text = " + JSON.toJSONString(productInfos));
        }
        publishRequest = new RequestSession();
        // Title and topicId are sent as given, while prepare has already turned a null description
        // or null tags into empty strings. The image list and the product list are sent as JSON
        // arrays.
        publishRequest.setRequest(PostWriteApi.addPost(oauthToken, title, topicId, description,
                tags, JSON.toJSONString(uploadInfos), JSON.toJSONString(productInfos)));
        publishRequest.setCallback(new RequestCallback(PublishResult.class) {
            @Override
            public void onSuccess(Object data) {
                handleResult((PublishResult) data);
            }

            public void handleResult(PublishResult data) {
                // The reset happens before the listener is told. A publish started from inside
                // onSuccess therefore keeps its fresh lists instead of losing them to a later
                // reset.
                resetLists();
                notifySuccess(data.getShare_url());
            }
            
            @Override
            public void onFailure(int code, String msg) {
                resetLists();
                notifyPublishFailure();
            }
            
        });
        publishRequest.execute();
    }
    
    final void resetLists(){
        if (uploadInfos == null) {
            uploadInfos = new ArrayList<PImageUploadInfo>();
        } else {
            uploadInfos.clear();
        }
        if (productInfos == null) {
            productInfos = new ArrayList<PImageTagProductUploadInfo>();
        } else {
            productInfos.clear();
        }
        if (uploadTasks == null) {
            uploadTasks = new ArrayList<QiniuUploadTask>();
        } else {
            uploadTasks.clear();
        }
    }
    
    /**
     * Cancelling comes first, while the remaining tasks are still in the list. Resetting then
     * empties the shared state before the listener hears of the failure.
     */
    final void abort() {
        cancelUploadTasks();
        resetLists();
        notifyPublishFailure();
    }
    
    private void cancelUploadTasks() {
        if (!CollectionUtils.isEmpty(uploadTasks)) {
            // The index loop relies on onCancel leaving uploadTasks unchanged. The onCancel in
            // uploadImage is empty, and a removal there would make this loop skip entries.
            for (int i = 0; i < uploadTasks.size(); i++) {
                uploadTasks.get(i).cancel();
            }
            uploadTasks.clear();
        }
    }

    private void notifyPublishStart() {
        if (listener != null) {
            listener.onPublishStart();
        }
    }
    
    final void notifyPublishFailure() {
        if (listener != null) {
            listener.onPublishFailure();
        }
    }

    public void setListener(PublishListener listener) {
        this.listener = listener;
    }
    
    public void publish(String oauthToken, String title, String topicId, String description, String tags,
            List<PImageInfo> imageInfos) {
        // For an empty image list, no upload starts and no list is reset; the listener only gets
        // onPublishFailure.
        if(CollectionUtils.isEmpty(imageInfos)){
            notifyPublishFailure();
        }else{
            prepare(oauthToken, title, topicId, description, tags, imageInfos);
            notifyPublishStart();
            notifyProgress(0);
        }
    }

    /**
     * True only while productInfos holds entries, that is, while the current publish has collected
     * at least one product tag and has not yet been reset.
     */
    public boolean hasPendingUploads() {
        return !CollectionUtils.isEmpty(productInfos);
    }
}
