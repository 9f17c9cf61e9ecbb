/*
 * Gson-mapped, serializable model: the JSON key "list" fills mFontSizeConfig, and each
 * FontSizeSection holds plain int and float fields; @Keep stops code shrinkers from renaming them,
 * which reflective mapping depends on.
 */
package com.didi.global.globalone.font.size_adapter.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class FontSizeConfig implements Serializable {
   @SerializedName("list") public List<FontSizeSection> mFontSizeConfig;

   @Keep
   public static class FontSizeSection implements Serializable {
      public int diffSize;
      public float fontScaleMax;
      public float fontScaleMin;
      public int equalMax;
      public int equalMin;
      public int type;
   }
}
