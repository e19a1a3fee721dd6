/*
 * Builds a fixed set of composition presets, each a target face size plus focus areas given as
 * fractions of the visible frame, and picks one for the current face. The init block fills
 * faceBeans with six presets: small and big faces for the rear camera and big faces for the front
 * camera, each in portrait and landscape. scaleAreas must run with the measured view size before
 * any area's pixel point or rect is read, because it turns every fraction into pixels in place.
 * findBestFace filters by camera and orientation, picks the preset whose ratio is closest to the
 * measured one, and keeps it in currentFace so its ratio lock carries across frames until a
 * different preset wins.
 */
package com.dalvalor.camera.view.drawbg

import android.graphics.PointF
import android.graphics.RectF
import android.text.TextUtils
import com.bralefen.infra.utils.DisplayUtils
import com.dalvalor.camera.view.drawbg.CompositionFaceBean.CompositionFaceArea

class CompositionConfig {
    /**
     * Fractional tolerances read by CompositionFaceBean.stabilizeRatio: TOLERANCE_SMALL is the
     * band on each side of a preset ratio in which the ratio locks, and TOLERANCE_MEDIUM is how
     * far a locked ratio may drift before the lock is dropped.
     */
    companion object {
        const val TOLERANCE_LARGE = 0.4f
        const val TOLERANCE_MEDIUM = 0.2f
        const val TOLERANCE_SMALL = 0.1f
    }
    /**
     * Presets in insertion order; findBestFace keeps the first of equally close matches, so
     * reordering the init block can change which preset wins a tie.
     */
    private val faceBeans = ArrayList<CompositionFaceBean>()
    /**
     * Last preset returned by findBestFace; kept so that its lock state is reset only when a
     * different preset replaces it.
     */
    private var currentFace: CompositionFaceBean? = null
    init {
        //小脸，竖屏，后置摄像头
        val faceSmallPortraitRear = CompositionFaceBean().apply {
            locationPosition = "小脸竖屏后置摄像头"
            // ratio is the target face size that findBestFace compares against; small rear presets
            // use 22 dp, big ones 46 dp and front ones 82 dp, each passed through
            // DisplayUtils.dpToPx.
            ratio = DisplayUtils.dpToPx(22f).toFloat()
            landscape = false
            frontCamera = false
            //关注点位置，都是可视范围的比例
            val area1 = CompositionFaceArea().apply {
                normalizedPoint = PointF(0.33f, 0.33f)
                normalizedRect = RectF(0f, 0f, 0.375f, 0.375f)
                locationPosition = CompositionFaceBean.LOCATION_LEFT_TOP
            }
            this.areas.add(area1)
            val area2 = CompositionFaceArea().apply {
                normalizedPoint = PointF(0.67f, 0.33f)
                normalizedRect = RectF(0.625f, 0f, 1f, 0.375f)
                locationPosition = CompositionFaceBean.LOCATION_RIGHT_TOP
            }
            this.areas.add(area2)
            val area3 = CompositionFaceArea().apply {
                normalizedPoint = PointF(0.33f, 0.67f)
                normalizedRect = RectF(0f, 0.625f, 0.375f, 1f)
                locationPosition = CompositionFaceBean.LOCATION_LEFT_BOTTOM
            }
            this.areas.add(area3)
            val area4 = CompositionFaceArea().apply {
                normalizedPoint = PointF(0.67f, 0.67f)
                normalizedRect = RectF(0.625f, 0.625f, 1f, 1f)
                locationPosition = CompositionFaceBean.LOCATION_RIGHT_BOTTOM
            }
            this.areas.add(area4)
            val area5 = CompositionFaceArea().apply {
                normalizedPoint = PointF(0.5f, 0.33f)
                normalizedRect = RectF(0.375f, 0f, 0.625f, 0.375f)
                // Middle areas set center instead of a corner locationPosition, so they keep
                // LOCATION_NONE.
                center = true
            }
            this.areas.add(area5)
            val area6 = CompositionFaceArea().apply {
                normalizedPoint = PointF(0.5f, 0.5f)
                // This band spans the full width, so any point between 0.375 and 0.625 of the
                // height lands here whatever its x.
                normalizedRect = RectF(0f, 0.375f, 1f, 0.625f)
                center = true
            }
            this.areas.add(area6)
            val area7 = CompositionFaceArea().apply {
                normalizedPoint = PointF(0.5f, 0.67f)
                normalizedRect = RectF(0.375f, 0.625f, 0.625f, 1f)
                center = true
            }
            this.areas.add(area7)
        }
        faceBeans.add(faceSmallPortraitRear)
        //小脸，横屏，后置摄像头
        val faceSmallLandscapeRear = CompositionFaceBean().apply {
            locationPosition = "小脸横屏后置摄像头"
            ratio = DisplayUtils.dpToPx(22f).toFloat()
            landscape = true
            frontCamera = false
            //关注点位置，都是可视范围的比例
            val area1 = CompositionFaceArea().apply {
                normalizedPoint = PointF(0.33f, 0.33f)
                normalizedRect = RectF(0f, 0f, 0.375f, 0.375f)
                locationPosition = CompositionFaceBean.LOCATION_LEFT_TOP
            }
            this.areas.add(area1)
            val area2 = CompositionFaceArea().apply {
                normalizedPoint = PointF(0.67f, 0.33f)
                normalizedRect = RectF(0.625f, 0f, 1f, 0.375f)
                locationPosition = CompositionFaceBean.LOCATION_RIGHT_TOP
            }
            this.areas.add(area2)
            val area3 = CompositionFaceArea().apply {
                normalizedPoint = PointF(0.33f, 0.67f)
                normalizedRect = RectF(0f, 0.625f, 0.375f, 1f)
                locationPosition = CompositionFaceBean.LOCATION_LEFT_BOTTOM
            }
            this.areas.add(area3)
            val area4 = CompositionFaceArea().apply {
                normalizedPoint = PointF(0.67f, 0.67f)
                normalizedRect = RectF(0.625f, 0.625f, 1f, 1f)
                locationPosition = CompositionFaceBean.LOCATION_RIGHT_BOTTOM
            }
            this.areas.add(area4)
            val area5 = CompositionFaceArea().apply {
                normalizedPoint = PointF(0.5f, 0.33f)
                normalizedRect = RectF(0.375f, 0f, 0.625f, 0.375f)
                center = true
            }
            this.areas.add(area5)
            val area6 = CompositionFaceArea().apply {
                normalizedPoint = PointF(0.5f, 0.5f)
                normalizedRect = RectF(0f, 0.375f, 1f, 0.625f)
                center = true
            }
            this.areas.add(area6)
            val area7 = CompositionFaceArea().apply {
                normalizedPoint = PointF(0.5f, 0.67f)
                normalizedRect = RectF(0.375f, 0.625f, 0.625f, 1f)
                center = true
            }
            this.areas.add(area7)
        }
        faceBeans.add(faceSmallLandscapeRear)
        //大脸，竖屏，后置摄像头
        val faceBigPortraitRear = CompositionFaceBean().apply {
            locationPosition = "大脸，竖屏，后置摄像头"
            ratio = DisplayUtils.dpToPx(46f).toFloat()
            landscape = false
            frontCamera = false
            //关注点位置，都是可视范围的比例
            val area1 = CompositionFaceArea().apply {
                // Big-face presets move the top band boundary from 0.375 to 0.4 and lower the top
                // focus points to 0.375, leaving the bottom row as in the small presets.
                normalizedPoint = PointF(0.33f, 0.375f)
                normalizedRect = RectF(0f, 0f, 0.375f, 0.4f)
                locationPosition = CompositionFaceBean.LOCATION_LEFT_TOP
            }
            this.areas.add(area1)
            val area2 = CompositionFaceArea().apply {
                normalizedPoint = PointF(0.67f, 0.375f)
                normalizedRect = RectF(0.625f, 0f, 1f, 0.4f)
                locationPosition = CompositionFaceBean.LOCATION_RIGHT_TOP
            }
            this.areas.add(area2)
            val area3 = CompositionFaceArea().apply {
                normalizedPoint = PointF(0.33f, 0.67f)
                normalizedRect = RectF(0f, 0.625f, 0.375f, 1f)
                locationPosition = CompositionFaceBean.LOCATION_LEFT_BOTTOM
            }
            this.areas.add(area3)
            val area4 = CompositionFaceArea().apply {
                normalizedPoint = PointF(0.67f, 0.67f)
                normalizedRect = RectF(0.625f, 0.625f, 1f, 1f)
                locationPosition = CompositionFaceBean.LOCATION_RIGHT_BOTTOM
            }
            this.areas.add(area4)
            val area5 = CompositionFaceArea().apply {
                normalizedPoint = PointF(0.5f, 0.375f)
                normalizedRect = RectF(0.375f, 0f, 0.625f, 0.4f)
                center = true
            }
            this.areas.add(area5)
            val area6 = CompositionFaceArea().apply {
                normalizedPoint = PointF(0.5f, 0.5f)
                normalizedRect = RectF(0f, 0.4f, 1f, 0.625f)
                center = true
            }
            this.areas.add(area6)
            val area7 = CompositionFaceArea().apply {
                normalizedPoint = PointF(0.5f, 0.67f)
                normalizedRect = RectF(0.375f, 0.625f, 0.625f, 1f)
                center = true
            }
            this.areas.add(area7)
        }
        faceBeans.add(faceBigPortraitRear)
        //大脸，横屏，后置摄像头
        val faceBigLandscapeRear = CompositionFaceBean().apply {
            locationPosition = "大脸，横屏，后置摄像头"
            ratio = DisplayUtils.dpToPx(46f).toFloat()
            landscape = true
            frontCamera = false
            //关注点位置，都是可视范围的比例
            val area1 = CompositionFaceArea().apply {
                normalizedPoint = PointF(0.33f, 0.375f)
                normalizedRect = RectF(0f, 0f, 0.375f, 0.4f)
                locationPosition = CompositionFaceBean.LOCATION_LEFT_TOP
            }
            this.areas.add(area1)
            val area2 = CompositionFaceArea().apply {
                normalizedPoint = PointF(0.67f, 0.375f)
                normalizedRect = RectF(0.625f, 0f, 1f, 0.4f)
                locationPosition = CompositionFaceBean.LOCATION_RIGHT_TOP
            }
            this.areas.add(area2)
            val area3 = CompositionFaceArea().apply {
                normalizedPoint = PointF(0.33f, 0.67f)
                normalizedRect = RectF(0f, 0.625f, 0.375f, 1f)
                locationPosition = CompositionFaceBean.LOCATION_LEFT_BOTTOM
            }
            this.areas.add(area3)
            val area4 = CompositionFaceArea().apply {
                normalizedPoint = PointF(0.67f, 0.67f)
                normalizedRect = RectF(0.625f, 0.625f, 1f, 1f)
                locationPosition = CompositionFaceBean.LOCATION_RIGHT_BOTTOM
            }
            this.areas.add(area4)
            val area5 = CompositionFaceArea().apply {
                normalizedPoint = PointF(0.5f, 0.375f)
                normalizedRect = RectF(0.375f, 0f, 0.625f, 0.4f)
                center = true
            }
            this.areas.add(area5)
            val area6 = CompositionFaceArea().apply {
                normalizedPoint = PointF(0.5f, 0.5f)
                normalizedRect = RectF(0f, 0.4f, 1f, 0.625f)
                center = true
            }
            this.areas.add(area6)
            val area7 = CompositionFaceArea().apply {
                normalizedPoint = PointF(0.5f, 0.67f)
                normalizedRect = RectF(0.375f, 0.625f, 0.625f, 1f)
                center = true
            }
            this.areas.add(area7)
        }
        faceBeans.add(faceBigLandscapeRear)

        //大脸，横屏，前置摄像头
        val faceBigLandscapeFront = CompositionFaceBean().apply {
            locationPosition = "大脸，横屏，前置摄像头"
            ratio = DisplayUtils.dpToPx(82f).toFloat()
            landscape = true
            frontCamera = true
            //关注点位置，都是可视范围的比例
            val area1 = CompositionFaceArea().apply {
                normalizedPoint = PointF(0.33f, 0.33f)
                normalizedRect = RectF(0f, 0f, 0.5f, 0.415f)
                locationPosition = CompositionFaceBean.LOCATION_LEFT_TOP
            }
            this.areas.add(area1)
            val area2 = CompositionFaceArea().apply {
                normalizedPoint = PointF(0.66f, 0.33f)
                normalizedRect = RectF(0.5f, 0f, 1f, 0.415f)
                locationPosition = CompositionFaceBean.LOCATION_RIGHT_TOP
            }
            this.areas.add(area2)
            val area3 = CompositionFaceArea().apply {
                normalizedPoint = PointF(0.5f, 0.5f)
                normalizedRect = RectF(0f, 0.415f, 1f, 1f)
                center = true
            }
            this.areas.add(area3)
        }
        faceBeans.add(faceBigLandscapeFront)

        //大脸，竖屏，前置摄像头
        val faceBigPortraitFront = CompositionFaceBean().apply {
            locationPosition = "大脸，竖屏，前置摄像头"
            ratio = DisplayUtils.dpToPx(82f).toFloat()
            landscape = false
            frontCamera = true
            //关注点位置，都是可视范围的比例
            val area1 = CompositionFaceArea().apply {
                normalizedPoint = PointF(0.33f, 0.33f)
                normalizedRect = RectF(0f, 0f, 0.5f, 0.415f)
                locationPosition = CompositionFaceBean.LOCATION_LEFT_TOP
            }
            this.areas.add(area1)
            val area2 = CompositionFaceArea().apply {
                normalizedPoint = PointF(0.66f, 0.33f)
                normalizedRect = RectF(0.5f, 0f, 1f, 0.415f)
                locationPosition = CompositionFaceBean.LOCATION_RIGHT_TOP
            }
            this.areas.add(area2)
            val area3 = CompositionFaceArea().apply {
                normalizedPoint = PointF(0.5f, 0.5f)
                normalizedRect = RectF(0f, 0.415f, 1f, 1f)
                center = true
            }
            this.areas.add(area3)
        }
        faceBeans.add(faceBigPortraitFront)
    }

    /**
     * Recomputes every area's pixel point and rect from its fractions, overwriting the previous
     * values in place, so it must be called again whenever the measured size changes. For example
     * a view 1080 wide and 1920 high puts the 0.375 boundary at x 405 and y 720. The !! reads
     * throw if an area lacks normalizedPoint or normalizedRect; every preset built in init sets
     * both.
     */
    fun scaleAreas(measureWidth: Int, measureHeight: Int) {
        for (entity in faceBeans) {
            for (area in entity.areas) {
                //把每个面部构造跟尺寸相关的数据
                area.point.x = area.normalizedPoint!!.x * measureWidth
                area.point.y = area.normalizedPoint!!.y * measureHeight
                area.rect.left = area.normalizedRect!!.left * measureWidth
                area.rect.top = area.normalizedRect!!.top * measureHeight
                area.rect.right = area.normalizedRect!!.right * measureWidth
                area.rect.bottom = area.normalizedRect!!.bottom * measureHeight
            }
        }
    }

    /**
     * 查找跟预设的目标脸大小最接近的那个
     * @return 目标脸
     */
    fun findBestFace(ratio: Float, screenOrientation: String, frontCamera: Boolean): CompositionFaceBean? {
        // Starts far above any expected difference so the first matching preset is always taken;
        // presets with the wrong camera or orientation are never considered, and if none match the
        // result is null.
        var minTolerance = 9999f
        var targetFace: CompositionFaceBean? = null
        for (entity in faceBeans) {
            // Only LAND_LEFT and LAND_RIGHT count as landscape; any other value, including null,
            // selects the portrait presets.
            val srcLandscape =
                TextUtils.equals(screenOrientation, "LAND_LEFT") || TextUtils.equals(screenOrientation, "LAND_RIGHT")
            if (entity.frontCamera == frontCamera && srcLandscape == entity.landscape) {
                val value = entity.ratioDelta(ratio)
                // Strict comparison keeps the earlier preset on a tie. Example: if dpToPx gives 44
                // for the small and 92 for the big rear preset, an input ratio of 70 yields
                // differences 26 and 22, so the big preset wins.
                if (Math.abs(value) < minTolerance) {
                    minTolerance = Math.abs(value)
                    targetFace = entity
                }
            }
        }
        // Resetting the outgoing preset clears its lock, so it starts unlocked if chosen again
        // later; when the same preset wins again nothing is reset and its lock carries over to the
        // next stabilizeRatio call.
        if (currentFace == null || currentFace != targetFace) {

            currentFace?.reset()
            currentFace = targetFace
        }
        return currentFace
    }
}
