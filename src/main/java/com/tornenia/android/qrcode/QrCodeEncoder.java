/*
 * Turns a string into a QR code bitmap of the size given to the constructor, using ZXing at error
 * correction level H, with dark modules drawn opaque black on a transparent background.
 */
package com.tornenia.android.qrcode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Class Name: QrCodeEncoder Description: 生产二维码
 */
public final class QrCodeEncoder {

    private int width;
    private int height;

    public QrCodeEncoder(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final Bitmap encodeToBitmap(String text) throws WriterException, UnsupportedEncodingException {

        BarcodeFormat barcodeFormat = BarcodeFormat.QR_CODE;
        // Reinterprets the UTF-8 bytes as ISO-8859-1, one char per byte, so a two-byte character
        // becomes two chars and the writer's Latin-1 encoding puts the original UTF-8 bytes into
        // the code.
        text = new String(text.getBytes("utf-8"), "ISO-8859-1");
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix bitMatrix = writer.encode(
                text, barcodeFormat, width, height, hints);
        int w = bitMatrix.getWidth();
        int h = bitMatrix.getHeight();
        // Row-major: with w = 300, the module at x = 5, y = 2 lands at index 605; the matrix's own
        // size is used, not the requested one.
        int [] rawdata = new int[w * h];//将生成的二维码数据保存到图型数组中
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                boolean isBlack = bitMatrix.get(x, y);
                int pixel = 0x00000000;//默认透明
                if (isBlack)
                    pixel =0xff000000;
                rawdata[y*w+x] = pixel;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);//创建bitmap 填入二维码数据
        bitmap.setPixels(rawdata, 0, w, 0, 0, w, h);

        return bitmap;
    }
}
