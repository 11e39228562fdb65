/*
 * Loads images into drawee views and image views through two image libraries, Fresco and Glide,
 * and adds cache checks, prefetching, cache eviction and a text-on-bitmap helper. The Fresco path
 * builds an ImageRequest and uses isCached and getCacheFile to see whether the main disk cache
 * already holds the encoded image under the key made by HootCacheKeyFactory; on a hit the view is
 * pointed at the cached file through a file URI, otherwise the image is prefetched to disk and a
 * new controller is attached. Where a URL must be signed first, GeneratePreSignedUrl runs
 * asynchronously and the view is loaded only in its success callback, while a failure leaves the
 * view as it was. The class keeps no state beyond its log tag.
 */
package com.lanlarel.hoot.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.cache.disk.FileCache;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.interfaces.PreSignedUrlCallBackResponse;
import com.lanlarel.hoot.services.GeneratePreSignedUrl;
import com.lanlarel.hoot.ui.fresco.HootCacheKeyFactory;
import com.lanlarel.hoot.utils.fontbinding.FontCache;
import com.lanlarel.hoot.utils.glide.CropCircleTransformation;
import com.lanlarel.hoot.utils.glide.GlideUrlNoToken;

import java.io.File;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ImageUtils {

    private final static String TAG = "ImageUtils";

    /**
     * Turns a drawable resource id into a URI with scheme res and the decimal id as its path,
     * which a drawee view can load like any other URI.
     */
    public static Uri getLocalURI(int resID) {
        return getLocalURI(String.valueOf(resID), "res");
    }

    /**
     * Wraps a file system path in a URI with scheme file; the cache paths returned by getCacheFile
     * reach the view this way.
     */
    public static Uri getLocalFileURI(String resID) {
        return getLocalURI(resID, "file");
    }

    /**
     * Builds the URI with a scheme and path but no authority; resID is already a String here, so
     * the String.valueOf call leaves it as it is.
     */
    private static Uri getLocalURI(String resID, String pathName) {
        return new Uri.Builder().scheme(pathName)
                .path(String.valueOf(resID)).build();
    }

    /**
     * A null URL returns before the view is touched, so the view keeps its current image; any
     * other string is parsed and handed to the Uri overload.
     */
    public static void setResizeImageController(float width, float height,
                                               String resourceUrl, SimpleDraweeView imageView) {
        if (resourceUrl == null) {
            return;
        }
        Uri uri = Uri.parse(resourceUrl);
        setResizeImageController(width, height, uri, imageView);
    }

    /**
     * Same as the overload above, but the drawable also becomes the view's placeholder and failure
     * image before loading starts.
     */
    public static void setResizeImageController(float width, float height,
                                               String resourceUrl, SimpleDraweeView imageView, Drawable bitmap) {
        if (resourceUrl == null) {
            return;
        }
        Uri uri = Uri.parse(resourceUrl);
        setResizeImageController(width, height, uri, imageView, bitmap);
    }

    /**
     * Passes a null drawable on to the core method, so the view's existing hierarchy is not reset.
     */
    public static void setResizeImageController(float width, float height,
                                                final Uri resourceUri, SimpleDraweeView imageView) {

        if (resourceUri == null) {
            return;
        }
        setResizeImageController(width, height, resourceUri, imageView,
                null);
    }

    /**
     * Core Fresco loader shared by every setResizeImageController overload and by both setImage
     * methods.
     */
    private static void setResizeImageController(float width, float height,
                                                 final Uri resourceUri, SimpleDraweeView imageView,
                                                 Drawable backgroundDrawable) {
        try {
            // Only a non-null drawable resets the hierarchy; with null the placeholder and failure
            // images already set on the view stay in place.
            if (backgroundDrawable != null) {
                setPlaceHolderDrawable(backgroundDrawable, imageView);
            }
            // A zero width or height means no resize options, so the image is decoded at full
            // size; setImage relies on this by passing 0, 0. Other sizes are cut to ints, so 320.9
            // by 240.5 asks for 320 by 240. FULL_FETCH as the lowest level allows a network fetch
            // when no cache has the image.
            ImageRequest imageRequest =
                    (width == 0 || height == 0) ? ImageRequestBuilder.newBuilderWithSource(resourceUri)
                            .setLocalThumbnailPreviewsEnabled(true)
                            .setProgressiveRenderingEnabled(true)
                            .setLowestPermittedRequestLevel(
                                    ImageRequest.RequestLevel.FULL_FETCH).build()
                            : ImageRequestBuilder.newBuilderWithSource(resourceUri)
                            .setResizeOptions(new ResizeOptions((int) width, (int) height))
                            .setLocalThumbnailPreviewsEnabled(true)
                            .setProgressiveRenderingEnabled(true)
                            .setLowestPermittedRequestLevel(
                                    ImageRequest.RequestLevel.FULL_FETCH).build();

            // When the disk cache has no entry, getCacheFile returns the request's own source
            // file, so the exists check below is still needed before the path is used.
            File cacheFile = getCacheFile(imageRequest);

            // On a hit the view loads the cached file by URI directly; the resize options built
            // above are not passed along on this branch.
            if (isCached(imageRequest) && cacheFile.exists()) {
                imageView.setImageURI(getLocalFileURI(cacheFile.getPath()));
            } else {
                // ASYNC prefetch
                Fresco.getImagePipeline().prefetchToDiskCache(imageRequest, imageView.getContext());

                // Reusing the old controller lets Fresco recycle it, and retaining the image on
                // failure keeps the last shown image if this load fails.
                AbstractDraweeController controller =
                        Fresco.newDraweeControllerBuilder()
                                .setOldController(imageView.getController())
                                .setImageRequest(imageRequest).setRetainImageOnFailure(true).build();
                imageView.setController(controller);
            }

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

    }

    /**
     * Checks the cache under the key of the unsigned URL; on a miss it asks for a pre-signed URL
     * and loads that. The cached-file branch does not check that the file still exists, unlike the
     * core loader.
     */
    public static void setSecureImage(Context context, String resourceUri, final SimpleDraweeView imageView) {

        HLog.d(TAG, "Image Url "+resourceUri);

        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(resourceUri))
                .build();

        HLog.d(TAG, "setSecureImage Cache "+ isCached(imageRequest));

        if (isCached(imageRequest)) {
            File cacheFile = getCacheFile(imageRequest);
            HLog.d(TAG, "Cache File Path "+ cacheFile.getPath());
            imageView.setImageURI(getLocalFileURI(cacheFile.getPath()));
        } else {
            // Runs asynchronously; onSuccess receives the signed URL, and the prefetch there is
            // queued at HIGH priority before the controller is attached.
            new GeneratePreSignedUrl(context, resourceUri, new PreSignedUrlCallBackResponse() {
                @Override
                public void onSuccess(String resourceUrl) {
                    ImageRequest imageRequest =
                            ImageRequestBuilder.newBuilderWithSource(Uri.parse(resourceUrl))
                                    .setLocalThumbnailPreviewsEnabled(true)
                                    .setProgressiveRenderingEnabled(true)
                                    .setLowestPermittedRequestLevel(
                                            ImageRequest.RequestLevel.FULL_FETCH).build();
                    // ASYNC prefetch
                    Fresco.getImagePipeline().prefetchToDiskCache(imageRequest, imageView.getContext(), Priority.HIGH);

                    AbstractDraweeController controller =
                            Fresco.newDraweeControllerBuilder()
                                    .setOldController(imageView.getController())
                                    .setImageRequest(imageRequest).setRetainImageOnFailure(true).build();
                    imageView.setController(controller);
                }

                // An empty failure handler leaves the view showing whatever it had before.
                @Override
                public void onFailure() {
                }
            }).execute();
        }
    }

    /**
     * Shows the image cropped to a circle by CropCircleTransformation; isCenter adds a centerCrop
     * before the circle crop.
     */
    public static void setRoundImageWithGlide(final Context context, String resourceUri,
                                              final SimpleDraweeView imageView, final boolean isCenter) {
        // A URL that contains a query string is loaded as given; any other URL is signed through
        // GeneratePreSignedUrl first and loaded only if signing succeeds. DiskCacheStrategy.ALL
        // keeps both the source and the transformed result on disk.
        if (resourceUri.contains("?")) {
            if (isCenter)
                Glide.with(context).load(new GlideUrlNoToken(resourceUri)).centerCrop()
                    .placeholder(R.drawable.image_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .bitmapTransform(new CropCircleTransformation(context))
                    .into(imageView);
            else
                Glide.with(context).load(new GlideUrlNoToken(resourceUri))
                        .placeholder(R.drawable.image_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .bitmapTransform(new CropCircleTransformation(context))
                        .into(imageView);
        } else {
            new GeneratePreSignedUrl(context, resourceUri, new PreSignedUrlCallBackResponse() {
                @Override
                public void onSuccess(String resourceUrl) {
                    if (isCenter)
                        Glide.with(context).load(new GlideUrlNoToken(resourceUrl)).centerCrop()
                            .placeholder(R.drawable.image_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .bitmapTransform(new CropCircleTransformation(context))
                            .into(imageView);
                    else Glide.with(context).load(new GlideUrlNoToken(resourceUrl))
                            .placeholder(R.drawable.image_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .bitmapTransform(new CropCircleTransformation(context))
                            .into(imageView);
                }

                @Override
                public void onFailure() {
                }
            }).execute();
        }
    }

    /**
     * Loads the URL as given with no signing step, scaled with fitCenter into a plain ImageView.
     */
    public static void setImageGlide(final Context context, String resourceUri,
                                     final ImageView imageView) {

        Glide.with(context).load(new GlideUrlNoToken(resourceUri))
                .fitCenter()
                .placeholder(R.drawable.image_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Same signing rule as setRoundImageWithGlide without the circle crop; isCenter chooses
     * centerCrop or Glide's default scaling.
     */
    public static void setImageWithGlide(final Context context, String resourceUri,
                                         final SimpleDraweeView imageView, final boolean isCenter) {

        HLog.d(TAG, "setImageWithGlide: "+resourceUri);
        if (resourceUri.contains("?")) {

            if (isCenter){
                Glide.with(context).load(new GlideUrlNoToken(resourceUri))
                        .centerCrop().placeholder(R.drawable.image_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
            }else{
                Glide.with(context).load(new GlideUrlNoToken(resourceUri))
                        .placeholder(R.drawable.image_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
            }

        } else {
            new GeneratePreSignedUrl(context, resourceUri, new PreSignedUrlCallBackResponse() {
                @Override
                public void onSuccess(String resourceUrl) {

                    HLog.d(TAG, "setImageWithGlide onSuccess: "+resourceUrl);
                    // Wrapped so that an exception thrown by Glide inside the asynchronous
                    // callback is logged instead of escaping the callback.
                    try {
                        if (isCenter) {
                            Glide.with(context).load(new GlideUrlNoToken(resourceUrl))
                                    .centerCrop()
                                    .placeholder(R.drawable.image_placeholder)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                        }else{
                            Glide.with(context).load(new GlideUrlNoToken(resourceUrl))
                                    .placeholder(R.drawable.image_placeholder)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure() {
                }
            }).execute();
        }

    }

    /**
     * Defaults isCenter to true, so callers of this overload always get centerCrop.
     */
    public static void setImageWithGlide(final Context context, String resourceUri, final SimpleDraweeView imageView) {
        setImageWithGlide(context, resourceUri, imageView, true);
    }

    /**
     * Looks only in the main disk cache, not the small image cache, using the encoded cache key
     * from HootCacheKeyFactory with false as its second argument, the same call getCacheFile
     * makes.
     */
    private static boolean isCached(@NotNull ImageRequest imageRequest) {
        final CacheKey cacheKey = HootCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, false);
        HLog.d(TAG, "Fresco Cache Key: "+cacheKey.toString());
        return ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey);
    }

    /**
     * Returns the file behind the main disk cache entry for this request, or the request's source
     * file when there is no entry. The cast holds because the main file cache hands back
     * file-backed resources.
     */
    private static File getCacheFile(ImageRequest imageRequest) {
        final FileCache mainFileCache = ImagePipelineFactory.getInstance().getMainFileCache();
        final CacheKey cacheKey = HootCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, false);
        File cacheFile = imageRequest.getSourceFile();

        // Checks both that the key is present and that getResource is non-null, so the cast and
        // getFile below are reached only with an entry.
        if (mainFileCache.hasKey(cacheKey) && mainFileCache.getResource(cacheKey) != null) {
            cacheFile = ((FileBinaryResource) mainFileCache.getResource(cacheKey)).getFile();
        }

        return cacheFile;
    }

    /**
     * A null URL is ignored; a width and height of zero load the image without resizing.
     */
    public static void setImage(String url, SimpleDraweeView imageView) {
        if (url == null) {
            return;
        }
        setResizeImageController(0, 0, url, imageView);
    }

    /**
     * Queues a Glide disk-cache preload for each URI as given, with no signing step; an empty list
     * does nothing.
     */
    public static void glidePrefetchHootImages(Context context, List<Uri> hootUriList) {

        for (Uri uri : hootUriList) {
            Glide.with(context).load(new GlideUrlNoToken(String.valueOf(uri)))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .preload();

        }
    }

    /**
     * Starts one disk-only Fresco prefetch per URI at HIGH priority; nothing is decoded into
     * memory and an empty list does nothing.
     */
    public static void prefetchHootImages(List<Uri> hootUriList) {

        ImagePipeline imagePipeline = Fresco.getImagePipeline();

        for (Uri uri : hootUriList) {
            ImageRequest imageRequest = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(uri)
                    .setRequestPriority(com.facebook.imagepipeline.common.Priority.HIGH)
                    .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                    .build();
            imagePipeline.prefetchToDiskCache(imageRequest, false);

        }
    }

    /**
     * Uri form of setImage, with the same null guard and full-size load.
     */
    public static void setImage(Uri url, SimpleDraweeView imageView) {
        if (url == null) {
            return;
        }
        setResizeImageController(0, 0, url, imageView);
    }

    /**
     * Shows a drawable resource scaled with FIT_CENTER.
     */
    public static void setPlaceHolderImage(int resourceID,
                                           SimpleDraweeView imageView) {
        setPlaceHolderImage(resourceID, imageView, 0);
    }

    /**
     * type 0 selects FIT_CENTER and 1 selects FOCUS_CROP; any other value keeps the hierarchy's
     * current scale type. The URI is set before the scale type changes.
     */
    private static void setPlaceHolderImage(int resourceID,
                                            SimpleDraweeView imageView, int type) {

        GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
        imageView.setImageURI(getLocalURI(resourceID));
        if (type == 0) {
            hierarchy
                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        } else if (type == 1) {
            hierarchy
                    .setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
        }
    }
    /**
     * Shows a drawable resource with FOCUS_CROP, which fills the view and crops around the focus
     * point.
     */
    public static void setProfileCoverPlaceHolderImage(int resourceID,
                                                       SimpleDraweeView imageView) {
        setPlaceHolderImage(resourceID, imageView, 1);
    }

    /**
     * reset clears the hierarchy's current image and state, then the same drawable serves as both
     * the placeholder and the failure image. A null view makes getHierarchy throw, and that
     * NullPointerException is caught and logged.
     */
    public static void setPlaceHolderDrawable(Drawable drawable,
                                              SimpleDraweeView imageView) {
        try {
            GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
            hierarchy.reset();
            hierarchy.setPlaceholderImage(drawable);
            hierarchy.setFailureImage(drawable);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Evicts by URI from the memory cache, and from both disk caches by a SimpleCacheKey built
     * from the raw URL string. Disk entries go only if they were stored under that exact string
     * key. A null URL does nothing.
     */
    public static void removeFromFrescoCache(String imageUrl) {
        if (imageUrl == null) {
            return;
        }
        Fresco.getImagePipeline().evictFromMemoryCache(Uri.parse(imageUrl));
        Fresco.getImagePipelineFactory().getMainFileCache()
                .remove(new SimpleCacheKey(imageUrl));
        Fresco.getImagePipelineFactory().getSmallImageFileCache()
                .remove(new SimpleCacheKey(imageUrl));
    }

    /**
     * Draws centered, wrapped text onto a copy of a drawable resource and returns the copy; the
     * resource bitmap itself is never drawn on.
     */
    public static Bitmap getFirstSlideImageBitmap(Context context, int imageId, String text){
        Bitmap original = BitmapFactory.decodeResource(context.getResources(), imageId);
        Bitmap.Config config = original.getConfig();
        // Copied as mutable because Canvas needs a mutable bitmap; when the decoded bitmap reports
        // no config, ARGB_8888 is used.
        Bitmap scratch = original.copy((config == null) ? Bitmap.Config.ARGB_8888 : config, true);
        Canvas canvas = new Canvas(scratch);

        Typeface typeface = FontCache.getInstance().get("montserrat_light");
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.parseColor("#178a86"));
        textPaint.setTextSize(context.getResources().getDimension(R.dimen._36sdp));
        textPaint.setShadowLayer(1, 0, 1, Color.WHITE );
        textPaint.setTypeface(typeface);
        int margin = 15;
        // Text wraps at the canvas width less 15 px, and ALIGN_CENTER centers each line within
        // that width.
        int textWidth = canvas.getWidth() - margin;
        StaticLayout layout = new StaticLayout(text, textPaint, textWidth, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);

        int textHeight = layout.getHeight();

        // Integer division happens before the float conversion: the width gap is always 15, so x
        // is 7. With a 1000 px tall image and 201 px of text, y is 399.
        float x = (scratch.getWidth() - textWidth) / 2;
        float y = (scratch.getHeight() - textHeight) / 2;

        // save and restore put the canvas transform back after drawing at the translated origin.
        canvas.save();

        canvas.translate(x, y);
        layout.draw(canvas);
        canvas.restore();

        return scratch;
    }

}
