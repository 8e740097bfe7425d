package app.dalralix;

import com.google.zxing.oned.rss.DataCharacter;

/**
 * One row of an RSS Expanded symbol: a left and a right data character, each carrying a 12-bit
 * value. The right character is null when the last row holds only one character.
 */
final class BitRow {

    private final DataCharacter left;
    private final DataCharacter right;

    BitRow(DataCharacter left, DataCharacter right) {
        this.left = left;
        this.right = right;
    }

    DataCharacter getLeft() {
        return left;
    }

    DataCharacter getRight() {
        return right;
    }
}
