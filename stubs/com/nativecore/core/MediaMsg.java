package com.nativecore.core;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the media engine's native media probe (which can't be had): reads the file's tracks
 * with MediaExtractor and describes them as the engine does, in JSON: "format" {nb_streams,
 * duration (s)} and "streams0", "streams1", ... {codec_type (video, audio, subtitle), duration (s),
 * and for video width, height, avg_frame_rate and r_frame_rate ("25/1"), tags.rotate}. A file it
 * cannot read gives "NULL".
 */
public class MediaMsg {

    public String GetOnlyInfo(String path) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            int count = extractor.getTrackCount();
            JSONObject info = new JSONObject();
            double longest = 0;
            for (int i = 0; i < count; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.containsKey(MediaFormat.KEY_MIME) ? format.getString(MediaFormat.KEY_MIME) : "";
                JSONObject stream = new JSONObject();
                stream.put("codec_type", mime.startsWith("video/") ? "video"
                        : mime.startsWith("audio/") ? "audio" : mime.startsWith("text/") ? "subtitle" : "data");
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    double seconds = format.getLong(MediaFormat.KEY_DURATION) / 1000000.0;
                    stream.put("duration", seconds);
                    longest = Math.max(longest, seconds);
                }
                if (mime.startsWith("video/")) {
                    stream.put("width", format.getInteger(MediaFormat.KEY_WIDTH));
                    stream.put("height", format.getInteger(MediaFormat.KEY_HEIGHT));
                    if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                        String rate = format.getInteger(MediaFormat.KEY_FRAME_RATE) + "/1";
                        stream.put("avg_frame_rate", rate);
                        stream.put("r_frame_rate", rate);
                    }
                    if (format.containsKey(MediaFormat.KEY_ROTATION)) {
                        stream.put("tags", new JSONObject().put("rotate", format.getInteger(MediaFormat.KEY_ROTATION)));
                    }
                }
                info.put("streams" + i, stream);
            }
            info.put("format", new JSONObject().put("nb_streams", count).put("duration", longest));
            return info.toString();
        } catch (Exception e) {
            return "NULL";
        } finally {
            extractor.release();
        }
    }
}
