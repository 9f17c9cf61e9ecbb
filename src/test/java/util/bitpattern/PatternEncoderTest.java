package util.bitpattern;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

import bits.BitArray;
import pattern.BitmapSpec;
import pattern.SpecMode;

public class PatternEncoderTest {

    @Test
    public void firstPairWritesOnlyItsSecondSpecAndALastSingleOneSpec() {
        SegmentPair first = new SegmentPair(new BitmapSpec(0xFFF), new BitmapSpec(0x801), new SpecMode(0), true);
        SegmentPair last = new SegmentPair(new BitmapSpec(0x003), null, new SpecMode(1), true);

        BitArray bits = PatternEncoder.encode(Arrays.asList(first, last));

        assertEquals(24, bits.getSize());
        assertEquals("100000000001000000000011", toString(bits));
    }

    private static String toString(BitArray bits) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < bits.getSize(); i++) {
            out.append(bits.get(i) ? '1' : '0');
        }
        return out.toString();
    }
}
