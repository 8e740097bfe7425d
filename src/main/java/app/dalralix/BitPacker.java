/*
 * Builds one bit vector from a list of rows, writing each 12-bit value most significant bit first.
 * The first row contributes only its right value; every later row contributes its left value and
 * then its right value when present.
 */
package app.dalralix;

import java.util.List;

import com.google.zxing.common.BitArray;

final class BitPacker {

    /**
     * Packs the 12-bit values of the rows into one bit vector.
     */
    static BitArray pack(List<BitRow> bitRows) {

        final int mult = 2;
        final int cap = mult * bitRows.size() - 1;
        // Values counted as 2n-1, less one if the last row has no right value; for 3 rows that
        // gives 5 values (60 bits), or 4 values (48 bits).
        final int size = bitRows.get(bitRows.size() - 1).getRight() == null ? cap - 1 : cap;

        BitArray bits = new BitArray(size * 12);

        int bi = 0;

        // The first row's left value is never written; its right value must be present.
        int val = bitRows.get(0).getRight().getValue();
        for (int i = 11; i >= 0; i--)
            if((val & (1 << i)) != 0)
                bits.set(bi++);
            else
                bi++;

        for(int i = 1; i < bitRows.size(); i++) {
            BitRow br = bitRows.get(i);

            val = br.getLeft().getValue();
            for (int j = 11; j >= 0; j--)
                if ((val & (1 << j)) != 0)
                    bits.set(bi++);
                else
                    bi++;
            if (br.getRight() != null) {
                val = br.getRight().getValue();
                for (int j = 11; j >= 0; j--)
                    if ((val & (1 << j)) != 0)
                        bits.set(bi++);
                    else
                        bi++;
            }
        }

        return bits;
    }

}
