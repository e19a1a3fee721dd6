package com.bralefen.infra.utils.frescoutil;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;

/**
 * The image pipeline's configuration: Java memory chunks and transcoder, so the pipeline needs no
 * native library; downsampling as the caller asks.
 */
public class FrescoConfig {

    public static ImagePipelineConfig getImagePipelineConfig(Context context, boolean downsampleEnabled) {
        ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(context)
                .setDownsampleEnabled(downsampleEnabled)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER);
        builder.experiment().setNativeCodeDisabled(true);
        return builder.build();
    }
}
