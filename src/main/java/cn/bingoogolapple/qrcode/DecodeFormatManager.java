/*
 * Prepares ZXing decode hint maps: a static initializer runs addHints on several EnumMaps, giving
 * each a list of barcode formats to look for, the TRY_HARDER flag and UTF-8 as the character set.
 * The only map held in a field is decodeHints, which lists all seventeen formats the initializer
 * names and is read by ZxingCodeUtils.decodeBitmap. It is filled once when the class loads, so any
 * reader sees it complete.
 */
package cn.bingoogolapple.qrcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;

public final class DecodeFormatManager {
  /**
   * EnumMap keeps the keys in DecodeHintType order; the map is handed to
   * MultiFormatReader.setHints as is, so any change made here affects every later decode.
   */
  public static final EnumMap<DecodeHintType, Object> decodeHints = new EnumMap<>(DecodeHintType.class);

  static {
    addHints(new EnumMap<>(DecodeHintType.class), Collections.singletonList(BarcodeFormat.CODE_128));
    addHints(new EnumMap<>(DecodeHintType.class), Collections.singletonList(BarcodeFormat.QR_CODE));
    EnumMap<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    EnumMap<DecodeHintType, Object> hints2 = new EnumMap<>(DecodeHintType.class);
    EnumMap<DecodeHintType, Object> hints3 = new EnumMap<>(DecodeHintType.class);
    List<BarcodeFormat> formats = new ArrayList<>();
    formats.add(BarcodeFormat.AZTEC);
    formats.add(BarcodeFormat.CODABAR);
    formats.add(BarcodeFormat.CODE_39);
    formats.add(BarcodeFormat.CODE_93);
    formats.add(BarcodeFormat.CODE_128);
    formats.add(BarcodeFormat.DATA_MATRIX);
    formats.add(BarcodeFormat.EAN_8);
    formats.add(BarcodeFormat.EAN_13);
    formats.add(BarcodeFormat.ITF);
    formats.add(BarcodeFormat.MAXICODE);
    formats.add(BarcodeFormat.PDF_417);
    formats.add(BarcodeFormat.QR_CODE);
    formats.add(BarcodeFormat.RSS_14);
    formats.add(BarcodeFormat.RSS_EXPANDED);
    formats.add(BarcodeFormat.UPC_A);
    formats.add(BarcodeFormat.UPC_E);
    formats.add(BarcodeFormat.UPC_EAN_EXTENSION);
    // Seventeen formats, one-dimensional and two-dimensional alike, so decodeHints accepts any
    // format this list covers.
    addHints(decodeHints, formats);

    formats = new ArrayList<>();
    formats.add(BarcodeFormat.CODABAR);
    formats.add(BarcodeFormat.CODE_39);
    formats.add(BarcodeFormat.CODE_93);
    formats.add(BarcodeFormat.CODE_128);
    formats.add(BarcodeFormat.EAN_8);
    formats.add(BarcodeFormat.EAN_13);
    formats.add(BarcodeFormat.ITF);
    formats.add(BarcodeFormat.RSS_14);
    formats.add(BarcodeFormat.RSS_EXPANDED);
    formats.add(BarcodeFormat.UPC_A);
    formats.add(BarcodeFormat.UPC_E);
    formats.add(BarcodeFormat.UPC_EAN_EXTENSION);
    addHints(hints, formats);

    formats = new ArrayList<>();
    formats.add(BarcodeFormat.AZTEC);
    formats.add(BarcodeFormat.DATA_MATRIX);
    formats.add(BarcodeFormat.MAXICODE);
    formats.add(BarcodeFormat.PDF_417);
    formats.add(BarcodeFormat.QR_CODE);
    addHints(hints2, formats);

    formats = new ArrayList<>();
    formats.add(BarcodeFormat.QR_CODE);
    formats.add(BarcodeFormat.UPC_A);
    formats.add(BarcodeFormat.EAN_13);
    formats.add(BarcodeFormat.CODE_128);
    addHints(hints3, formats);
  }

  /**
   * Writes three keys into hintMap and replaces any earlier values for them; the list is stored by
   * reference, so later edits to it show in the map.
   */
  public static void addHints(EnumMap<DecodeHintType, Object> hintMap, List<BarcodeFormat> formats) {
    hintMap.put(DecodeHintType.POSSIBLE_FORMATS, formats);
    hintMap.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    hintMap.put(DecodeHintType.CHARACTER_SET, "UTF-8");
  }
}
