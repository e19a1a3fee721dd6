package com.bralefen.infra.baseui.recycleview.picturecreate.util;

import android.widget.Toast;

import com.bralefen.infra.baseui.R;
import com.bralefen.infra.utils.AppEnv;
import com.bralefen.infra.utils.JobWorker.Task;
import com.bralefen.infra.utils.StringUtilsLite;

/**
 * Posted by parseImageCursor through JobWorker.runOnMainThread when the image query returns a null
 * cursor. Its only work is the failure toast.
 */
class PhotoBucketManager$2 extends Task<Object> {
    final PhotoBucketManager manager;

    PhotoBucketManager$2(PhotoBucketManager photoBucketManager) {
        this.manager = photoBucketManager;
    }

    @Override
    public Object doInBackground() {
        Toast.makeText(AppEnv.getAppContext(), StringUtilsLite.getString2(R.string.photo_query_failed, new Object[0]), Toast.LENGTH_SHORT).show();
        return super.doInBackground();
    }
}
