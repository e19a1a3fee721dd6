/*
 * Combines a lock file with an in-process semaphore per path, so callers in this process and
 * holders of the file lock exclude each other. The static factories map a name to a .lock file in
 * an app directory. a() tries the lock without waiting, b() waits for it, and c() releases the
 * file lock and the semaphore. When performance level 4 is set, no file is opened and only the
 * semaphore is used. Every a() or b() must be followed by c(), since the semaphore stays acquired
 * even when the file lock is not obtained.
 */
package com.qihoo.sdk.report.a;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.qihoo.sdk.report.QHConfig;

import java.io.Closeable;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.concurrent.Semaphore;

public class f implements Closeable {
    private RandomAccessFile c = null;
    private FileChannel d_2 = null;
    private FileLock e = null;
    private boolean f = true;
    private String b;
    private static String a = "";
    private Semaphore h;
    /**
     * Static and keyed by path, so two instances on the same file share one semaphore.
     */
    private static HashMap<String, Semaphore> g = new HashMap<>();

    private f(String path) {
        this.b = path;
        // False when performance level 4 is set; then no file is opened and only the semaphore
        // guards callers.
        this.f = !QHConfig.isPerformanceLevel(4);
        this.d();
    }

    private void d() {
        // Reuses the semaphore already stored for this path, or creates one with a single permit.
        if(g.containsKey(this.b)) {
            this.h = g.get(this.b);
        } else {
            this.h = new Semaphore(1);
            g.put(this.b, this.h);
        }

        if(this.f) {
            try {
                File file = new File(this.b);
                // Missing directories and the file are created before opening; failures are logged
                // and leave d_2 null, so a later a() or b() runs d() again.
                if(!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }

                if(!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (Throwable t) {
                        d.a("FL", "", t);
                    }
                }

                this.c = new RandomAccessFile(this.b, "rw");
                this.d_2 = this.c.getChannel();
            } catch (Throwable t) {
                d.a("FL", "", t);
            }
        }

    }

    public boolean a() {
        try {
            // The permit is taken before anything else and stays held whatever the result,
            // including false.
            this.h.acquire();
            if(!this.f) {
                return true;
            }
            d.a("FL", "tryLock");
            if(this.d_2 == null) {
                this.d();
            }

            if(this.d_2 != null) {
                try {
                    // tryLock returns null when another program holds the lock, and any exception
                    // is reported as false.
                    this.e = this.d_2.tryLock();
                    if(this.e != null) {
                        return true;
                    }
                } catch (Throwable t) {
                    return false;
                }
            }
            return false;
        } catch (Exception ex) {
            // An interrupt while waiting on the semaphore surfaces here and is rethrown unchanged,
            // without a throws clause.
            throw sneakyThrow(ex);
        }
    }

    public void b() {
        try {
            this.h.acquire();
            if(!this.f) {
                return;
            }
            d.a("FL", "lock");
            if(this.d_2 == null) {
                this.d();
            }

            if(this.d_2 != null) {
                // Waits until the file lock is free; if d_2 is still null, the call returns with
                // only the semaphore held.
                this.e = this.d_2.lock();
            }
        } catch (Exception ex) {
            throw sneakyThrow(ex);
        }
    }

    public void c() {
        if(this.f && this.e != null) {
            d.a("FL", "unlock");

            try {
                this.e.release();
                this.e = null;
            } catch (Throwable t) {
            }
        }

        synchronized(this.h) {
            // Checking for zero permits keeps a repeated c() from raising the count above one.
            if(this.h.availablePermits() == 0) {
                this.h.release();
            }
        }

    }

    @Override
    public synchronized void close() {
        if(!this.f) {
            return;
        }
        // Closing the channel also drops any file lock still held on it; the semaphore is not
        // released here.
        if(this.d_2 != null) {
            d.a("FL", "close");

            try {
                this.d_2.close();
                this.d_2 = null;
            } catch (Throwable t) {
            }
        }

        if(this.c != null) {
            try {
                this.c.close();
                this.c = null;
            } catch (Throwable t) {
            }
        }

    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        this.close();
    }

    public static String a(Context context, String name) {
        // The directory is resolved once and kept in the static field: the external files
        // directory named dcsdk when storage is mounted and that directory is returned, otherwise
        // dcsdk under the internal files directory.
        if(TextUtils.isEmpty(a)) {
            File externalFilesDir;
            if("mounted".equals(Environment.getExternalStorageState())) {
                externalFilesDir = context.getExternalFilesDir("dcsdk");
                if(externalFilesDir == null) {
                    a = context.getFilesDir().getPath() + File.separator + "dcsdk";
                } else {
                    a = externalFilesDir.getPath();
                }
            } else {
                a = context.getFilesDir().getPath() + File.separator + "dcsdk";
            }

            m.a(a);
        }

        return a + File.separator + name + ".lock";
    }

    public static f b(Context context, String name) {
        String path = a(context, name);
        return a(path);
    }

    public static synchronized f a(String path) {
        return new f(path);
    }

    // 不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
