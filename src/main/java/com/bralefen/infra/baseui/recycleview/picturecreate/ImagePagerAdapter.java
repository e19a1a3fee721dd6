/*
 * Supplies the preview pager with one zoomable page per item in the activity's photoItems list.
 * Each page is inflated from a layout, and its PhotoDraweeView gets a Fresco controller that loads
 * the item's local file. Once the image arrives, its width and height are passed to that view. The
 * page view itself is the key object the pager tracks, so creation, the identity check and removal
 * all work on that same View. Photo taps on each page go to the owning activity.
 */
package com.bralefen.infra.baseui.recycleview.picturecreate;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.bralefen.infra.baseui.R;
import com.bralefen.infra.baseui.recycleview.picturecreate.photodraweeview.PhotoDraweeView;
import com.bralefen.infra.baseui.recycleview.swipetoloadlayout.PhotoItem;

class ImagePagerAdapter extends PagerAdapter {
    /**
     * Owning activity. Its photoItems list is read live, so the page count and page content follow
     * that list.
     */
    final PhotoPreViewActivity activity;

    ImagePagerAdapter(PhotoPreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        return createPageView(collection, position);
    }

    @Override
    public int getCount() {
        return activity.photoItems.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself, so the key object and the view are the
        // same instance.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public View createPageView(ViewGroup parent, int position) {
        PhotoItem item = activity.photoItems.get(position);
        String url = "";
        url = item.imagePath;
        // Inflated without attaching, because the view is added to the pager by hand below at
        // index 0.
        final View imageLayout = LayoutInflater.from(activity).inflate(R.layout.P, parent, false);
        final PhotoDraweeView photoDraweeView = imageLayout.findViewById(R.id.aW);
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setUri(Uri.parse("file://" + url));
        // Passing the view's current controller lets Fresco reuse it instead of building a fresh
        // one.
        builder.setOldController(photoDraweeView.getController());
        builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                applyImageSize(id, imageInfo, animatable);
            }


            public void applyImageSize(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                if (imageInfo == null || photoDraweeView == null) {
                    return;
                }
                // Gives the zoom view the decoded image size rather than leaving it with only its
                // own bounds.
                photoDraweeView.updateImageSize(imageInfo.getWidth(), imageInfo.getHeight());
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
            }
        });
        photoDraweeView.setController(builder.build());
        photoDraweeView.setOnPhotoTapListener(activity);
        parent.addView(imageLayout, 0);
        return imageLayout;
    }
}
