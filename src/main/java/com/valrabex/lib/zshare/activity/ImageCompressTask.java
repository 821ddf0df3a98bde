/*
 * Prepares the share image off the UI thread and then posts it. doInBackground loads the bytes for
 * the image URI held in the Weibo account. onPostExecute, which runs on the UI thread, passes
 * those bytes to EditActivity.postShare.
 */
package com.valrabex.lib.zshare.activity;

import android.os.AsyncTask;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.ImageUtil;

/**
 * 图片压缩任务类
 */
class ImageCompressTask extends AsyncTask<Void, Void, byte[]> {

    final EditActivity activity;

    ImageCompressTask(EditActivity activity) {
        this.activity = activity;
    }

    // UI线程

    @Override
    protected void onPostExecute(byte[] fileContent) {
        onImageReady(fileContent);
    }


    /**
     * 读取图片且压缩
     */
    @Override
    protected byte[] doInBackground(Void... voids) {
        return compressImage();
    }

    /**
     * 图片已准备就绪，可以发送post请求。
     * 
     * @param fileContent
     */
    protected void onImageReady(byte[] fileContent) {
        activity.postShare(fileContent);
    }

    private byte[] compressImage() {
        String imagePath = activity.weiboAccount.getImageUri();
        // 网络图片使用缓存文件
        String path = ImageUtil.isHttpUrl(imagePath)
                ? AsyncImageView.getCachedFile(imagePath).getAbsolutePath() : imagePath;
        byte[] content = ImageUtil.loadBitmapBytes(path, 80);
        return content;
    }
}
