/*
 * Decodes a barcode from an Android Bitmap with ZXing. decodeBitmap turns the pixels into a
 * luminance source and hands it to decodeWithBinarizers three times at most: first as is, then
 * inverted, then rotated. Each attempt tries two binarizers and yields null instead of throwing,
 * so decodeBitmap returns either the decoded text or null.
 */
package cn.bingoogolapple.qrcode;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;

public final class ZxingCodeUtils {
  private ZxingCodeUtils() {
    throw new AssertionError();
  }

  /**
   * Tries HybridBinarizer first and GlobalHistogramBinarizer only if that found nothing; ZXing's
   * not-found and format errors are caught and printed, so a null result means both binarizers
   * failed.
   */
  public static Result decodeWithBinarizers(MultiFormatReader reader, LuminanceSource source) {
    Result rawResult = null;
    try {
      rawResult = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (rawResult != null) {
      return rawResult;
    }
    try {
      rawResult = reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
    } catch (Exception e) {
      e.printStackTrace();
    }
    return rawResult;
  }

  public static String decodeBitmap(Bitmap bitmap) {
    EnumMap<DecodeHintType, Object> hints = DecodeFormatManager.decodeHints;
    // One int per pixel: a 1080 by 1920 bitmap needs 2,073,600 ints, about 8 MB.
    int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
    try {
      bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    } catch (Exception e) {
      e.printStackTrace();
    }
    LuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
    String result = null;
    Result rawResult = null;
    MultiFormatReader multiFormatReader = new MultiFormatReader();
    try {
      multiFormatReader.setHints(hints);
      rawResult = decodeWithBinarizers(multiFormatReader, source);
      if (rawResult == null) {
        LuminanceSource invertedSource = source.invert();
        rawResult = decodeWithBinarizers(multiFormatReader, invertedSource);
      }
      // Rotation uses the original source, not the inverted one, and runs only when the source
      // reports that it supports rotation.
      if (rawResult == null && source.isRotateSupported()) {
        rawResult = decodeWithBinarizers(multiFormatReader, source.rotateCounterClockwise());
      }
    } catch (Exception e) {
      e.getMessage();
    } finally {
      multiFormatReader.reset();
    }
    if (rawResult != null) {
      result = rawResult.getText();
    }
    return result;
  }
}
