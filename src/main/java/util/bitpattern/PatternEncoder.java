/*
 * Packs the 12-bit values of a list of segment pairs into a bit array, most significant bit first.
 * The first pair contributes only its second spec; each later pair contributes its first spec and
 * then its second, skipping a null second.
 */
package util.bitpattern;

import bits.BitArray;
import pattern.BitmapSpec;

import java.util.List;

public final class PatternEncoder {

	public static BitArray encode(List<SegmentPair> spairs) {
		int bitOffset = 0;
        BitmapSpec spec;
        int bits;
        // Size in 12-bit slots is 2n-1, less one if the last pair has no second spec; for example,
        // 3 pairs with a complete last pair give 5 slots, or 60 bits.
        int size = spairs.size() * 2 - 1;
        SegmentPair sp = spairs.get(spairs.size() - 1);
        if (sp.getSecond() == null) {
            --size; // for sp without second spec, only 1 write operation in it
        }
        BitArray bitArray = new BitArray(size * 12);
        
        // first segment: only the second spec is written
        sp = spairs.get(0);
        spec = sp.getSecond();
        bits = spec.getValue();
        for (int i = 11; i >= 0; --i, ++bitOffset) {
            // Only the low 12 bits of each value are written, and bit 11 lands at the lowest
            // offset of its slot.
            if ((bits & (1 << i)) != 0) {
                bitArray.set(bitOffset);
            }
        }

        for (int j = 1; j < spairs.size(); ++j) {
            sp = spairs.get(j);

            // write 1st spec
            spec = sp.getFirst();
            bits = spec.getValue();
            for (int i = 11; i >= 0; --i, ++bitOffset) {
                if ((bits & (1 << i)) != 0) {
                    bitArray.set(bitOffset);
                }
            }

            // write 2nd spec if exists
            spec = sp.getSecond();
            if (spec != null) {
                bits = spec.getValue();
                for (int i = 11; i >= 0; --i, ++bitOffset) {
                    if ((bits & (1 << i)) != 0) {
                        bitArray.set(bitOffset);
                    }
                }
            }
        }

		return bitArray;
	}

}
