/*
 * Holds one photo or video entry for a media list, with its id, folder id, paths, duration,
 * modification time, size and selection state. Two public constructors fix the media type to photo
 * or video. A third constructor rebuilds an item from a Parcel in exactly the field order
 * writeToParcel uses, so items can pass between Android components. Identity for equals and
 * hashCode rests only on the id, path and folder id, while compareTo orders items by their
 * selection index.
 */
package com.bralefen.infra.baseui.recycleview.swipetoloadlayout;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoItem implements Parcelable, Comparable<PhotoItem> {
    public static final int MEDIA_TYPE_PHOTO = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;

    public int width = 0, height = 0;

    /**
     * Set only by the constructors or the parcel constructor, to MEDIA_TYPE_PHOTO or
     * MEDIA_TYPE_VIDEO; there is no setter.
     */
    private int MediaType;
    public String imageId;
    public String bucketID;
    public String imagePath;
    public long duration;
    public String thumbPath;
    public long dateModified;
    public String copyPath = "";
    /**
     * -1 until setPosition is called, and carried through parceling.
     */
    private int position = -1;
    private boolean isSelected;

    /**
     * -1 means no selection order has been assigned; because compareTo subtracts this value, an
     * unselected item sorts before any item with index 0 or more.
     */
    private int selectedIndex = -1;

    public int getMediaType() {
        return MediaType;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Reads fields in the same order writeToParcel writes them; adding or reordering a field in
     * one method without the other shifts every later read. copyPath takes whatever string was
     * written, so it does not fall back to its empty default.
     */
    protected PhotoItem(Parcel in) {
        MediaType = in.readInt();
        imageId = in.readString();
        imagePath = in.readString();
        bucketID = in.readString();
        duration = in.readLong();
        thumbPath = in.readString();
        dateModified = in.readLong();
        copyPath = in.readString();
        position = in.readInt();
        isSelected = in.readByte() != 0;
        selectedIndex = in.readInt();
        width = in.readInt();
        height = in.readInt();
    }

    /**
     * Photo constructor: width, height, thumbPath and duration keep their defaults.
     */
    public PhotoItem(String imageId, String imagePath, String bucketID, long dateModified) {
        this.MediaType = MEDIA_TYPE_PHOTO;
        this.imageId = imageId;
        this.imagePath = imagePath;
        this.bucketID = bucketID;
        this.dateModified = dateModified;
    }

    /**
     * Video constructor; its arguments put bucketID before imagePath, the reverse of the photo
     * constructor.
     */
    public PhotoItem(String id, String bucketID, String imagePath, String thumbPath, long duration, long dateModified) {
        this.MediaType = MEDIA_TYPE_VIDEO;
        this.imageId = id;
        this.bucketID = bucketID;
        this.imagePath = imagePath;
        this.thumbPath = thumbPath;
        this.duration = duration;
        this.dateModified = dateModified;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PhotoItem that = (PhotoItem) o;

        // Media type, selection, position and dimensions are ignored, so a selected and an
        // unselected copy of the same entry are equal.
        if (imageId != null ? !imageId.equals(that.imageId) : that.imageId != null) return false;
        if (imagePath != null ? !imagePath.equals(that.imagePath) : that.imagePath != null)
            return false;
        return bucketID != null ? bucketID.equals(that.bucketID) : that.bucketID == null;

    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, with null counted as 0, so equal items always hash
        // alike.
        int result = imageId != null ? imageId.hashCode() : 0;
        result = 31 * result + (imagePath != null ? imagePath.hashCode() : 0);
        result = 31 * result + (bucketID != null ? bucketID.hashCode() : 0);
        return result;
    }

    /**
     * Used by Android to rebuild single items and arrays from a Parcel.
     */
    public static final Creator<PhotoItem> CREATOR = new ParcelCreator();

    @Override
    public int compareTo(PhotoItem another) {
        // Ascending by selectedIndex: an item at index 2 compared with one at index 5 gives 2 - 5
        // = -3, so it sorts first.
        return selectedIndex - another.selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(MediaType);
        dest.writeString(imageId);
        dest.writeString(imagePath);
        dest.writeString(bucketID);
        dest.writeLong(duration);
        dest.writeString(thumbPath);
        dest.writeLong(dateModified);
        dest.writeString(copyPath);
        dest.writeInt(position);
        // The boolean travels as a byte, 1 or 0, and is read back as true for any nonzero value.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(selectedIndex);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public String toString() {
        return "PhotoItem{" +
                "MediaType=" + MediaType +
                ", imagePath='" + imagePath + '\'' +
                ", thumbPath='" + thumbPath + '\'' +
                ", copyPath='" + copyPath + '\'' +
                '}';
    }

    /**
     * Raw Creator whose typed helpers supply PhotoItem instances and PhotoItem arrays to the
     * untyped interface methods.
     */
    private static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return newItem(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return newItemArray(size);
        }

        public PhotoItem newItem(Parcel parcel) {
            return new PhotoItem(parcel);
        }

        public PhotoItem[] newItemArray(int size) {
            return new PhotoItem[size];
        }
    }
}
