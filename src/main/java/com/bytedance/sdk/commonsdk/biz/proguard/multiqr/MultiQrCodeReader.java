/*
 * Finds every QR code in a binarized image by locating multiple sets of finder patterns and
 * turning each set into a detector result through the inherited single-code Detector logic.
 * decodeMultiple is the only entry point, and it reads the image passed to the constructor.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.multiqr;

import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.qrcode.detector.Detector;
import com.google.zxing.qrcode.detector.FinderPatternInfo;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.multi.qrcode.detector.MultiFinderPatternFinder;

import java.util.ArrayList;
import java.util.Map;

public final class MultiQrCodeReader extends Detector {
    public static final DetectorResult[] EMPTY_RESULTS = new DetectorResult[0];

    public MultiQrCodeReader(BitMatrix binaryBitmap) {
        super(binaryBitmap);
    }

    public DetectorResult[] decodeMultiple(Map<DecodeHintType, ?> map) throws NotFoundException {
        BitMatrix bitmap = getImage();
        ResultPointCallback resultPointCallback = null;
        if (map != null) {
            // The optional hint supplies a callback that is told about found points; without hints
            // none is used.
            resultPointCallback = (ResultPointCallback) map.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
        }
        FinderPatternInfo[] infos = new MultiFinderPatternFinder(bitmap, resultPointCallback).findMulti(map);
        // Finding no finder-pattern set at all is an error, whereas sets that are found but all
        // fail yield the empty array below.
        if (infos.length == 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        ArrayList arrayList = new ArrayList();
        for (FinderPatternInfo finderPatternInfo : infos) {
            try {
                arrayList.add(processFinderPatternInfo(finderPatternInfo));
            } catch (ReaderException unused) {
                // Patterns that cannot be processed are skipped.
            }
        }
        // Returns the shared zero-length EMPTY_RESULTS instead of a new array when every set was
        // skipped.
        return arrayList.isEmpty() ? EMPTY_RESULTS : (DetectorResult[]) arrayList.toArray(new DetectorResult[arrayList.size()]);
    }
}
