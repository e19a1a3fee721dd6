/*
 * Runs the native media probe on one file path and turns the JSON it returns into stream counts,
 * durations, video size and rotation, kept in fields. parseMediaInfo must run first; until then
 * every getter reports zero or false. Counts are incremented rather than reset, so a second parse
 * on the same instance adds to the first; one instance per file keeps the numbers right.
 */
package com.draridor.localvideo.utils;

import com.nativecore.core.MediaMsg;
import com.nativecore.utils.LogDebug;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaInfoQuery {
	private final static String TAG = "mediainfoquery";
	private int videoStreamCount = 0; //视频流数目
	private int audioStreamCount = 0; //音频流数目
	private double formatDuration = 0; //容器的描述时长
	private double videoDuration = 0; //视频流时长
	private double audioDuration = 0; //音频流时长
	private int    width = 0; //视频宽，压缩后的宽
	private int    height = 0; //视频高，压缩后的高

	/**
	 * Read from a video stream's tags.rotate; it stays 0 when that tag is absent, so hasRotation
	 * is false.
	 */
	private int rotation = 0;

	private String avgFrameRate = ""; // 压缩视频，平均帧率如：25/1
	private String rFrameRate = ""; // 压缩视频, 时间基的倒数，帧率的具体数字如：25/1

	public boolean hasVideo() {
		int videoCount = this.videoStreamCount;
		if (videoCount > 0) return true;
		return false;
	}

	public boolean hasAudio() {
		int audioCount = this.audioStreamCount;
		if (audioCount > 0) return true;
		return false;
	}

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}

	/**
	 * Uses the container duration in seconds, truncated to milliseconds, so 12.3456 gives 12345.
	 * When that is zero or below, it falls back to the longer stream duration: format 0, audio
	 * 10.0 and video 9.5 give 10000.
	 */
	public int getDurationMillis() {
		int dura_millis = (int)(this.formatDuration * 1000);
		if (dura_millis <=0) {
			int duraAudioMillis = (int)(this.audioDuration * 1000);
			int duraVideoMillis = (int)(this.videoDuration * 1000);
			dura_millis = Math.max(duraAudioMillis, duraVideoMillis);
		}
		return dura_millis;
	}

	public boolean hasRotation() {
		if (rotation != 0) {
			return true;
		}
		return false;

	}

	public int getRotation() {
		return rotation;
	}


	public int parseMediaInfo(String pathname) {
		int ret = -1;

		String resultInfo = new MediaMsg().GetOnlyInfo(pathname);
		// The native call reports failure as the literal string NULL, which makes this return -1
		// with all fields untouched.
		if (resultInfo.equals("NULL")) {
			LogDebug.e(TAG, "not get mediainfo");
			return ret;
		}

		try {
			JSONObject mediaInfoObject = new JSONObject(resultInfo);
			int streams = 0;

			if (mediaInfoObject.has("format")) {
				JSONObject format = mediaInfoObject.getJSONObject("format");

				if (format.has("nb_streams")) {
					streams = format.getInt("nb_streams");
				}

				if (format.has("duration")) {
					this.formatDuration = format.getDouble("duration");
				}
			} else {
				streams = 0;
			}

			// Streams are keyed streams0, streams1 and so on up to nb_streams. The loop stops at
			// the first missing key, and types other than audio, video and subtitle are skipped.
			// With several streams of one kind, the last stream's values win.
			main:
			for (int i=0; i<streams; ++i) {
				String name = "streams"+i;
				if (mediaInfoObject.has(name)) {
					JSONObject stream = mediaInfoObject.getJSONObject(name);
					// getString throws JSONException when codec_type is missing. That ends the
					// parse with -1, while fields already set keep their values.
					String value = stream.getString("codec_type");

					if (value.equals("audio")) {
						this.audioStreamCount++;
						if (stream.has("duration")) {
							this.audioDuration = stream.getDouble("duration");
						}

					} else if (value.equals("subtitle")) {
						;
					} else if (value.equals("video")) {
						this.videoStreamCount++;

						if (stream.has("duration")) {
							this.videoDuration = stream.getDouble("duration");
						}

						if (stream.has("width")) {
							this.width = stream.getInt("width");
						}

						if (stream.has("height")) {
							this.height = stream.getInt("height");
						}

						if (stream.has("avg_frame_rate")) {
							this.avgFrameRate = stream.getString("avg_frame_rate");
						}

						if (stream.has("r_frame_rate")) {
							this.rFrameRate = stream.getString("r_frame_rate");
						}

						if (stream.has("tags")) {
							JSONObject tags = stream.getJSONObject("tags");
							if (tags.has("rotate")) {
								this.rotation = tags.getInt("rotate");
							}
						}

					} else {
						continue main;
					}
				}
				else {
					break main;
				}
			}
			ret = 0;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}
}
