/*
 * A plain mutable holder for one image load's options, which the caller fills in field by field.
 */
package com.bralefen.infra.utils.frescoutil;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.request.Postprocessor;

/**
 * What FrescoImageLoader.loadWithParam loads and how: the url, rounding, resize and listener.
 */
public class BitmapParam {
    public String url;
    public boolean isCircle;
    public boolean isRounded;
    public float cornersRadius;
    public int overlayColor;
    public int borderColor;
    /**
     * Width and height start at -1 rather than 0; every other field starts at its Java default of
     * false, 0 or null.
     */
    public int width = -1;
    public int height = -1;
    public boolean progressive;
    public boolean autoPlayAnimations;
    public Postprocessor postprocessor;
    public ControllerListener controllerListener;
}
