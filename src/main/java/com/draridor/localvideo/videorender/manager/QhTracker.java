/*
 * Runs face detection on YUV frames through static QhFaceApi calls. The object keeps no state of
 * its own: initDetector loads a model path in a fixed mode, the two detect methods differ only in
 * the orientation they pass, and destroyDetector releases the detector.
 */
package com.draridor.localvideo.videorender.manager;

import com.qihoo.faceapi.QhFaceApi;
import com.qihoo.faceapi.util.QhFaceInfo;

class QhTracker {
       /**
        * Passed as the mode argument to the detector's init call.
        */
       public static final int DETECT_MODE = 3;

        public QhTracker() {

        }

        public void initDetector(String modelPath) {
            QhFaceApi.qhFaceDetectInit(modelPath, DETECT_MODE);
        }

        public void destroyDetector() {
            QhFaceApi.qhFaceDetectDestroy();
        }

        public QhFaceInfo[] detectFaces(byte[] img, int width, int height) {
                // Uses orientation -1. A null or empty result is returned as null, so callers test
                // for null rather than for length 0.
                QhFaceInfo[] qhFaceInfos = QhFaceApi.faceDetectYUV(img, width, height, -1);
                if (qhFaceInfos == null || qhFaceInfos.length <= 0)
                    return null;
                else
                    return qhFaceInfos;
        }

        public QhFaceInfo[] detectFacesWithRotation(byte[] img, int width, int height, int rotation) {
                // map the rotation in degrees to the detector's orientation code
                int orientation;
                // Java's % keeps the sign, so rotation 450 becomes 90 and code 3, while -90 and
                // 270 both fall to default code 1. Values that are not multiples of 90, such as
                // 45, also get 1.
                switch (rotation % 360) {
                        case 0:
                                orientation = 0;
                                break;
                        case 90:
                                orientation = 3;
                                break;
                        case 180:
                                orientation = 2;
                                break;
                        default:
                                orientation = 1;
                                break;
                }
                QhFaceInfo[] qhFaceInfos = QhFaceApi.faceDetectYUV(img, width, height, orientation);
                if (qhFaceInfos == null || qhFaceInfos.length <= 0)
                    return null;
                else
                    return qhFaceInfos;
        }
}
