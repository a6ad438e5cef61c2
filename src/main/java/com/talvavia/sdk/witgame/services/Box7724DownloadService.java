/*
 * Downloads an APK from a URL given in the start intent, fetches it as parallel byte ranges, joins
 * them into one file and passes it to the installer once its package name and version pass checks.
 * onStartCommand stores the URL and a broadcast suffix, and startDownload rejects bad input and a
 * second concurrent run. startDownloadTask then makes a first request to learn type and length,
 * fans out downloadBlock tasks on the shared pool and waits on a latch. Block tasks add to the
 * shared downloadedBytes counter, which drives progress broadcasts and the completeness check.
 * Each outcome is reported as a broadcast, posted on the main thread, whose action is a fixed
 * prefix joined with the caller's suffix.
 */
package com.talvavia.sdk.witgame.services;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.format.DateUtils;

import com.talvavia.sdk.witgame.SdkConstants;
import com.talvavia.sdk.witgame.common.utils.LogHelper;
import com.talvavia.sdk.witgame.common.utils.NetworkUtils;
import com.talvavia.sdk.witgame.common.utils.PermissionUtils;
import com.talvavia.sdk.witgame.common.utils.ToastUtils;
import com.talvavia.sdk.witgame.file.ApkInstaller;
import com.talvavia.sdk.witgame.file.StorageUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.ConnectException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.conn.ConnectTimeoutException;

public class Box7724DownloadService extends Service {
    private final String logTag = Box7724DownloadService.class.getSimpleName();
    /**
     * Total size taken from the Content-Length of the first response; read by progress runnables
     * on the main thread while pool threads set it, hence volatile.
     */
    private volatile long contentLength = 0;
    /**
     * Running sum of bytes written by all block tasks; it must equal contentLength exactly before
     * merging is attempted.
     */
    private volatile AtomicLong downloadedBytes = new AtomicLong(0);
    /**
     * Serves both as pool size and as the number of byte ranges, e.g. 4 cores give 5 threads and 5
     * ranges.
     */
    private final int threadCount = Runtime.getRuntime().availableProcessors() + 1;
    /**
     * Blocks a second download while one runs; cleared by sendDownloadFailed, sendDownloadOk and
     * the coordinating task's finally.
     */
    private volatile boolean downloading = false;
    private OkHttpClient httpClient;
    private ExecutorService executor;
    private String apkUrl;
    private Handler mainHandler;
    /**
     * Package name the downloaded APK must declare; it also names the temp folder and the final
     * APK file.
     */
    private final String targetPackage = "com.pipaw.browser";
    private File downloadDir;
    /**
     * Appended to every action prefix, so a receiver registers for actions carrying its own
     * suffix.
     */
    private String actionSuffix = "";

    @Override
    public void onCreate() {
        super.onCreate();
        logInfo("onCreate " + Thread.currentThread().getName());
        logInfo("onCreate MAX_THREAD_COUNT " + threadCount);
        // One-minute timeouts on every phase; restricting to HTTP/1.1 means the range requests do
        // not share one multiplexed HTTP/2 connection.
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(DateUtils.MINUTE_IN_MILLIS, TimeUnit.MILLISECONDS)
                .readTimeout(DateUtils.MINUTE_IN_MILLIS, TimeUnit.MILLISECONDS)
                .writeTimeout(DateUtils.MINUTE_IN_MILLIS, TimeUnit.MILLISECONDS)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .build();
        // Single fixed pool shared by the coordinating task and all block tasks.
        executor = Executors.newFixedThreadPool(threadCount);
        // Broadcasts and install calls are posted here so they run on the main thread, whichever
        // pool thread triggers them.
        mainHandler = new Handler(Looper.getMainLooper());
        // Public Downloads folder holds both the temp parts and the merged APK, which is why write
        // permission is checked before starting.
        downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        logInfo("onStart");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logInfo("onStartCommand");
        if (intent == null) {
            // A restart after the process was killed brings no intent, so there is nothing to fetch.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // Kept in fields because the pool tasks and posted runnables read them later.
        apkUrl = intent.getStringExtra(SdkConstants.APP_DOWNLOAD_URL);
        actionSuffix = intent.getStringExtra(SdkConstants.APP_DOWNLOAD_ACTION_SUFFIX);
        logInfo("apkUrl " + apkUrl);
        startDownload();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logInfo("onDestroy");
        // shutdown stops new tasks from being accepted but lets queued and running ones finish;
        // they are not interrupted.
        executor.shutdown();
    }

    /**
     * Runs the checks and the downloading test-and-set under the service's lock, so two start
     * commands cannot both begin a download.
     */
    private synchronized void startDownload() {
        // Only http or https schemes pass, compared case-insensitively after trimming; null, blank
        // or other schemes fail at once.
        if (apkUrl == null || apkUrl.trim().isEmpty() || !(apkUrl.trim().toLowerCase().startsWith("http://") || apkUrl.trim().toLowerCase().startsWith("https://"))) {
            sendDownloadFailed("下载地址错误:" + apkUrl);
            return;
        }

        if (!PermissionUtils.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            sendDownloadFailed("没有存储权限");
            return;
        }
        // A start that arrives while a download runs only shows a toast and leaves the running
        // download as is.
        if (!downloading) {
            downloading = true;
            contentLength = 0;
            downloadedBytes.set(0);
            startDownloadTask();
        } else {
            showToast("正在下载中...");
        }
    }

    private void startDownloadTask() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Request request = new Request.Builder()
                            .url(apkUrl)
                            .build();
                    // Plain GET without a range, used only for status, type and length before the
                    // file is split.
                    Response response = httpClient.newCall(request).execute();
                    // Only the code and headers of this first answer are read.
                    response.close();
                    if (response.isSuccessful()) {
                        String contentLengthHeader = response.header("Content-Length");
                        String contentType = response.header("Content-Type");
                        logInfo(contentType + " " + contentLengthHeader);
                        // The type must match exactly; a value with extra parameters or any other
                        // type fails.
                        if (!"application/vnd.android.package-archive".equals(contentType)) {
                            sendDownloadFailed("文件类型错误");
                            return;
                        }
                        // A missing or non-numeric header throws here and is reported through the
                        // generic catch with the exception text.
                        contentLength = Long.parseLong(contentLengthHeader);
                        if (contentLength <= 0) {
                            sendDownloadFailed("文件长度错误");
                            return;
                        }
                        // Checked against free space in the Downloads folder before anything is
                        // written.
                        if (contentLength > StorageUtils.getAvailableSpace(downloadDir)) {
                            sendDownloadFailed("内部存储空间不够");
                            return;
                        }
                        downloadedBytes.set(0);
                        // Removes a previous merged APK so a failed run cannot leave an old file
                        // to be installed.
                        new File(getApkFilePath()).delete();//先删除已经存在的文件
                        //多线程下载APK
                        long blockSize = contentLength / threadCount;
                        // One count per block, the last one included, so await returns only after
                        // every block task has counted down.
                        CountDownLatch countDownLatch = new CountDownLatch(threadCount);
                        long currentPosition = 0;
                        int index = 0;
                        List<Integer> indexes = new ArrayList<>();
                        // Ranges are inclusive, so each of these blocks is blockSize + 1 bytes.
                        // With contentLength 100 and 5 threads, blockSize is 20 and the ranges are
                        // 0-20, 21-41, 42-62, 63-83, leaving 84-99 for the last block.
                        for (int i = 0; i < threadCount - 1; i++) {
                            long endPosition = currentPosition + blockSize;
                            if (endPosition > contentLength) {//判断是否超过文件尾端
                                endPosition = contentLength;
                            }
                            //这里设定每个线程由哪个位置开始下载，到哪里结束
                            //假设你一个文件大小是23M，你要10个线程来下载的话，就需要每个线获取2.3M的文件，除不尽就可能会出现丢失某部分二进制了。
                            downloadBlock(countDownLatch, index, currentPosition, endPosition);
                            indexes.add(index);
                            // The next range starts one past the inclusive end, so no byte is
                            // fetched twice.
                            currentPosition = endPosition + 1;
                            index++;
                        }
                        // The last range runs to the final byte and absorbs the remainder of the
                        // integer division: 16 bytes in the 100-byte example.
                        downloadBlock(countDownLatch, index, currentPosition, contentLength - 1);//剩下的交给最后一个线程负责
                        indexes.add(index);
                        // This task itself holds one pool thread, so at most threadCount - 1
                        // blocks run at once and the last waits in the queue until one finishes.
                        countDownLatch.await();
                        logInfo("currentLength= " + downloadedBytes.get() + " " + contentLength);
                        // Block tasks swallow their own errors, so the byte total is the only sign
                        // here that a block failed or came back short.
                        if (downloadedBytes.get() != contentLength) {
                            sendDownloadFailed("文件下载失败");
                            return;
                        }

                        long len = 0;
                        long time = System.currentTimeMillis();
                        List<File> fileList = new ArrayList<>();
                        // indexes is in range order, so merging the parts in this order rebuilds
                        // the original byte sequence.
                        for (int i : indexes) {
                            fileList.add(new File(getTempFilePath(i)));
                        }
                        mergeTempFiles(fileList);
                        logInfo("合并文件完毕! 耗时：" + (System.currentTimeMillis() - time) + " 毫秒");
                        // Part lengths are summed before each part is deleted, giving a second
                        // size check independent of the counter.
                        for (File file1 : fileList) {
                            len += file1.length();
                            file1.delete();
                        }
                        logInfo("sumSize= " + len + " fileLength= " + contentLength);
                        if (len != contentLength) {
                            sendDownloadFailed("文件合成失败");
                            return;
                        }

                        // Third check: the merged file's size, read through available(), must
                        // match the expected length.
                        FileInputStream fis = new FileInputStream(new File(getApkFilePath()));
                        int slen = fis.available();
                        fis.close();
                        if (slen != contentLength) {
                            sendDownloadFailed("文件合成失败");
                            return;
                        }
                        if (downloadedBytes.get() >= contentLength) {
                            verifyAndInstall();
                        } else {
                            sendDownloadFailed("下载文件失败");
                        }
                    } else {
                        sendDownloadFailed("错误代码:" + response.code());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (e instanceof TimeoutException) {
                        sendDownloadFailed("响应超时");
                    } else if (e instanceof ConnectException) {
                        sendDownloadFailed("连接异常");
                    } else if (e instanceof ConnectTimeoutException) {
                        sendDownloadFailed("连接超时");
                    } else {
                        sendDownloadFailed(e.toString());
                    }
                } finally {
                    // Runs on every exit, the early returns included, so a later start command can
                    // begin a new download.
                    downloading = false;
                }
            }
        });
    }

    /**
     * Fetches bytes start..end inclusive into the temp part named by index and counts the latch
     * down whether it succeeds or fails.
     */
    private void downloadBlock(final CountDownLatch countDownLatch, final int index, final long start, final long end) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                RandomAccessFile randomAccessFile = null;
                FileChannel fileChannel = null;
                Response response = null;
                long blockLength = 0;
                long currentLength = 0;
                // Log label with the inclusive length end - start + 1, e.g. "[0 - 20]_21".
                String range = "[" + start + " - " + end + "]_" + (end - start + 1);
                // HTTP Range value using the same inclusive end, e.g. "bytes=0-20".
                String httpRange = "bytes=" + start + "-" + end;
                logInfo("=======开始请求第 " + index + " 块 " + range + " range= " + httpRange);
                long time = System.currentTimeMillis();
                try {
                    // no-cache makes the range request go to the server rather than being answered
                    // from a cache.
                    Request request = new Request.Builder()
                            .url(apkUrl)
                            .header("range", httpRange)
                            .addHeader("Connection", "keep-alive")
                            .cacheControl(new CacheControl.Builder().noCache().build())
                            .build();
                    response = httpClient.newCall(request).execute();
                    // Any 2xx status is accepted; on any other status nothing is added to the
                    // counter, so the total check in the coordinator fails.
                    if (response.isSuccessful()) {
                        File file = new File(getTempFilePath(index));
                        // Opening with "rw" does not truncate, so an older, longer part is deleted
                        // first to avoid stray trailing bytes.
                        file.delete();
                        // Used only in the closing log line, next to the bytes actually received.
                        blockLength = Long.parseLong(response.header("Content-Length"));
                        randomAccessFile = new RandomAccessFile(file, "rw");
                        randomAccessFile.seek(0);
                        fileChannel = randomAccessFile.getChannel();

                        InputStream input = response.body().byteStream();
                        final byte[] buf = new byte[8192];
                        final BufferedInputStream bis = new BufferedInputStream(input, buf.length);
                        int len = bis.read(buf);
                        long position = 0;
                        while (len > 0) {
                            // Each chunk is mapped at its offset in the part file and copied in;
                            // mapping past the current end grows the file to cover the region.
                            fileChannel.map(FileChannel.MapMode.READ_WRITE, position, len).put(buf, 0, len);
                            position = position + len;
                            currentLength = currentLength + len;
                            //每下载完成一段后立刻更新进度
                            downloadedBytes.getAndAdd(len);//线程安全的
                            sendProgress();
                            len = bis.read(buf);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    logInfo(e.toString());
                } finally {
                    try {
                        if (randomAccessFile != null) {
                            randomAccessFile.close();
                        }
                        if (fileChannel != null) {
                            fileChannel.close();
                        }
                        if (response != null) {
                            response.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    logInfo("=======结束请求第 " + index + " 块 " + range + " 耗时 " + (System.currentTimeMillis() - time) + " 毫秒 blockLength1= " + blockLength + " blockLength2= " + currentLength);
                    // In finally so the coordinator is released even when the request or the
                    // writing throws.
                    countDownLatch.countDown();
                }
            }
        });
    }

    /**
     * Joins the parts in list order into the APK path through buffered streams with a 10000-byte
     * buffer; errors are only printed.
     */
    private void concatFiles(List<File> fileList) {
        if (fileList == null || fileList.size() == 0) {
            return;
        }
        File outPutFile = new File(getApkFilePath());
        try {
            if (outPutFile.exists()) {
                outPutFile.delete();
            }
            outPutFile.createNewFile();
            FileOutputStream out = new FileOutputStream(outPutFile);
            BufferedOutputStream outputStream = new BufferedOutputStream(out);
            FileInputStream fis = null;
            BufferedInputStream inputStream = null;
            for (File file : fileList) {
                fis = new FileInputStream(file);
                inputStream = new BufferedInputStream(fis);
                byte[] bytes = new byte[10000];
                int len = inputStream.read(bytes);
                while (len > 0) {
                    outputStream.write(bytes, 0, len);
                    len = inputStream.read(bytes);
                }
                inputStream.close();
                fis.close();
            }
            outputStream.close();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the parts in list order into the APK path by channel transfers; errors are only
     * printed, and the size checks in the caller catch a short result.
     */
    private void mergeTempFiles(List<File> fileList) {
        if (fileList == null || fileList.size() == 0) {
            return;
        }
        File outPutFile = new File(getApkFilePath());
        FileOutputStream out = null;
        FileChannel outChannel = null;
        try {
            outPutFile.delete();//先删除存在的文件，这里不需要判断是否存在
            out = new FileOutputStream(outPutFile);
            outChannel = out.getChannel();
            long pos = 0;
            for (File file : fileList) {
                FileInputStream inputStream = new FileInputStream(file);
                FileChannel inChannel = inputStream.getChannel();
                // Each part is written at the running offset pos, e.g. with parts of 21 bytes the
                // second lands at offset 21 and the third at 42.
                outChannel.transferFrom(inChannel, pos, file.length());
                logInfo("mergeTempFile " + pos + " _ " + file.length());
                pos += file.length();
                inputStream.close();
                inChannel.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                out.close();
                outChannel.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parts live in a folder named after the target package inside Downloads; mkdirs runs on each
     * call so the folder exists before a part is opened.
     */
    private String getTempFilePath(int index) {
        File file = new File(downloadDir, "temp_" + targetPackage);
        file.mkdirs();
        File tempFile = new File(file, index + "");
        return tempFile.getAbsolutePath();
    }

    private String getApkFilePath() {
        File file = new File(downloadDir, targetPackage + ".apk");
        return file.getAbsolutePath();
    }

    private void logInfo(String message) {
        LogHelper.i(logTag, message);
    }

    /**
     * Clears the flag at once on the calling thread; only the broadcast, carrying the message as
     * an extra, waits for the main thread.
     */
    private void sendDownloadFailed(final String message) {
        downloading = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SdkConstants.DOWNLOAD_FAIL_ACTION_PREFIX + actionSuffix);
                intent.putExtra(SdkConstants.APP_DOWNLOAD_MESSAGE, message);
                sendBroadcast(intent);
            }
        });
    }

    /**
     * The runnable reads the counter when it runs, not when it is posted, so queued posts may
     * report the same or a later value.
     */
    private void sendProgress() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SdkConstants.DOWNLOAD_PROGRESS_ACTION_PREFIX + actionSuffix);
                intent.putExtra(SdkConstants.APP_SIZE, contentLength);
                intent.putExtra(SdkConstants.APP_CURRENT_SIZE, downloadedBytes.get());
                sendBroadcast(intent);
            }
        });
    }

    private void sendDownloadOk() {
        downloading = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SdkConstants.DOWNLOAD_OK_ACTION_PREFIX + actionSuffix);
                sendBroadcast(intent);
            }
        });
    }

    /**
     * Checks in order that the file exists, read permission is granted, the APK parses, the
     * package name matches, the version code reaches SDK_VERSION_CODE and the server version is
     * not newer; only then is success broadcast and install scheduled.
     */
    private void verifyAndInstall() {
        final File apkFile = new File(getApkFilePath());
        if (apkFile.exists()) {
            if (!PermissionUtils.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                sendDownloadFailed("没有存储权限");
                return;
            }
            PackageInfo packageInfo = ApkInstaller.getPackageInfo(getApplication(), apkFile.getAbsolutePath());
            if (packageInfo == null) {
                sendDownloadFailed("下载的apk包解析出问题");
            } else {
                String packageName = packageInfo.packageName;
                // An APK from another package is renamed to that package's name, so it no longer
                // sits at the expected path, and failure is reported.
                if (!targetPackage.equals(packageName)) {
                    File file = new File(downloadDir, packageName + ".apk");
                    apkFile.renameTo(file);
                    sendDownloadFailed("下载的apk包名不对");
                } else {
                    long version = ApkInstaller.getApkVersionCode(getApplication(), apkFile.getAbsolutePath());
                    // Downloaded version codes below the SDK's required version code are rejected.
                    if (version < SdkConstants.SDK_VERSION_CODE) {
                        sendDownloadFailed("下载的apk包版本低于47002");
                    } else {
                        long responseServerVersion = NetworkUtils.getServerVersion(getApplication());

                        // A server version of 0 skips the comparison and goes straight to success
                        // and install.
                        if (responseServerVersion == 0) {
                            sendDownloadOk();
                            // Install runs one second after the success broadcast is posted.
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ApkInstaller.install(getApplicationContext(), apkFile);
                                }
                            }, 1000);
                        } else if (responseServerVersion > version) {
                            //下载的7724游戏盒比当前7724服务器的要低
                            sendDownloadFailed("下载的7724游戏盒版本小于当前7724游戏盒版本相等");
                        } else {
                            // Server version at or below the downloaded version takes the same
                            // success path as the zero case.
                            sendDownloadOk();
                            //提示要安装，先延迟一下
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ApkInstaller.install(getApplicationContext(), apkFile);
                                }
                            }, 1000);
                        }

                    }
                }
            }
        } else {
            // A missing file only shows a toast and sends no failure broadcast; the coordinator's
            // finally still clears the flag.
            showToast("文件不存在 " + apkFile.getAbsolutePath());
        }
    }

    private void showToast(String message) {
        ToastUtils.showToast(this, message);
    }
}
