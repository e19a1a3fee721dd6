/*
 * Makes JPEG thumbnails from queued media on one background thread. Callers queue SIThumbInfo
 * entries with addMedia, may clear them with reset, then call begin, which copies the queue and
 * passes the copy to make. make opens each media with MediaMetadataRetriever, steps through its
 * range taking frames, scales them and saves each through write, and sends progress to the
 * listener given to set_listen. A failed open or write sends one onErr and stops the whole run, so
 * later media are skipped and onSegTotalComplete is not sent.
 */
package com.aldania.entry;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.aldania.thumb.SIThumbInfo;
import com.aldania.thumb.SIThumbListen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The thumbnail maker: for each media added, in order, it takes a frame every gap ms over the media's
 * range and writes it as a JPEG named by a running index (0.jpg, 1.jpg, ...) into the media's folder,
 * reporting each step to its listener from its own thread.
 */
public class SIEntry {
    /**
     * These codes go in the last argument of onErr, and begin returns ERR_NO_MEDIA in place of a
     * count.
     */
    public static final int ERR_NO_MEDIA = -1;
    public static final int ERR_OPEN = -2;
    public static final int ERR_WRITE = -3;

    /**
     * Guarded by this: addMedia, reset and the copy in begin all lock it, and the worker thread
     * only ever sees begin's copy.
     */
    private final List<SIThumbInfo> medias = new ArrayList<>();
    private SIThumbListen listen;

    public void set_listen(SIThumbListen listen) {
        this.listen = listen;
    }

    public synchronized void addMedia(SIThumbInfo info) {
        medias.add(info);
    }

    public synchronized void reset() {
        medias.clear();
    }

    /**
     * Starts the run and returns the number of media queued, or ERR_NO_MEDIA when none was added.
     * The thread count is not used: one thread takes the media one after the other.
     */
    public int begin(int threads) {
        final List<SIThumbInfo> queued;
        synchronized (this) {
            // Copying under the lock lets addMedia or reset run during a pass without changing
            // what that pass makes.
            queued = new ArrayList<>(medias);
        }
        if (queued.isEmpty()) {
            return ERR_NO_MEDIA;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                make(queued);
            }
        }, "SIEntry").start();
        return queued.size();
    }

    private void make(List<SIThumbInfo> queued) {
        // The index is not reset per media, so file names run on across the list: if media 0
        // yields three frames, media 1 starts at 3.jpg.
        int nameIndex = 0;
        for (int idx = 0; idx < queued.size(); idx++) {
            SIThumbInfo info = queued.get(idx);
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                try {
                    retriever.setDataSource(info.getUrl());
                } catch (RuntimeException e) {
                    // The finally below still releases the retriever, but the return means no
                    // later media is tried.
                    notifyErr(idx, ERR_OPEN);
                    return;
                }
                int start = info.getRangeStart();
                // An end not past the start falls back to start plus the preset length: start
                // 1000, rangeEnd 0 and presetDuration 3000 give end 4000.
                int end = info.getRangeEnd() > start ? info.getRangeEnd() : start + info.getPresetDuration();
                int option = info.getFrameAccurate() ? MediaMetadataRetriever.OPTION_CLOSEST
                        : MediaMetadataRetriever.OPTION_CLOSEST_SYNC;
                boolean prepared = false;
                // With the range above and gap 1000, t takes 1000, 2000 and 3000. The t == start
                // test takes one frame even when end equals start, and Math.max keeps a gap of
                // zero or less from stalling the loop.
                for (long t = start; t < end || t == start; t += Math.max(info.getGap(), 1)) {
                    // getFrameAtTime takes microseconds, so the ms time is multiplied by 1000.
                    Bitmap frame = retriever.getFrameAtTime(t * 1000, option);
                    // A missing frame ends this media quietly, and it still gets onSegComplete.
                    if (frame == null) {
                        break;
                    }
                    // Reports the first frame's decoded size, before any scaling, once per media.
                    if (!prepared) {
                        prepared = true;
                        if (listen != null) {
                            listen.onSegPrepared(idx, frame.getWidth(), frame.getHeight());
                        }
                    }
                    // Scales only when both sides are set; otherwise the frame is written at its
                    // decoded size.
                    if (info.getWidth() > 0 && info.getHeight() > 0) {
                        frame = Bitmap.createScaledBitmap(frame, info.getWidth(), info.getHeight(), true);
                    }
                    if (!write(frame, new File(info.getPath(), nameIndex + ".jpg"))) {
                        notifyErr(idx, ERR_WRITE);
                        return;
                    }
                    if (listen != null) {
                        listen.onThumbReady(idx, nameIndex, t);
                    }
                    nameIndex++;
                    // A gap of zero or less gives one thumbnail per media, at the start time.
                    if (info.getGap() <= 0) {
                        break;
                    }
                }
                if (listen != null) {
                    listen.onSegComplete(idx);
                }
            } finally {
                try {
                    retriever.release();
                } catch (IOException | RuntimeException ignored) {
                }
            }
        }
        if (listen != null) {
            listen.onSegTotalComplete();
        }
    }

    private void notifyErr(int idx, int errCode) {
        if (listen != null) {
            listen.onErr(idx, 0, errCode);
        }
    }

    private static boolean write(Bitmap frame, File file) {
        File dir = file.getParentFile();
        // Creates the media's folder on first write; if that fails, the write counts as failed.
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
