package resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config5.ColorRefValue;
import app.config5.ColorValue;
import app.config5.GradientValue;
import rui.config.RConfigEngine;

@RunWith(RobolectricTestRunner.class)
public class ColorParserTest {

    private final ColorParser parser = new ColorParser();

    @Test
    public void hexGradientAndNamedColorsParse() throws Exception {
        assertEquals(new ColorValue("#FF0000"), parser.parse("#FF0000"));
        assertEquals("#0000FF", ((GradientValue) parser.parse("gradient:#FF0000:#0000FF")).getEnd());

        RConfigEngine.putValue("brand", "color", "#FF6600");
        ColorRefValue ref = (ColorRefValue) parser.parse("brand");
        assertSame(RConfigEngine.findValue("brand"), ref.getParent());
    }

    @Test
    public void badColorsAreRejected() {
        assertRejected("gradient:#F00:", "gradient syntax error");
        assertRejected("nowhere", ColorRefValue.NOT_FOUND_MESSAGE);
        assertRejected("", "cannot be null or empty");
    }

    private void assertRejected(String model, String message) {
        try {
            parser.parse(model);
            fail(model);
        } catch (RConfigEngine.ConfigParseException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(message));
        }
    }
}
