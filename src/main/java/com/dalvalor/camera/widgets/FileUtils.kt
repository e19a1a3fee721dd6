/*
 * Saves a remote image to a local file and reports the resulting path through
 * FileDownLoadCallBack. It derives a file name from the URL, places it under the DCIM camera or
 * album directory and stops early if that file already exists. Otherwise it looks for the image in
 * Fresco's main disk cache and copies the cached file on a background thread. If the image is not
 * cached, it downloads the image through HttpClient. When scanMedia is true, the copy and download
 * paths trigger a media scan before calling onSuccess.
 */
package com.dalvalor.camera.widgets

import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.text.TextUtils

import com.facebook.binaryresource.FileBinaryResource
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.bralefen.infra.utils.FileUtilsLite
import com.bralefen.infra.utils.LivingLog
import com.bralefen.infra.utils.MD5Util
import com.dalvalor.camera.network.DownloadFileRequest
import com.dalvalor.camera.network.HttpClient
import com.dalvalor.camera.network.HttpError
import com.dalvalor.camera.network.HttpListener

import java.io.File
import java.util.Locale

class FileUtils {
    companion object {
        fun saveImageFile(
            context: Context,
            downloadUrl: String,
            scanMedia: Boolean,
            callBack: FileDownLoadCallBack
        ) {
            LivingLog.e("wzt-hj", "file url: $downloadUrl")
            if (TextUtils.isEmpty(downloadUrl)) {
                callBack.onFailure()
                return
            }
            var fileName = ""
            val index = downloadUrl.lastIndexOf("/") + 1
            if (index > 1 && index < downloadUrl.length) {
                fileName = downloadUrl.substring(index)
            }
            if (TextUtils.isEmpty(fileName)) {
                // When no usable name segment exists, the MD5 of the whole URL becomes the name,
                // so the same URL always maps to the same file.
                fileName = MD5Util.md5OfString(downloadUrl)
            }
            // The check ignores case, so "A.PNG" is kept, but "pic.webp" becomes "pic.webp.jpg".
            if (!fileName.lowercase(Locale.getDefault()).endsWith(".png")
                && !fileName.lowercase(Locale.getDefault()).endsWith(".jpg")
                && !fileName.lowercase(Locale.getDefault()).endsWith(".jpeg")
            ) {
                fileName = "$fileName.jpg"
            }
            var path = ""
            if (scanMedia) {
                path = FileUtilsLite.getDcimCameraDirectory() + File.separator + fileName
            } else {
                path = FileUtilsLite.getAlbumDirectory() + File.separator + fileName
            }
            LivingLog.e("wzt-hj", "save imagepath:$path")
            val imageFile = File(path)
            // An existing file at the target path counts as success straight away, with no
            // download, copy or media scan.
            if (imageFile.exists()) {
                callBack.onSuccess(path)
                return
            }

            //本地有缓存
            val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(downloadUrl))
                    .build()
            // The key comes from an ImageRequest built from the URL alone, which is how the disk
            // cache entry for that URL is found.
            val encodedCacheKey =
                DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null)
            if (encodedCacheKey != null) {
                val mainFileCache = ImagePipelineFactory.getInstance().mainFileCache
                val binaryResource = mainFileCache.getResource(encodedCacheKey)
                if (binaryResource != null) {
                    val file: File? = (binaryResource as FileBinaryResource).file
                    if (file != null && file.exists()) {
                        // The copy runs on AsyncTask's shared pool, so onSuccess is called from a
                        // pool thread rather than the caller's thread.
                        AsyncTask.THREAD_POOL_EXECUTOR.execute {
                            val copyPath = File(path)
                            @Suppress("BlockingMethodInNonBlockingContext")
                            FileUtilsLite.copyFileStreams(file, copyPath)
                            if (scanMedia) {
                                FileUtilsLite.scanMediaFile(path)
                            }
                            callBack.onSuccess(path)
                        }
                        // Returning here keeps the network download from also starting for a
                        // cached image.
                        return
                    }
                }
            }
            //下载文件
            val listener =
                object : HttpListener<File> {
                    // The downloaded File is ignored, and the precomputed path is reported
                    // instead.
                    override fun onSuccess(response: File) {
                        if (scanMedia) {
                            FileUtilsLite.scanMediaFile(path)
                        }
                        callBack.onSuccess(path)
                    }

                    override fun onFailure(error: HttpError) {
                        callBack.onFailure()
                    }
                }
            HttpClient.send(
                object : DownloadFileRequest(downloadUrl, listener) {
                    override fun onProgress(current: Long, total: Long, isUpdate: Boolean) {
                    }

                    // This tells the download request to write directly to the target path.
                    override fun getFile(): File? {
                        return File(path)
                    }
                }
            )
        }
    }

    interface FileDownLoadCallBack {
        fun onSuccess(path: String)
        fun onFailure()
    }
}
