/*
 * Wraps a File with the form field name and MIME type that the multipart upload uses for its part.
 */
package com.bralefen.lib.user.net;

import java.io.File;

public class HttpUploadFile extends File {
    public String fieldName;
    /**
     * Used as the part's content type unless it is changed before upload.
     */
    public String mimeType = "image/jpeg";

    public HttpUploadFile(File dir, String name) {
        super(dir, name);
    }

    public HttpUploadFile(String path) {
        super(path);
    }

    public HttpUploadFile(String dirPath, String name) {
        super(dirPath, name);
    }
}
