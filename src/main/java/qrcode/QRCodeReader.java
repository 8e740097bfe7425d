/*
 * Decodes a QR code from a binary image in one of two ways: a detector locates and samples the
 * code, or, when the PURE_BARCODE hint is present, extractPureBits assumes an unrotated code
 * filling its own bounding box and samples it directly. moduleSize supplies the sampling pitch for
 * that pure path. Both paths feed the shared Decoder, then decode packs text, raw bytes, corner
 * points and metadata into a Result. No per-image state is kept, so reset has nothing to do.
 */
package qrcode;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;

import com.google.zxing.qrcode.decoder.Decoder;
import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;

import com.google.zxing.qrcode.detector.Detector;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import java.util.List;
import java.util.Map;

public class QRCodeReader implements Reader {
    /**
     * Shared empty point list for the pure path, where no finder corners are located.
     */
    private static final ResultPoint[] NO_POINTS = new ResultPoint[0];
    /**
     * One Decoder reused across all decode calls.
     */
    private final Decoder decoder = new Decoder();

    // Samples a pure, unrotated code image at module centres into a new matrix.
    private static BitMatrix extractPureBits(BitMatrix bitMatrix) throws NotFoundException {
        int[] topLeftOnBit = bitMatrix.getTopLeftOnBit();
        int[] bottomRightOnBit = bitMatrix.getBottomRightOnBit();
        // Null corners mean the matrix holds no set bit at all.
        if (topLeftOnBit == null || bottomRightOnBit == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        float moduleSize = moduleSize(topLeftOnBit, bitMatrix);
        // Corner arrays hold x at index 0 and y at index 1.
        int top = topLeftOnBit[1];
        int bottom = bottomRightOnBit[1];
        int left = topLeftOnBit[0];
        int right = bottomRightOnBit[0];
        if (left >= right || top >= bottom) {
            throw NotFoundException.getNotFoundInstance();
        }
        // A QR code is square, so when the box is not, the height is trusted and right is reset:
        // top 10, bottom 109, left 20 gives right 119.
        if (bottom - top != right - left) {
            right = left + (bottom - top);
            if (right >= bitMatrix.getWidth()) {
                throw NotFoundException.getNotFoundInstance();
            }
        }
        // Module counts round the pixel span over the pitch: a 100-pixel span at pitch 4.0 gives
        // 25 modules.
        int matrixWidth = Math.round((right - left + 1) / moduleSize);
        int matrixHeight = Math.round((bottom - top + 1) / moduleSize);
        if (matrixWidth <= 0 || matrixHeight <= 0) {
            throw NotFoundException.getNotFoundInstance();
        } else if (matrixHeight == matrixWidth) {
            // Starting half a module in puts each sample near a module centre; pitch 4.0 gives a
            // nudge of 2.
            int nudge = (int) (moduleSize / 2.0f);
            int startY = top + nudge;
            int startX = left + nudge;
            // Distance the last sample column lands past right: 25 modules, pitch 4.0, left 20 and
            // nudge 2 give (96 + 22) - 119 = -1, so no shift; overshoot up to the nudge is pulled
            // back, more fails.
            int overshootX = (((int) (((float) (matrixWidth + -1)) * moduleSize)) + startX) - right;
            if (overshootX > 0) {
                if (overshootX <= nudge) {
                    startX -= overshootX;
                } else {
                    throw NotFoundException.getNotFoundInstance();
                }
            }
            // Same clamp for the last sample row against bottom.
            int overshootY = (((int) (((float) (matrixHeight + -1)) * moduleSize)) + startY) - bottom;
            if (overshootY > 0) {
                if (overshootY <= nudge) {
                    startY -= overshootY;
                } else {
                    throw NotFoundException.getNotFoundInstance();
                }
            }
            BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
            for (int row = 0; row < matrixHeight; row++) {
                // Sample positions truncate to whole pixels: row r reads y = (int)(r * pitch) +
                // startY, and columns work the same way.
                int y = ((int) (((float) row) * moduleSize)) + startY;
                for (int col = 0; col < matrixWidth; col++) {
                    if (bitMatrix.get(((int) (((float) col) * moduleSize)) + startX, y)) {
                        // A black sample sets the module at that column and row of the new matrix.
                        bits.set(col, row);
                    }
                }
            }
            return bits;
        } else {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    // Walks the diagonal from the top-left corner over five colour changes; that span covers 7 modules.
    private static float moduleSize(int[] topLeftOnBit, BitMatrix bitMatrix) throws NotFoundException {
        int height = bitMatrix.getHeight();
        int width = bitMatrix.getWidth();
        int x = topLeftOnBit[0];
        int y = topLeftOnBit[1];
        int transitions = 0;
        // The walk starts on the top-left set bit, so the first expected colour is black.
        boolean inBlack = true;
        while (x < width && y < height) {
            // Each change from the expected colour counts once; breaking before the increment
            // leaves x on the pixel where the fifth change was seen.
            if (inBlack != bitMatrix.get(x, y)) {
                transitions++;
                if (transitions == 5) {
                    break;
                }
                inBlack = !inBlack;
            }
            x++;
            y++;
        }
        // Reaching either edge before five changes means no usable pattern was crossed.
        if (x != width && y != height) {
            // A 28-pixel diagonal run gives a pitch of 4.0 pixels per module.
            return ((float) (x - topLeftOnBit[0])) / 7.0f;
        }
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Decodes with no hints.
     */
    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, FormatException, ChecksumException {
        // A null map lacks the pure hint, so this always takes the detector path.
        return decode(image, null);
    }

    @Override
    public final Result decode(BinaryBitmap image, Map<DecodeHintType, ?> map) throws FormatException, NotFoundException, ChecksumException {
        DecoderResult decoderResult;
        ResultPoint[] points;
        DetectorResult detectorResult;
        // Only the hint key's presence is tested here; its value is not read.
        if (map == null || !map.containsKey(DecodeHintType.PURE_BARCODE)) {
            Detector detector = new Detector(image.getBlackMatrix());
            // Finds the code in the image and returns the sampled module grid plus its corner
            // points.
            detectorResult = detector.detect(map);
            decoderResult = this.decoder.decode(detectorResult.getBits(), map);
            points = detectorResult.getPoints();
        } else {
            BitMatrix pureBits = extractPureBits(image.getBlackMatrix());
            decoderResult = this.decoder.decode(pureBits, map);
            points = NO_POINTS;
        }
        // Metadata of this type marks a code read mirrored, and its points are flipped to match;
        // on the pure path the array is empty.
        if (decoderResult.getOther() instanceof QRCodeDecoderMetaData) {
            ((QRCodeDecoderMetaData) decoderResult.getOther()).applyMirroredCorrection(points);
        }
        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.QR_CODE);
        List byteSegments = decoderResult.getByteSegments();
        // Byte segments, error-correction level and structured-append data are attached only when
        // the decoder supplied them, while errors corrected and the symbology identifier are
        // always set.
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        if (decoderResult.hasStructuredAppend()) {
            result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE, decoderResult.getStructuredAppendSequenceNumber());
            result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY, decoderResult.getStructuredAppendParity());
        }
        result.putMetadata(ResultMetadataType.ERRORS_CORRECTED, decoderResult.getErrorsCorrected());
        // Identifier is "]Q" followed by the decoder's modifier, so modifier 1 gives "]Q1".
        result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]Q" + decoderResult.getSymbologyModifier());
        return result;
    }

    @Override
    public void reset() {
    }
}
