package com.didi.zxing.barcodescanner;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/**
 * 按格式、hints 和字符集创建 MultiFormatReader 解码器；inverted 时同时尝试反色（白码黑底）
 */
public class DefaultDecoderFactory implements DecoderFactory {

	public Collection<BarcodeFormat> decodeFormats;
	public Map<DecodeHintType, ?> hints;
	public String characterSet;
	public boolean inverted;

	public DefaultDecoderFactory() {
	}

	public DefaultDecoderFactory(Collection<BarcodeFormat> decodeFormats, Map<DecodeHintType, ?> hints,
								 String characterSet, boolean inverted) {
		this.decodeFormats = decodeFormats;
		this.hints = hints;
		this.characterSet = characterSet;
		this.inverted = inverted;
	}

	@Override
	public void setDecodeFormats(Collection<BarcodeFormat> decodeFormats) {
		this.decodeFormats = decodeFormats;
	}

	@Override
	public Decoder createDecoder(Map<DecodeHintType, ?> baseHints) {
		Map<DecodeHintType, Object> all = new EnumMap<>(DecodeHintType.class);
		if (baseHints != null) {
			all.putAll(baseHints);
		}
		if (hints != null) {
			all.putAll(hints);
		}
		if (decodeFormats != null) {
			all.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			all.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		MultiFormatReader reader = new MultiFormatReader();
		Decoder decoder = !inverted ? new Decoder(reader) : new Decoder(reader) {
			@Override
			public Result decode(LuminanceSource source) {
				Result result = super.decode(source);
				return result != null ? result : super.decode(source.invert());
			}
		};
		all.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, decoder);
		reader.setHints(all);
		return decoder;
	}
}
