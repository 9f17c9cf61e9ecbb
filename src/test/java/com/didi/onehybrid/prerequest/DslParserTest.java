package com.didi.onehybrid.prerequest;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

public class DslParserTest {

    @Test
    public void numberArrayWithSpacesAfterCommasBecomesANumberList() {
        assertEquals(Arrays.asList(15, 30, 50),
                DslParser.INSTANCE.applyOperation("[15, 30, 50]", DslParser.ParamOperation.TO_ARRAY));
    }
}
