/*
 * Static helpers that prepare share payloads. They read files into byte arrays, decode bitmaps
 * from files, bytes or raw resources, encode bitmaps as JPEG within a size target, and test paths,
 * URLs and the calling thread. The methods share no state. The file-reading and file-decoding
 * helpers report failure by returning null after printing the stack trace, rather than by
 * throwing.
 */
package com.bralefen.lib.share.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Looper;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class ShareUtil {

    /**
     * 在字符串后追加当前时间戳，字符串为null时只返回时间戳
     * 
     * @return 追加时间戳后的字符串
     */
    public static String appendTimestamp(String packageName) {
        // A null input yields the timestamp alone, rather than the text null followed by it.
        if (packageName == null) {
            return String.valueOf(System.currentTimeMillis());
        }
        return packageName + System.currentTimeMillis();
    }

    /**
     * 检测当前执行线程是否是主线程
     * 
     * @return true if current thread is main thread
     */
    public static boolean isMainThread() {
        // Compares the calling thread's looper with the main one; a thread without a looper gets
        // null, so it reads as not main.
        return (Looper.myLooper() == Looper.getMainLooper());
    }

    /**
     * 压缩bitmap，JPEG 数据超过32KB时先缩小尺寸再压缩
     * 
     * @return byte[]
     */
    public static byte[] compressBitmap(Bitmap origBm, boolean needRecycler) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        origBm.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        double sizeInKb = (double) baos.size() / 1024.0;// 单位为kb
        if (sizeInKb > 32.0) {
            // 需要压缩
            double scale = sizeInKb / 32.0 + 1;
            int scaleWidth = (int) ((double) origBm.getWidth() / (Math.sqrt(scale)));
            int scaleHeight = (int) ((double) origBm.getHeight() / (Math.sqrt(scale)));

            // The smaller bitmap is encoded once at quality 80 with no second size check, so the
            // result can still be larger than 32KB.
            Bitmap tmp = ThumbnailUtils.extractThumbnail(origBm, scaleWidth, scaleHeight);

            // 取小图并压缩
            try {
                baos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            baos = new ByteArrayOutputStream();
            tmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            tmp.recycle();
        }

        byte[] result = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The source is recycled only after encoding, so a caller passing true must not use origBm
        // afterwards.
        if (needRecycler) {
            origBm.recycle();
        }

        return result;
    }

    public static Bitmap decodeBytes(byte[] bytesArray) {
        // The whole array is decoded; a null array throws on length rather than returning null.
        return BitmapFactory.decodeByteArray(bytesArray, 0, bytesArray.length);
    }

    public static byte[] readFileBytes(String filename, int offset, int length) {
        if ((filename == null)) {
            return null;
        }
        File file = new File(filename);
        if (!file.exists()) {
            return null;
        }

        // A length of -1 means the whole file, so it passes the bound check only with offset 0.
        // Example: for a 100-byte file, offset 10 with -1 becomes length 100, and 110 exceeds 100,
        // so null is returned.
        if (length == -1) {
            length = (int) file.length();
        }
        if (offset < 0) {
            return null;
        }
        if (length <= 0) {
            return null;
        }
        // Example: for a 100-byte file, offset 10 with length 90 ends exactly at 100 and is read,
        // while length 91 returns null.
        if ((offset + length) > (int) file.length()) {
            return null;
        }

        // data stays null if opening the file fails; a seek or read error after allocation returns
        // the allocated, partly filled array.
        byte[] data = null;
        try {
            RandomAccessFile raf = new RandomAccessFile(filename, "r");
            data = new byte[length];
            raf.seek((long) offset);
            raf.readFully(data);
            raf.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public static Bitmap decodeBitmapFromPath(final String thumbPath) {
        if (TextUtils.isEmpty(thumbPath))
            return null;

        final File file = new File(thumbPath);
        return decodeBitmapFile(file);
    }

    public static Bitmap decodeBitmapFile(File imageFile) {
        InputStream is = null;
        Bitmap bitmap = null;
        try {
            // A missing file returns null before any stream is opened; the finally block still
            // runs, but with nothing to close.
            if (!imageFile.exists()) {
                return null;
            }

            is = new FileInputStream(imageFile);
            bitmap = BitmapFactory.decodeStream(is);

        } catch (IOException e) {
            e.printStackTrace();
            bitmap = null;

        } catch (OutOfMemoryError e) {//出现OOM

            // Catching OutOfMemoryError makes an oversized image return null instead of ending the
            // app.
            e.printStackTrace();
            bitmap = null;
        } finally {
            try {
                if (null != is) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    public static byte[] compressToMaxKb(Bitmap image, int kb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Integer division floors the size, so 32.9KB counts as 32 and passes a limit of 32.
        // Quality falls from 100 by 10 on each pass; after the pass at quality 0 the loop stops
        // whatever the size, so there are at most ten re-encodes.
        while (baos.toByteArray().length / 1024 > kb && options > 0) {
            baos.reset();
            if ((options -= 10) < 0) {
                options = 10;
            }
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        return baos.toByteArray();
    }

    public static Bitmap decodeRawResource(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        //获取资源图片
        InputStream input = context.getResources().openRawResource(resId);
        Bitmap bitmap = null;
        try {
            // On an OutOfMemoryError, null is returned; the raw resource stream is closed in
            // finally either way.
            bitmap = BitmapFactory.decodeStream(input, null, opt);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            try {
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    public static boolean fileExists(String path) {
        // A null path counts as not existing instead of reaching the File constructor.
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.exists();
    }

    /**
     * 将文件中的数据到入到字节数组中
     */
    public static byte[] readFileToBytes(String filename) {
        try {

            File file = new File(filename);
            FileInputStream inputstream = new FileInputStream(file);

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            byte[] buffer = new byte[1024];
            int len = 0;
            // Copies the file in 1KB chunks until read returns -1. A missing file or a read error
            // returns null.
            while ((len = inputstream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, len);
            }

            inputstream.close();
            byteArrayOutputStream.close();

            return byteArrayOutputStream.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isHttpUrl(String url){
        return url!=null&&(url.startsWith("http://")||url.startsWith("https://"));
    }
}
