/*
 * Builds a QR poster bitmap and saves bitmaps to the gallery. createQrPoster inflates a layout and
 * encodes the content as a 250×250 QR bitmap with ZXing's BarcodeEncoder. It then measures and
 * lays out the view against 720×1280 and draws it onto an ARGB_8888 bitmap. measureView must run
 * before renderViewToBitmap, because the latter sizes its bitmap from the view's current width and
 * height. saveImage writes a bitmap as PNG under external storage and inserts it into MediaStore's
 * image collection.
 */
package com.jaltatix.official.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.PathUtils;
import com.google.zxing.BarcodeFormat;
import com.jaltatix.official.StringDecryptor;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class QrPosterHelper {

    /**
     * 创建二维码海报
     *
     * @param content 二维码内容
     */
    public static Bitmap createQrPoster(Context context, String content) {
        // A throwaway LinearLayout root with attach false gives the inflated view LayoutParams
        // without attaching it. Without a root, getLayoutParams would be null and measureView
        // would skip measuring.
        final View view = LayoutInflater.from(context).inflate(2131558630, new LinearLayout(context), false);
        final ImageView qr = view.findViewById(2131362187);
        final Bitmap qrCode = generateQrCode(content);
        measureView(view, 720, 1280);
        // If generateQrCode returned null, setImageBitmap(null) clears the image and the poster is
        // drawn without a code.
        qr.setImageBitmap(qrCode);
        return renderViewToBitmap(view, 720, 1280);
    }

    /**
     * 生成二维码
     */
    private static Bitmap generateQrCode(String content) {
        try {
            // Any encoding failure is logged and turned into a null bitmap rather than thrown.
            return new BarcodeEncoder().encodeBitmap(content, BarcodeFormat.QR_CODE, 250, 250);
        } catch (Exception e) {
            Log.e(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}) + e);
            return null;
        }
    }

    private static Bitmap renderViewToBitmap(View view, int width, int height) {
        int measuredWidth = view.getWidth();
        int measuredHeight = view.getHeight();
        // Remeasures at exactly the current size so the layout from measureView is kept. If no
        // layout happened, the width or height is 0 and Bitmap.createBitmap throws
        // IllegalArgumentException.
        int w = View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY); //得到指定的宽高
        int h = View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY);
        view.measure(w, h); //指定宽高
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight()); //获得视图的宽和高
        Bitmap bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    /**
     * Does nothing when the view has no LayoutParams, and lays out only when both measured sides
     * are non-zero.
     */
    private static void measureView(View v, int w, int h) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        if (params == null) {
            return;
        }
        int widthSpec = toMeasureSpec(params.width, w);
        int heightSpec = toMeasureSpec(params.height, h);
        v.measure(widthSpec, heightSpec);
        int width = v.getMeasuredWidth();
        int height = v.getMeasuredHeight();
        if (width == 0 || height == 0) {
            return;
        }
        v.layout(0, 0, width, height);
    }

    /**
     * For example, with parentDimension 720: MATCH_PARENT gives EXACTLY 720, WRAP_CONTENT gives
     * AT_MOST 720, and a fixed 300 gives EXACTLY 300, with the parent size ignored.
     */
    private static int toMeasureSpec(int dimension, int parentDimension) {
        switch (dimension) {
            case ViewGroup.LayoutParams.MATCH_PARENT:
                return View.MeasureSpec.makeMeasureSpec(parentDimension, View.MeasureSpec.EXACTLY);
            case ViewGroup.LayoutParams.WRAP_CONTENT:
                return View.MeasureSpec.makeMeasureSpec(parentDimension, View.MeasureSpec.AT_MOST);
            default:
                return View.MeasureSpec.makeMeasureSpec(dimension, View.MeasureSpec.EXACTLY);
        }
    }


    /***
     * 保存二维码到相册
     * @param bmp 二维码bitmap
     */
    public static String saveImage(Context context,Bitmap bmp, String appName) {
        // Returns the MediaStore entry string from insertImage, or "" when insertImage throws.
        String path = "";
        File appDir = new File(PathUtils.getExternalStoragePath(), StringDecryptor.decode(new byte[]{}, new byte[]{}));
        if (!appDir.exists()) {
            // mkdir creates only the last directory and its result is not checked; a failure shows
            // up later when the file is opened.
            appDir.mkdir();
        }
        final String s = appDir.getPath() + StringDecryptor.decode(new byte[]{}, new byte[]{}) + appName;
        File file = new File(s);
        // try-with-resources closes the stream even when compress fails. Write errors are only
        // printed, so the MediaStore insert below is still attempted.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            Log.e(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}) + file.getAbsolutePath());
            // insertImage copies the file into the gallery and returns the new entry's URI string.
            // A null return is passed back as is; only a thrown exception sets path to "".
            path = MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), s, null);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            path = "";
        }

        // This broadcast is sent whether or not saving succeeded.
        context.sendBroadcast(new Intent(StringDecryptor.decode(new byte[]{}, new byte[]{}), Uri.parse(file.getAbsolutePath())));

        return path;
    }

}
