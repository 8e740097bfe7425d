/*
 * Encodes text as a QR code and scales its module grid into a BitMatrix of at least the requested
 * size. encode validates the input, reads optional error-correction and margin hints, and asks
 * Encoder for the module grid. renderResult then scales that grid by one whole-number factor and
 * centres it in the output, leaving the remaining pixels blank.
 */
package qrcode;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import java.util.Map;

public final class QRCodeWriter {
    private static BitMatrix renderResult(QRCode code, int width, int height, int quietZone) {
        ByteMatrix input = code.getMatrix();
        if (input != null) {
            int inputWidth = input.getWidth();
            int inputHeight = input.getHeight();
            // The quiet zone is added on both sides, so a margin of 4 adds 8 modules to each
            // dimension.
            int quietZoneSize = quietZone * 2;
            int qrWidth = inputWidth + quietZoneSize;
            int qrHeight = quietZoneSize + inputHeight;
            // Output never shrinks below the code plus quiet zone, so a requested size of 0 yields
            // exactly that minimum.
            int outputWidth = Math.max(width, qrWidth);
            int outputHeight = Math.max(height, qrHeight);
            // Largest whole scale fitting both directions: a 21-module code with margin 4 is 29
            // wide, so 200x200 gives 200 / 29 = 6.
            int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
            // Padding centres only the code, so leftover pixels become extra margin: (200 - 21 *
            // 6) / 2 = 37.
            int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
            int topPadding = (outputHeight - (inputHeight * multiple)) / 2;
            BitMatrix output = new BitMatrix(outputWidth, outputHeight);
            int inputY = 0;
            int outputY = topPadding;
            while (inputY < inputHeight) {
                int outputX = leftPadding;
                int inputX = 0;
                while (inputX < inputWidth) {
                    // Each dark module fills a multiple-by-multiple block at its scaled position.
                    if (input.get(inputX, inputY) == 1) {
                        output.setRegion(outputX, outputY, multiple, multiple);
                    }
                    inputX++;
                    outputX += multiple;
                }
                inputY++;
                outputY += multiple;
            }
            return output;
        }
        // A QRCode without a module matrix cannot be rendered.
        throw new IllegalStateException();
    }

    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return encode(contents, format, width, height, null);
    }

    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        // Empty text is rejected before the format is checked.
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        } else if (format == BarcodeFormat.QR_CODE) {
            // Default quiet zone of four modules, used unless the margin hint overrides it.
            int quietZone = 4;
            if (width < 0 || height < 0) {
                throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' + height);
            }
            // Error correction defaults to level L; a hint's string form must match an enum name
            // such as M, or valueOf throws IllegalArgumentException.
            ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
            if (hints != null) {
                EncodeHintType errorCorrectionHint = EncodeHintType.ERROR_CORRECTION;
                if (hints.containsKey(errorCorrectionHint)) {
                    errorCorrectionLevel = ErrorCorrectionLevel.valueOf(hints.get(errorCorrectionHint).toString());
                }
                EncodeHintType marginHint = EncodeHintType.MARGIN;
                if (hints.containsKey(marginHint)) {
                    // The margin hint is parsed from its string form, so a non-numeric value
                    // throws NumberFormatException.
                    quietZone = Integer.parseInt(hints.get(marginHint).toString());
                }
            }
            // The same hints map is passed on to Encoder as well.
            return renderResult(Encoder.encode(contents, errorCorrectionLevel, hints), width, height, quietZone);
        } else {
            throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
        }
    }
}
