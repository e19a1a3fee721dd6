/*
 * Holds the content and reporting fields of one share request and carries them between components
 * as a Parcelable. The Parcel constructor and writeToParcel move the same fields in the same
 * order, and store the channel as its enum ordinal, or -1 when there is none. from2Str turns the
 * numeric source in from into a short string. channel2Towhere turns the channel enum into a short
 * code that is used as a URL parameter. copyShareInfo builds a fresh instance from a subset of the
 * fields, and the string constants are labels for page, resource type and channel values.
 */
package com.bralefen.share;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallavel.lib.asocial.share.ShareManager$ShareChannel;

/**
 * 分享操作类，用于存储分享时需要的内容
 */
public class ShareInfo implements Parcelable {
    /**
     * Rebuilds each instance through the Parcel constructor; newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel parcel) {
            return new ShareInfo(parcel);
        }

        @Override
        public ShareInfo[] newArray(int i) {
            return new ShareInfo[i];
        }
    };
    /**
     * Public channel codes; channel2Towhere returns none of these, only the private codes further
     * down.
     */
    public static final String CHANNEL_QRCODE = "ewm";
    public static final String CHANNEL_COPY = "fuzhilianjie";
    public static final String CHANNEL_SIXIN = "sx";
    public static final String CHANNEL_COMMAND = "jkl";
    public static final String CHANNEL_SMS = "sms";
    /**
     * Values for from. from2Str maps every one except FROM_INVITE, FROM_H5 and FROM_DAKA to a
     * string, and those three yield an empty string.
     */
    public static final int FROM_LIVE = 0;
    public static final int FROM_REPLAY = 1;
    public static final int FROM_VIDEO = 2;
    public static final int FROM_USER = 3;
    public static final int FROM_IMAGE = 4;
    public static final int FROM_INVITE = 5;
    public static final int FROM_H5 = 6;
    public static final int FROM_BEFORE_LIVE = 7;
    public static final int FROM_DAKA = 8;
    public static final int FROM_MV = 9;
    public static final int FROM_DAKA_NEW = 10;
    public static final int FROM_FESTIVAL = 11;
    public static final int FROM_PARTY = 12;
    public static final String SENDPIC = "sendpic";
    public static final String WATCH_FINISH = "watch_finish";
    public static final String LIVE_FINISH = "live_finish";
    public static final String VIDEO_DOWNLOAD = "video_download";
    public static final String PREPARE_SHARE_PAGE = "live_start_page";
    public static final String PROFILE_SHARE_PAGE = "personal_page";
    public static final String LIVING_SHARE_PAGE = "live_play_user";
    public static final String PENGPENG_SHARE_PAGE = "pengpeng";
    public static final String H5_SHARE_PAGE = "h5";
    public static final String REPLAY_SHARE_PAGE = "replay";
    public static final String VIDEO_PLAY = "video";
    public static final String IMAGE_PREVIEW = "gift_screenshot";
    public static final String PUBLICK_HOUSE = "public_house";
    public static final String HOT_TRENDS = "hot_trends";
    public static final String NEARBY_DYNAMICS = "nearby_dynamics";
    public static final String VIDEO_PREVIEW = "video_preview";
    public static final String LIVE_VIP_ANCHOR = "live_vip_anchor";
    /**
     * These two hold the same strings as RECORD_SHARE_CAPTURE_ANCHOR and
     * RECORD_SHARE_CAPTURE_PLAY, so either pair compares equal with equals.
     */
    public static final String SHARE_LIVE_SCREENSHOT = "share_screen_capture_anchor";
    public static final String SHARE_PLAY_SCREENSHOT = "share_screen_capture_play";
    public static final String LIVE_PLAY_SCREENSHOT = "live_play_screenshot";
    public static final String LIVE_ARCHIVE_SHARE = "anchors_achievement";
    public static final String MV_PUBLISH = "mv_publish";
    public static final String VIDEO_PUBLISH = "video_publish";
    public static final String PERSONAL_HOME = "personal_home";
    public static final String PK = "pk";
    public static final String YEARBAG_SHARE = "yearbag_share";
    public static final String CAPTURE_GIF = "share_gifscreen";
    public static final String LIVE_ANCHOR_SCREENSHOT = "live_anchor_screenshot";
    public static final String RECORD_SHARE_CAPTURE_ANCHOR = "share_screen_capture_anchor";
    public static final String RECORD_SHARE_CAPTURE_PLAY = "share_screen_capture_play";
    public static final String IMAGE_DETAIL_SHARE = "image_detail_share";
    public static final String ATTENTION_PAGE = "attention_page";
    public static final String VIDEO_DETAILS = "video_details";
    public static final String LIVE_ANCHOR = "live_play_anchor";
    public static final String RESOURCE_LIVE = "live";
    public static final String RESOURCE_REPLAY = "replay";
    public static final String RESOURCE_VIDEO = "video";
    public static final String RESOURCE_VIDEO_LIST = "resource_video_list";
    public static final String RESOURCE_IMAGE = "pic";
    /**
     * Differs from PREPARE_SHARE_PAGE only in the case of the first letter, so the two do not
     * compare equal with equals.
     */
    public static final String RESOURCE_PREPARE = "Live_start_page";
    public static final String RESOURCE_MV = "mv";
    public static final String RESOURCE_PROFILE = "profile";
    public static final String VIDEO_LIST = "video_list";
    public static final int HJ_CAMERA = 1;
    public static final int SYS_ALBUM = 2;
    /**
     * Private codes returned by channel2Towhere, one per matched ShareManager$ShareChannel
     * constant; share puts the chosen code in the URL as both reference and qd.
     */
    private static final String CHANNEL_WEIXIN = "wx";
    private static final String CHANNEL_CIRCLE = "circle";
    private static final String CHANNEL_WEIBO = "weibo";
    private static final String CHANNEL_QQ = "qq";
    private static final String CHANNEL_QQ_ZONE = "qzone";
    private static final String CHANNEL_WEIBO_STORY = "weibo_story";
    public boolean onlyImage;
    public int pluginType;
    public int from;
    public String releateId;
    public String url;
    public String title;
    public String desc;
    public String origin_nickname;
    public String imageUrl;
    /**
     * Null means no channel: writeToParcel encodes it as -1, and doSocialShare rejects the share
     * with error 1000.
     */
    public ShareManager$ShareChannel channel;
    /**
     * May be null; it is written with writeParcelable and read back with VideoParam's class
     * loader.
     */
    public VideoParam mVideoParam;
    public String displayUid;
    public String author;
    public String origin_author;
    public String page;
    public String roomId;
    public String song;
    public String resourceType;
    public String ts_id;
    public boolean world_ts;
    public String nickName;
    public String content;
    public boolean isMe;
    public String urlsuffix;
    // 用于MD5
    public String serverContent;

    /**
     * pluginType and from start at 0, so an instance whose source was never set reads as FROM_LIVE
     * and from2Str returns "live".
     */
    public ShareInfo() {
        pluginType = 0;
        from = 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one method needs the same change in the other, or later values are read from the
     * wrong positions.
     */
    protected ShareInfo(Parcel in) {
        pluginType = 0;
        from = 0;
        releateId = in.readString();
        url = in.readString();
        title = in.readString();
        desc = in.readString();
        imageUrl = in.readString();
        int tmpChannel = in.readInt();
        // Indexes the stored ordinal into values(), so the enum's constant order must be the same
        // on the writing and reading side; -1 restores null.
        channel = tmpChannel == -1 ? null : ShareManager$ShareChannel.values()[tmpChannel];
        // Booleans travel as one byte each, and any non-zero byte reads as true.
        onlyImage = in.readByte() != 0;
        mVideoParam = in.readParcelable(VideoParam.class.getClassLoader());
        displayUid = in.readString();
        author = in.readString();
        origin_author = in.readString();
        page = in.readString();
        roomId = in.readString();
        song = in.readString();
        ts_id = in.readString();
        world_ts = in.readByte() != 0;
        resourceType = in.readString();
        pluginType = in.readInt();
        from = in.readInt();
        nickName = in.readString();
        content = in.readString();
        isMe = in.readByte() != 0;
        origin_nickname = in.readString();
        urlsuffix = in.readString();
        serverContent = in.readString();
    }

    @Override
    public String toString() {
        // Prints a subset of the fields; onlyImage, pluginType, origin_author, origin_nickname,
        // roomId, song and resourceType are left out.
        return "ShareInfo{" +
                "releateId='" + releateId + '\'' +
                ", url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", channel=" + channel +
                ",mVideoParam" + mVideoParam +
                ", displayUid='" + displayUid + '\'' +
                ", author='" + author + '\'' +
                ", page='" + page + '\'' +
                ", from=" + from +
                ", nickName='" + nickName + '\'' +
                ", content='" + content + '\'' +
                ", isMe=" + isMe +
                ", urlsuffix='" + urlsuffix + '\'' +
                ", serverContent='" + serverContent + '\'' +
                ", ts_id='" + ts_id + '\'' +
                ", world_ts='" + world_ts + '\'' +
                '}';
    }

    /**
     * 直播、回放、作品、个人主页的上报参数
     */
    public String from2Str() {
        // Example: from = 2 (FROM_VIDEO) gives "video". FROM_INVITE, FROM_H5, FROM_DAKA, or any
        // value outside 0 to 12, falls to default and returns the empty string.
        String ff = "";
        switch (from) {
            case FROM_LIVE:
                ff = "live";
                break;
            case FROM_REPLAY:
                ff = "replay";
                break;
            case FROM_VIDEO:
                ff = "video";
                break;
            case FROM_USER:
                ff = "user";
                break;
            case FROM_IMAGE:
                ff = "image";
                break;
            case FROM_MV:
                ff = "mv";
                break;
            case FROM_BEFORE_LIVE:
                ff = "before_live";
                break;
            case FROM_DAKA_NEW:
                ff = "star_video";
                break;
            case FROM_FESTIVAL:
                ff = "festival_video";
                break;
            case FROM_PARTY:
                ff = "party";
                break;
            default:
                break;

        }
        return ff;
    }

    /**
     * 取渠道名
     */
    public String channel2Towhere() {
        String where = "";
        // Compares by identity against six enum constants, so QZONE gives "qzone". A null channel,
        // or any other constant, leaves where as the empty string.
        if (ShareManager$ShareChannel.WEIXIN == channel) {
            where = CHANNEL_WEIXIN;
        } else if (ShareManager$ShareChannel.WEIXIN_CIRCLE == channel) {
            where = CHANNEL_CIRCLE;
        } else if (ShareManager$ShareChannel.WEIBO == channel) {
            where = CHANNEL_WEIBO;
        } else if (ShareManager$ShareChannel.QQ == channel) {
            where = CHANNEL_QQ;
        } else if (ShareManager$ShareChannel.QZONE == channel) {
            where = CHANNEL_QQ_ZONE;
        } else if (ShareManager$ShareChannel.WEIBO_STORY == channel) {
            where = CHANNEL_WEIBO_STORY;
        }

        return where;
    }

    /**
     * Copies field references one by one, so the new instance points at the same VideoParam
     * object. onlyImage, pluginType, displayUid, origin_author, origin_nickname, roomId and
     * serverContent are not copied and keep a new instance's defaults. A null info throws
     * NullPointerException.
     */
    public static ShareInfo copyShareInfo(ShareInfo info) {
        ShareInfo newOne = new ShareInfo();
        newOne.releateId = info.releateId;
        newOne.url = info.url;
        newOne.title = info.title;
        newOne.desc = info.desc;
        newOne.channel = info.channel;
        newOne.imageUrl = info.imageUrl;
        newOne.mVideoParam = info.mVideoParam;
        newOne.author = info.author;
        newOne.from = info.from;
        newOne.song = info.song;
        newOne.content = info.content;
        newOne.isMe = info.isMe;
        newOne.nickName = info.nickName;
        newOne.page = info.page;
        newOne.resourceType = info.resourceType;
        newOne.urlsuffix = info.urlsuffix;
        newOne.ts_id = info.ts_id;
        newOne.world_ts = info.world_ts;
        return newOne;
    }

    /**
     * Sets three reporting fields in one call, and null arguments overwrite any existing values.
     */
    public void setOptionalShareData(String author, String page, String resourceType) {
        this.author = author;
        this.page = page;
        this.resourceType = resourceType;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the Parcel layout that the Parcel constructor reads back.
        dest.writeString(releateId);
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(imageUrl);
        // Writes -1 for a null channel, otherwise the ordinal that the reader indexes into
        // values().
        dest.writeInt(channel == null ? -1 : channel.ordinal());
        dest.writeByte((byte) (onlyImage ? 1 : 0));
        dest.writeParcelable(mVideoParam, flags);
        dest.writeString(displayUid);
        dest.writeString(author);
        dest.writeString(origin_author);
        dest.writeString(page);
        dest.writeString(roomId);
        dest.writeString(song);
        dest.writeString(ts_id);
        dest.writeByte((byte) (world_ts ? 1 : 0));
        dest.writeString(resourceType);
        dest.writeInt(pluginType);
        dest.writeInt(from);
        dest.writeString(nickName);
        dest.writeString(content);
        dest.writeByte((byte) (isMe ? 1 : 0));
        dest.writeString(origin_nickname);
        dest.writeString(urlsuffix);
        dest.writeString(serverContent);
    }
}
