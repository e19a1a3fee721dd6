/*
 * Wraps the Fresco image pipeline so that callers can load, prefetch, fetch, cache-check and round
 * images for SimpleDraweeView widgets. A process-wide singleton owns one background-priority
 * thread pool, and the fetch and prefetch methods run their data-source callbacks on it. Most load
 * methods follow the same steps: return early on an empty url, build an ImageRequest, build a
 * controller that reuses the view's old controller, then attach it. Fresco must be set up through
 * initialize before any other method, since each one reaches the pipeline through Fresco's static
 * accessors.
 */
package com.bralefen.infra.utils.frescoutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.disk.FileCache;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.core.PriorityThreadFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableAnimatedImage;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.bralefen.infra.utils.AppEnv;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Fresco图片加载管理类
 */
public class FrescoImageLoader {

    private final String tag = "FrescoImageLoader";
    /**
     * The field is volatile so that the double-checked locking in getInstance never hands another
     * thread a partly constructed loader.
     */
    private volatile static FrescoImageLoader instance;

    /**
     * The constructor is private, so getInstance is the only way to get a loader, and the thread
     * pool is built only once per process.
     */
    private FrescoImageLoader() {
        // 图片请求线程池使用后台优先级的线程
        threadFactory = new PriorityThreadFactory(
                Process.THREAD_PRIORITY_BACKGROUND);
        // The pool has a fixed size of twice the processor count, so a 4-core device gets 8
        // threads. Each thread comes from the background-priority factory.
        executor = Executors.newFixedThreadPool(Runtime.getRuntime()
                .availableProcessors() * 2, threadFactory);
    }

    public static FrescoImageLoader getInstance() {
        // The first null check skips locking on the common path. The second check, inside the
        // lock, stops two threads that both saw null from building two loaders.
        if (instance == null) {
            synchronized (FrescoImageLoader.class) {
                if (instance == null) {
                    instance = new FrescoImageLoader();
                }
            }
        }
        return instance;
    }

    public void initialize(Context context, boolean init) {
        // This must run before any other method here, because each of them calls
        // Fresco.getImagePipeline or Fresco.newDraweeControllerBuilder. The init flag is passed
        // unchanged to FrescoConfig, which builds the pipeline configuration.
        Fresco.initialize(context, FrescoConfig.getImagePipelineConfig(context, init));
    }

    /**
     * getResourceUri appends a resource id to this prefix to form the string that
     * loadResourceAnimated and the preview fallbacks parse into a Uri.
     */
    private static final String resourcePrefix = "res://app.example/";

    private final ThreadFactory threadFactory;// 线程工厂
    /**
     * The field is public, so code outside this class can run its own data-source callbacks on the
     * same background pool.
     */
    public final Executor executor;// 线程池

    /**
     * Forcing a static image makes Fresco decode only a single frame, even when the source is
     * animated.
     */
    private static ImageDecodeOptions circleDecodeOptions = ImageDecodeOptions
            .newBuilder().setForceStaticImage(true).build();

    /**
     * Returns the static-only options when the view's hierarchy rounds as a circle or has corner
     * radii set. Otherwise, including a null view or hierarchy, it returns the library defaults.
     */
    private ImageDecodeOptions getDecodeOptions(SimpleDraweeView view) {
        if (view != null && view.getHierarchy() != null
                && view.getHierarchy().getRoundingParams() != null
                && (view.getHierarchy().getRoundingParams().getRoundAsCircle() || view
                .getHierarchy().getRoundingParams().getCornersRadii() != null))
            return circleDecodeOptions;
        else
            return ImageDecodeOptions.defaults();
    }

    /**
     * Loads image from resource id with automatic playing of animation.
     */
    public void loadResId(SimpleDraweeView view, Integer sourceId) {
        // Unlike the url loaders, this path does not check the id for null, so the caller must
        // pass a valid resource id.
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithResourceId(sourceId)
                .setProgressiveRenderingEnabled(true).setAutoRotateEnabled(true)
                .build();

        // Passing the view's current controller lets Fresco reuse it instead of building a fresh
        // one for every bind.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request).setOldController(view.getController())
                .setTapToRetryEnabled(true).setAutoPlayAnimations(true).build();
        view.setController(controller);
    }

    /**
     * Loads image from resource id with Postprocessor and automatic playing of animation.
     */
    public void loadResIdPostprocessed(SimpleDraweeView view, Integer sourceId,
                                       Postprocessor postprocessor) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithResourceId(sourceId)
                .setProgressiveRenderingEnabled(true).setAutoRotateEnabled(true)
                .setPostprocessor(postprocessor).build();

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request).setOldController(view.getController())
                .setTapToRetryEnabled(true).setAutoPlayAnimations(true).build();
        view.setController(controller);
    }

    /**
     * Loads image from url with automatic playing of animation and tap to retry.
     */
    public void loadUrl(SimpleDraweeView view, String url) {
        // All four of these wrappers only fix the autoplay and tap-to-retry flags and pass a null
        // listener. A null listener simply means no callbacks.
        loadUrlWithListener(view, url, true, true, null);
    }

    /**
     * Loads image from url with automatic playing of animation, without tap to retry.
     */
    public void loadUrlWithoutAutoPlay(SimpleDraweeView view, String url) {
        loadUrlWithListener(view, url, true, false, null);
    }

    /**
     * Loads image from uri without automatic playing of animation and tap to retry.
     */
    public void loadUri(SimpleDraweeView view, Uri uri) {
        // Local or content Uris go through this path, with both animation autoplay and tap to
        // retry turned off.
        loadUriWithListener(view, uri, false, false, null);
    }

    /**
     * Loads image from url with tap to retry, animation autoplay is optional.
     */
    public void loadUrlAnimated(SimpleDraweeView view, String url,
                                boolean autoPlayAnimations) {
        loadUrlWithListener(view, url, autoPlayAnimations, true, null);
    }

    public void loadUriWithListener(SimpleDraweeView view, Uri uri,
                                    boolean autoPlayAnimations, boolean tapToRetryEnabled, ControllerListener listener) {
        // A null Uri leaves the view showing whatever it already had, with no error and no new
        // controller.
        if (uri == null) {
            return;
        }

        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setProgressiveRenderingEnabled(true).setAutoRotateEnabled(
                        true).build();

        AbstractDraweeController controller = Fresco
                .newDraweeControllerBuilder().setImageRequest(request)
                .setOldController(view.getController())
                .setTapToRetryEnabled(tapToRetryEnabled).setControllerListener(listener)
                .setAutoPlayAnimations(autoPlayAnimations).build();
        view.setController(controller);

    }

    /**
     * Loads image from url with controller listener.
     */
    public void loadUrlWithListener(SimpleDraweeView view, String url,
                                    boolean autoPlayAnimations, boolean tapToRetryEnabled, ControllerListener listener) {
        // TextUtils.isEmpty covers both null and a zero-length string, so either one leaves the
        // view untouched.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setProgressiveRenderingEnabled(true).setAutoRotateEnabled(
                        true).build();

        AbstractDraweeController controller = Fresco
                .newDraweeControllerBuilder().setImageRequest(request)
                .setOldController(view.getController())
                .setTapToRetryEnabled(tapToRetryEnabled).setControllerListener(listener)
                .setAutoPlayAnimations(autoPlayAnimations).build();
        view.setController(controller);

    }

    /**
     * Loads static non-rounded image from resource.
     */
    public void loadResource(SimpleDraweeView view, int resource) {
        loadResourceAnimated(view, resource, false);
    }

    /**
     * Loads static non-rounded image from resource with autoplay option.
     */
    public void loadResourceAnimated(SimpleDraweeView view, int resource,
                                     boolean autoplayAnimations) {
        // The int id becomes a Uri string through getResourceUri; for example, id 7 becomes the
        // prefix followed by "7".
        Uri uri = Uri.parse(getResourceUri(resource));

        // This path turns off the disk cache, progressive rendering and auto-rotation, because the
        // image comes from the app's own resources.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setProgressiveRenderingEnabled(false).disableDiskCache()
                .setAutoRotateEnabled(false).build();

        AbstractDraweeController controller = Fresco
                .newDraweeControllerBuilder().setImageRequest(request)
                .setOldController(view.getController())
                .setTapToRetryEnabled(false).setAutoPlayAnimations(
                        autoplayAnimations).build();

        view.setController(controller);
    }

    /**
     * Loads image from url with placeholder, failure and progress images.
     */
    public void loadUrlWithPlaceholders(SimpleDraweeView view,
                                        int placehoderRes, int failureRes, int progressRes, String url) {
        loadUrlWithPlaceholdersAnimated(view, url, placehoderRes, failureRes,
                progressRes, true);
    }

    /**
     * Animates view with placeholding images while loading.
     */
    public void loadUrlWithPlaceholdersAnimated(SimpleDraweeView view,
                                                String url, int placeholderResId, int failureResId, int progressResId,
                                                boolean autoplayAnimations) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The url check above runs first, so an empty url leaves the hierarchy's placeholder,
        // failure and progress images unchanged.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(
                Uri.parse(url)).setProgressiveRenderingEnabled(true)
                .setAutoRotateEnabled(true).build();

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request).setOldController(view.getController())
                .setTapToRetryEnabled(true).setAutoPlayAnimations(autoplayAnimations)
                .build();

        // The three images are set on the hierarchy before the controller is attached, so the
        // placeholder is already in place when loading starts. They stay on the view for later
        // loads until they are changed.
        view.getHierarchy().setPlaceholderImage(placeholderResId);
        view.getHierarchy().setFailureImage(failureResId);
        view.getHierarchy().setProgressBarImage(progressResId);

        view.setController(controller);
    }

    /**
     * Loads image from url without automatic playing of animation.
     */
    public void loadUrlStatic(SimpleDraweeView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // This path is static: no progressive scans and no auto-rotation. The controller is built
        // without setOldController, so a new controller always replaces the view's current one.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(
                Uri.parse(url)).setProgressiveRenderingEnabled(false)
                .setAutoRotateEnabled(false).build();

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request).setTapToRetryEnabled(true)
                .setAutoPlayAnimations(false).build();
        view.setController(controller);
    }

    /**
     * Loads image from url and resizes it.
     */
    public void loadUrlResized(SimpleDraweeView view, String url, int width,
                               int height) {
        loadUrlResizedFull(view, url, width, height, true, true, true, null);
    }

    /**
     * Loads image from url and resizes it.
     */
    public void loadUrlResizedWithListener(SimpleDraweeView view, String url,
                                           int width, int height, boolean progressive, boolean tapToRetry, ControllerListener controllerListener) {
        loadUrlResizedFull(view, url, width, height, progressive, true, tapToRetry, controllerListener);
    }

    /**
     * Loads image from url and resizes it and performs GIF animation.
     */
    public void loadUrlResizedAnimated(SimpleDraweeView view, String url,
                                       int width, int height, boolean autoPlayAnimations) {
        loadUrlResizedFull(view, url, width, height, true, autoPlayAnimations, true, null);
    }

    /**
     * Loads image from url and resizes it and performs GIF animation.
     */
    public void loadUrlResizedFull(SimpleDraweeView view, String url,
                                   int width, int height, boolean progressive, boolean autoPlayAnimations,
                                   boolean tapToRetryEnabled, ControllerListener controllerListener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        ResizeOptions resizeOptions = null;

        // ResizeOptions is built only when both sides are positive. For example, width 200 with
        // height 0 leaves it null, and Fresco then decodes the image at full size.
        if (width > 0 && height > 0) {
            resizeOptions = new ResizeOptions(width, height);
        }

        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(resizeOptions)
                .setProgressiveRenderingEnabled(progressive)
                .setAutoRotateEnabled(true).build();

        // The builder is kept unbuilt until the next line, so build() is called once, right where
        // the controller is handed to the view.
        PipelineDraweeControllerBuilder controller = Fresco
                .newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .setTapToRetryEnabled(tapToRetryEnabled)
                .setControllerListener(controllerListener)
                .setAutoPlayAnimations(autoPlayAnimations);
        view.setController(controller.build());
    }

    // -------------------------------------------------------------------------------
    // Prefetch to cache methods
    // -------------------------------------------------------------------------------

    /**
     * 预先获取图片到缓存中
     */
    public void prefetch(String url) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(
                Uri.parse(url)).build();

        ImagePipeline imagePipeline = Fresco.getImagePipeline();

        // This decoded fetch pulls the image into the memory caches. The subscriber does nothing
        // with the result; its callbacks simply run on the loader's pool.
        DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline
                .fetchDecodedImage(request, AppEnv.getAppContext());

        dataSource.subscribe(new BaseBitmapDataSubscriber() {

            @Override
            public void onNewResultImpl(Bitmap bitmap) {
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
            }
        }, executor);

        // 同时预取到磁盘缓存
        imagePipeline.prefetchToDiskCache(request, AppEnv.getAppContext());

    }

    /**
     * Just prefetches bitmap to cache.
     */
    public void prefetchBitmap(String url, Context context) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(
                Uri.parse(url)).build();

        // Unlike prefetch, this fills only the bitmap memory cache and attaches no subscriber.
        Fresco.getImagePipeline().prefetchToBitmapCache(request, context);
    }

    /**
     * Just prefetches bitmap to cache.
     */
    public void prefetchUriBitmap(Uri uri, Context context) {
        if (uri == null) {
            return;
        }

        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();

        Fresco.getImagePipeline().prefetchToBitmapCache(request, context);
    }

    // -------------------------------------------------------------------------------
    // Fetch to data source subscriber
    // -------------------------------------------------------------------------------

    /**
     * Downloads resized image from url.
     */
    public void fetchResizedDecoded(String url, Context context, int width,
                                    int height, BaseBitmapDataSubscriber subscriber) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // There is no positive-size check here, unlike loadUrlResizedFull, so the caller's width
        // and height go into the request exactly as given.
        ResizeOptions resizeOptions = new ResizeOptions(width, height);

        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(resizeOptions).build();

        // The caller's subscriber gets its callbacks on the loader's background pool, not the UI
        // thread, so it must post any view changes itself.
        Fresco.getImagePipeline().fetchDecodedImage(request, context)
                .subscribe(subscriber, executor);
    }

    /**
     * Downloads decoded image from url.
     */
    public void fetchDecoded(String url, Context context) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(
                Uri.parse(url)).build();

        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco
                .getImagePipeline().fetchDecodedImage(request, context);

        dataSource.subscribe(new BaseBitmapDataSubscriber() {

            @Override
            public void onNewResultImpl(Bitmap bitmap) {

            }

            @Override
            protected void onFailureImpl(
                    DataSource<CloseableReference<CloseableImage>> dataSource) {
                // For a progressive JPEG, an unfinished source can report a failed intermediate
                // scan. That case is only logged, since later scans may still succeed.
                if (!dataSource.isFinished()) {
                    Log.d(tag, "Not yet finished - this is just another progressive scan.");
                    return;
                }
            }

            @Override
            public void onNewResult(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // The override only delegates to the base class, so BaseBitmapDataSubscriber still
                // pulls the bitmap and routes it to onNewResultImpl or onFailureImpl.
                super.onNewResult(dataSource);
            }
        }, executor);

    }

    /**
     * Downloads decoded image from url.
     */
    public void fetchDecodedWith(String url, Context context,
                                 BaseBitmapDataSubscriber subscriber) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(
                Uri.parse(url)).build();

        Fresco.getImagePipeline().fetchDecodedImage(request, context)
                .subscribe(subscriber, executor);
    }

    /**
     * Downloads decoded image from resource.
     */
    public void fetchResourceDecoded(int resource, Context context,
                                     BaseBitmapDataSubscriber subscriber) {
        // A resource-id request has no empty check, unlike the url fetchers, so the id must be
        // valid.
        ImageRequest request = ImageRequestBuilder.newBuilderWithResourceId(resource)
                .build();

        Fresco.getImagePipeline().fetchDecodedImage(request, context)
                .subscribe(subscriber, executor);
    }

    /**
     * Logged download decoded image from url.
     */
    public void fetchDecodedLogged(final String url, Context context) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(
                Uri.parse(url)).build();

        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco
                .getImagePipeline().fetchDecodedImage(request, context);

        dataSource.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {


            @Override
            public void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // Unfinished results come from progressive scans. They are logged but still go
                // through the reference handling below, so every intermediate image is also
                // released.
                if (!dataSource.isFinished()) {
                    Log.d(tag, "Not yet finished - this is just another progressive scan.");
                }
                // getResult hands back a new reference that this subscriber owns. The finally
                // block closes it so the pooled bitmap is not held after the callback.
                CloseableReference<CloseableImage> image = dataSource.getResult();
                if (image != null) {
                    try {
                        CloseableImage closeableImage = image.get();
                    } finally {
                        image.close();
                    }
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                Throwable throwable = dataSource.getFailureCause();
            }
        }, executor);

    }

    // -------------------------------------------------------------------------------
    // Control utils
    // -------------------------------------------------------------------------------

    /**
     * Shows the picture only if it is in disk cache.
     */
    public void showIfInDiskCache(final String url, final SimpleDraweeView view) {
        // The url is parsed without an empty check, so the caller must pass a real url.
        ImagePipeline imagePipeline = Fresco.getImagePipeline();

        Uri uriCache = Uri.parse(url);

        // The cache check only reads the disk cache and never downloads. A false or null result,
        // or a failure, leaves the view as it was.
        imagePipeline.isInDiskCache(uriCache).subscribe(new BaseDataSubscriber<Boolean>() {

            @Override
            protected void onNewResultImpl(DataSource<Boolean> dataSource) {
                Boolean result = dataSource.getResult();
                if (result != null && result) {
                    if (view != null) {
                        // The subscriber runs on the background pool, so the load is posted to the
                        // view's thread before it changes the controller.
                        view.post(new Runnable() {

                            @Override
                            public void run() {
                                // loadUrl then runs the normal url load. Since the bytes are
                                // already on disk, it is served from the cache.
                                getInstance().loadUrl(view, url);
                            }
                        });
                    }

                }

            }

            @Override
            protected void onFailureImpl(DataSource<Boolean> dataSource) {

            }
        }, executor);
    }

    /**
     * Clear memory caches.
     */
    public void clearMemoryCaches2() {
        Fresco.getImagePipeline().clearMemoryCaches();
    }

    /**
     * Loads image with BitmapParam. Convenient method for complex customizing.
     */
    public void loadWithParam(SimpleDraweeView view, BitmapParam param) {
        GenericDraweeHierarchy hierarchy = view.getHierarchy();

        // A circle takes precedence over corner rounding. If neither flag is set, the hierarchy
        // keeps whatever rounding it had from earlier loads.
        if (param.isCircle) {
            hierarchy.setRoundingParams(RoundingParams.asCircle());
        } else if (param.isRounded) {
            RoundingParams roundingParams = RoundingParams
                    .fromCornersRadius(param.cornersRadius);

            // The overlay and border colors apply only to the corner-radius case. asCircle uses
            // the library defaults.
            roundingParams.setOverlayColor(param.overlayColor);
            roundingParams.setBorderColor(param.borderColor);

            hierarchy.setRoundingParams(roundingParams);
        }

        ResizeOptions resizeOptions = null;

        // -1 in either dimension means no resizing. Only that exact value is skipped; for example,
        // width 300 with height -1 gives a null ResizeOptions.
        if (param.width != -1 && param.height != -1) {
            resizeOptions = new ResizeOptions(param.width, param.height);
        }

        // param.url is not checked for empty here, unlike the plain url loaders, so the caller
        // must fill it in.
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(param.url))
                .setProgressiveRenderingEnabled(param.progressive).setPostprocessor(
                        param.postprocessor).setResizeOptions(resizeOptions).build();

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request).setOldController(view.getController())
                .setControllerListener(param.controllerListener).setTapToRetryEnabled(
                        true).setAutoPlayAnimations(param.autoPlayAnimations).build();
        view.setController(controller);
    }

    /**
     * Loads image from url as a circle.
     */
    public void loadCircleUrl(SimpleDraweeView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The rounding is set before the controller is attached, so the first frame shown is
        // already a circle. It stays on the hierarchy for later loads into this view.
        view.getHierarchy().setRoundingParams(RoundingParams.asCircle());

        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setProgressiveRenderingEnabled(true).build();

        DraweeController controller = Fresco
                .newDraweeControllerBuilder().setImageRequest(request)
                .setOldController(view.getController())
                .setTapToRetryEnabled(true).setAutoPlayAnimations(true).build();
        view.setController(controller);
    }

    /**
     * Rounds image.
     */
    public void loadUrlRounded(SimpleDraweeView view, String url, float round,
                               int overlay) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        GenericDraweeHierarchy hierarchy = view.getHierarchy();

        // The radius here is a single value, so the library applies it to all four corners.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(round);

        // The overlay color fills the area outside the rounded corners.
        roundingParams.setOverlayColor(overlay);

        hierarchy.setRoundingParams(roundingParams);

        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(
                Uri.parse(url)).setProgressiveRenderingEnabled(true).build();

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request).setOldController(view.getController())
                .setTapToRetryEnabled(true).setAutoPlayAnimations(true).build();
        view.setController(controller);
    }

    /**
     * @param view
     * @param url  网络url
     */
    public void loadUrlWithListenerOnly(SimpleDraweeView view, String url, ControllerListener listener) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setProgressiveRenderingEnabled(true).build();

        // This and loadUrlWithListenerNoAutoPlay differ only in the autoplay flag. Both keep tap
        // to retry on and pass the listener through unchanged.
        PipelineDraweeControllerBuilder controller = Fresco
                .newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController()).setControllerListener(listener)
                .setTapToRetryEnabled(true).setAutoPlayAnimations(true);

        view.setController(controller.build());
    }

    /**
     * @param view
     * @param url  网络url
     */
    public void loadUrlWithListenerNoAutoPlay(SimpleDraweeView view, String url, ControllerListener listener) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setProgressiveRenderingEnabled(true).build();

        PipelineDraweeControllerBuilder controller = Fresco
                .newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController()).setControllerListener(listener)
                .setTapToRetryEnabled(true).setAutoPlayAnimations(false);

        view.setController(controller.build());
    }

    /**
     * @param view
     * @param url  网络url
     */
    @Deprecated
    public void loadUrlResizedListener(SimpleDraweeView view, String url, int width, int height, ControllerListener listener) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Width and height go into ResizeOptions unchecked, unlike loadUrlResizedFull, which skips
        // non-positive sizes.
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(width, height))
                .setProgressiveRenderingEnabled(true).build();

        PipelineDraweeControllerBuilder controller = Fresco
                .newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController()).setControllerListener(listener)
                .setTapToRetryEnabled(true).setAutoPlayAnimations(true);

        view.setController(controller.build());
    }

    /**
     * Loads image from url with Postprocessor.
     */
    public void loadUrlPostprocessed(SimpleDraweeView view, String url,
                                     Postprocessor postprocessor) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The postprocessor runs on the decoded bitmap before it reaches the caches and the view.
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setProgressiveRenderingEnabled(true).setPostprocessor(
                        postprocessor).build();

        DraweeController controller = Fresco
                .newDraweeControllerBuilder().setImageRequest(request)
                .setOldController(view.getController())
                .setAutoPlayAnimations(true).setTapToRetryEnabled(true).build();
        view.setController(controller);
    }

    /**
     * Convenient method to generate Uri for resources.
     */
    public static String getResourceUri(int res) {
        // The int is appended as its decimal text; for example, 42 gives the prefix followed by
        // "42".
        return resourcePrefix + res;
    }

    /**
     * Convenient method to generate Uri for local file.
     */
    public static String getFileUri(String fileUrl) {
        // The prefix and the path are joined as given, so a path that starts with a slash leaves a
        // double slash after the prefix.
        String fileUriPrefix = "file://app.example/";
        return fileUriPrefix + fileUrl;
    }

    /**
     * Convenient method to generate Uri for assets.
     */
    public static String getAssetUri(String assetUrl) {
        String assetUriPrefix = "asset://app.example/";
        return assetUriPrefix + assetUrl;
    }

    /**
     * Delete the image from cache
     */
    public static void evictFromMemoryCache(String uri) {
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        Uri imageUri = Uri.parse(uri);
        // The eviction only happens when the bitmap memory cache holds the Uri. The disk cache is
        // never touched.
        if (imagePipeline.isInBitmapMemoryCache(imageUri)) {
            imagePipeline.evictFromMemoryCache(imageUri);
        }
    }

    /**
     * Whether in the memory cache
     */
    public static boolean isInMemoryCache(String uri) {
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        Uri imageUri = Uri.parse(uri);
        // Only the decoded bitmap memory cache is checked. A Uri whose bytes are only on disk
        // reports false.
        return imagePipeline.isInBitmapMemoryCache(imageUri);
    }

    // ============================================= Fresco动画 ================================================

    /**
     * 加载图片预览
     *
     * @param view
     * @param url
     * @param resId 出错时显示的资源ID
     */
    public void loadUrlWithPreview(final SimpleDraweeView view, final String url, final int resId) {
        // Once the full image is set, the listener starts a second decode that replaces what the
        // view shows with a circular preview frame.
        ControllerListener listener = new BaseControllerListener() {
            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
                showFinalImage(id, (ImageInfo) imageInfo, anim);

            }

            public void showFinalImage(String id, ImageInfo info, Animatable anim) {
                // The base callback runs first. The view check then stops the second request when
                // there is no view to draw on.
                super.onFinalImageSet(id, info, anim);
                if (view == null) {
                    return;
                }

                loadPreviewFrame(view, url, resId);
            }
        };

        // The listener path keeps autoplay and tap to retry on for the first, full load.
        loadUrlWithListenerOnly(view, url, listener);

    }

    private void loadPreviewFrame(final SimpleDraweeView view, final String url, final int resId) {
        // setDecodePreviewFrame asks the decoder for a preview bitmap, which the animated branch
        // below reads back through getImageResult().getPreviewBitmap().
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setImageDecodeOptions(ImageDecodeOptions.newBuilder().setDecodePreviewFrame(true).build())
                .build();
        // The callbacks run on the UI thread through UiThreadImmediateExecutorService, which lets
        // them set the bitmap or start a new load on the view directly.
        Fresco.getImagePipeline().fetchDecodedImage(request, null)
                .subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
                    @Override
                    protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                        if (view == null) {

                            return;
                        }
                        CloseableReference<CloseableImage> imageReference = null;
                        try {
                            imageReference = dataSource.getResult();
                            CloseableImage image = imageReference.get();
                            // Only animated images are replaced by their circular preview. For a
                            // static image, control falls through and the full image set by the
                            // first load stays.
                            if (image instanceof CloseableAnimatedImage) {
                                CloseableReference<Bitmap> bitmapReference =
                                        ((CloseableAnimatedImage) image).getImageResult().getPreviewBitmap();
                                if (bitmapReference.get() != null) {
                                    try {
                                        // A failure while cropping or setting the bitmap falls
                                        // back to the resId image. The preview reference is closed
                                        // in every case before the method returns.
                                        view.setImageBitmap(toCircleBitmap(bitmapReference.get()));
                                    } catch (Throwable e) {
                                        loadUrl(view, getResourceUri(resId));
                                    } finally {
                                        bitmapReference.close();
                                    }

                                    return;
                                }
                            }
                        } catch (Exception e) {
                            // Any exception during extraction, including a null result reference,
                            // also falls back to the resId image, loaded through loadUrl with its
                            // resource Uri.
                            loadUrl(view, getResourceUri(resId));
                            return;
                        } finally {
                            // closeSafely accepts null, so this still runs when getResult threw
                            // before imageReference was assigned.
                            CloseableReference.closeSafely(imageReference);
                        }

                    }

                    @Override
                    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                        // A failed decode shows the resId image the same way the exception path
                        // does.
                        loadUrl(view, getResourceUri(resId));
                    }
                }, UiThreadImmediateExecutorService.getInstance());

    }

    /**
     * Crops the largest centered square out of the bitmap and masks it to a circle. The output
     * keeps the source's full width and height, and everything outside the circle is transparent.
     */
    public Bitmap toCircleBitmap(Bitmap bitmap) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();

        int left, top, right, bottom;
        float radius;

        // For a 300x200 bitmap: left = 50, top = 0, right = 250, bottom = 200, radius = 100. The
        // taller case mirrors this on the vertical axis.
        if (width > height) {
            left = (width - height) / 2;
            top = 0;
            right = left + height;
            bottom = height;
            // height / 2 is integer division before the result is widened to float, so an odd side
            // of 201 gives a radius of 100, not 100.5.
            radius = height / 2;
        } else if (height > width) {
            left = 0;
            top = (height - width) / 2;
            right = width;
            bottom = top + width;
            radius = width / 2;
        } else {
            left = 0;
            top = 0;
            right = width;
            bottom = height;
            radius = width / 2;
        }

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect src = new Rect(left, top, right, bottom);
        final RectF dst = new RectF(src);
        paint.setAntiAlias(true);
        // Clearing to fully transparent means that every pixel outside the shape drawn next stays
        // transparent.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // A rounded rect whose radius is half its side is a circle, and it serves as the mask.
        // Only its painted area matters; the paint color itself never appears in the output.
        canvas.drawRoundRect(dst, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));//设置相交模式
        // SRC_IN keeps source pixels only where the mask was drawn. Because src is used as both
        // source and destination, the square is copied in place, with no scaling or shift.
        canvas.drawBitmap(bitmap, src, src, paint);
        return output;
    }


    /**
     * 通过URL请求返回本地下载的文件路径
     */
    public String getCachedFilePath(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();
        // The key comes from the same factory the pipeline uses for encoded images, so it matches
        // the entry that a normal load or prefetchToDiskCache wrote.
        CacheKey key = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request, AppEnv.getAppContext());

        // Only the main disk cache is searched. An image held only in memory, or stored in any
        // other cache, returns null.
        FileCache fileCache = ImagePipelineFactory.getInstance().getMainFileCache();
        BinaryResource resource = fileCache.getResource(key);
        if (resource != null) {
            // The cast assumes the main file cache stores each entry as a FileBinaryResource.
            File file = ((FileBinaryResource) resource).getFile();//直接取出文件
            // An entry whose file no longer exists on disk is treated the same as a cache miss,
            // and the method returns null.
            if (file != null && file.exists()) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }
}
