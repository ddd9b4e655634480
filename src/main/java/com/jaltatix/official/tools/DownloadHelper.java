/*
 * Downloads a file through the system DownloadManager into external storage. When that download's
 * completion broadcast arrives, it opens the saved file with another app. downloadFile writes the
 * shared static downloadPath and downloadId before registering a DownloadReceiver, which compares
 * the broadcast id with downloadId and then reads downloadPath. Any exception while setting up the
 * download falls back to openUrl, which hands the link to another app instead.
 */
package com.jaltatix.official.tools;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.jaltatix.official.StringDecryptor;

import java.io.File;

public class DownloadHelper {
    /**
     * Full path of the most recently requested download. downloadFile writes it and
     * DownloadReceiver reads it; it stays null until the first call.
     */
    public static String downloadPath;
    //下载任务id
    public static long downloadId = -1L;

    /**
     * Returns false when there was no file to delete or deletion failed. Its one caller ignores
     * the result.
     */
    private static boolean deleteFile(String path) {
        File file = new File(path);
        return file.delete();
    }

    /**
     * @param context  上下文
     * @param url      下载链接
     * @param fileName 文件名
     * @param mes      消息
     */
    public static void downloadFile(Context context, String url, String fileName, String mes) {
        // A null or empty url returns at once, without starting a download or falling back to
        // openUrl.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            final Uri uri = Uri.parse(url);

            DownloadManager downloadManager = (DownloadManager) context.getSystemService(StringDecryptor.decode(new byte[]{}, new byte[]{}));

            DownloadManager.Request request = new DownloadManager.Request(uri);

            request.setVisibleInDownloadsUi(true);

            request.setTitle(mes);
            //获取外部存储设备的的目录
            String state = Environment.getExternalStorageState();
            String path = null;
            if (state.equals(StringDecryptor.decode(new byte[]{}, new byte[]{}))) {
                // From Android 10 (Q) the app-specific external files directory is used; older
                // versions write to the root of shared external storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    path = context.getExternalFilesDir(null).getAbsolutePath();
                } else {

                    path = Environment.getExternalStorageDirectory().getAbsolutePath();
                }
            }
            downloadPath = path + File.separator + fileName;
            //判断是否已下载 有的话删除文件
            deleteFile(downloadPath);
            request.setDestinationUri(Uri.parse(StringDecryptor.decode(new byte[]{}, new byte[]{}) + downloadPath));

            //开始下载   返回下载ID
            downloadId = downloadManager.enqueue(request);

            // A new receiver is registered on every call. Each one unregisters itself only when it
            // sees the matching download id.
            context.registerReceiver(new DownloadReceiver(), new IntentFilter(StringDecryptor.decode(new byte[]{}, new byte[]{})));

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from the setup above, including from enqueue or registerReceiver,
            // sends the url to openUrl instead.
            openUrl(context, url);

        }

    }

    /**
     * 打开url
     */
    public static void openUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        final Intent intent = new Intent(StringDecryptor.decode(new byte[]{}, new byte[]{}), uri);
        // FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-Activity context, such as the
        // one a receiver gets.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //下载的广播接收器
    public static class DownloadReceiver extends BroadcastReceiver {
        /**
         * Missing extras default to -1, the initial downloadId. A broadcast with no id therefore
         * passes the check only before any download has been enqueued.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this download's completion opens the file, once
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId) {
                return;
            }
            context.unregisterReceiver(this);
            if (!TextUtils.isEmpty(downloadPath)) {
                openDownloadedFile(context, downloadPath);
            }
        }
    }

    /**
     * 打开下载的文件
     *
     * @param context
     */
    private static void openDownloadedFile(Context context, String downloadPath) {
        //设置跳转页面的参数
        Intent intent = new Intent(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        //判断当前手机版本号
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7 (N), file URIs may not be handed to other apps. The file is therefore
            // exposed through a FileProvider content URI with temporary read permission, while
            // older versions pass a plain file URI.
            File apkFile = new File(downloadPath);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // getUriForFile throws IllegalArgumentException when the path is not covered by the
            // provider's configured paths.
            Uri contentUri = FileProvider.getUriForFile(context, StringDecryptor.decode(new byte[]{}, new byte[]{}), apkFile);
            //设置读权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //设置跳转的url和类型
            intent.setDataAndType(contentUri, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        } else {
            intent.setDataAndType(Uri.fromFile(new File(downloadPath)), StringDecryptor.decode(new byte[]{}, new byte[]{}));
        }

        context.startActivity(intent);
    }
}
