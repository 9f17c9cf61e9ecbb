/*
 * Immutable description of one font glyph: its character, style, font family, size, advance width
 * and the shape groups that draw it.
 */
package animation;

import androidx.annotation.RestrictTo;

import com.airbnb.lottie.model.content.ShapeGroup;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class GlyphModel {
  public final char character;
  public final String style;

  public final double size;
  public final String fontFamily;

  public final List<ShapeGroup> shapes;
  public final double width;

  public GlyphModel(List<ShapeGroup> shapes, char character, double size, double width, String style, String fontFamily) {
    this.shapes = shapes;
    this.character = character;
    this.size = size;
    this.width = width;
    this.style = style;
    this.fontFamily = fontFamily;
  }

  public List<ShapeGroup> getShapes() {
    return shapes;
  }

  public double getWidth() {
    return width;
  }

  @Override public int hashCode() {
    return hash(character, fontFamily, style);
  }

  /**
   * Hashes only character, font family and style, so glyphs differing in size or width collide;
   * for 'A' this is (65*31 + fontFamily.hashCode())*31 + style.hashCode(), with int overflow
   * wrapping, and a null family or style throws.
   */
  public static int hash(char character, String fontFamily, String style) {
    int result = character;
    result = 31 * result + fontFamily.hashCode();
    result = 31 * result + style.hashCode();
    return result;
  }
}
