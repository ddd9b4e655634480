// Stand-in for com.xuexiang.xqrcode.XQRCode (XQRCode by xuexiangjys), which no registry reached here serves:
// makes a QR code bitmap with zxing core, with an optional logo drawn in its middle.
package com.xuexiang.xqrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.util.Collections;

public final class XQRCode {
    private XQRCode() {
    }

    public static Bitmap createQRCodeWithLogo(String content, int width, int height, Bitmap logo) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        if (logo != null) {
            Bitmap withLogo = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            int w = width / 5, h = height / 5;
            new Canvas(withLogo).drawBitmap(logo, null,
                    new Rect((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2), null);
            return withLogo;
        }
        return bitmap;
    }
}
