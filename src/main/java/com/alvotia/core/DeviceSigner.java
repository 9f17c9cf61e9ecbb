package com.alvotia.core;

import android.util.Base64;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceSigner implements RequestHandler {

    private static final String TAG = LogTags.tagFor(DeviceSigner.class);

    private static final int VERSION = 3;

    private static final int GROUP_SIZE = 3;

    private static final int TRUNCATED_LENGTH = 16;

    private static final int KEY_LENGTH = 32;

    private final StateStore clock;
    private final SessionProvider infoProvider;
    private final AtomicBoolean enabled;

    public DeviceSigner(StateStore clock, SessionProvider infoProvider) {

        this(clock, infoProvider, true);
    }

    public DeviceSigner(StateStore clock, SessionProvider infoProvider, boolean enabled) {

        this.clock = clock;
        this.infoProvider = infoProvider;
        this.enabled = new AtomicBoolean(enabled);
    }

    @Override
    public void setEnabled(boolean enabled) {

        this.enabled.set(enabled);
    }

    @Override
    public boolean isEnabled() {

        return enabled.get();
    }

    /**
     * Updates the given request's header with information related to to a given device such as it's ID, App token and Alvotia version.
     *
     * @param request a {@link RequestConfig}.
     * @throws UnsupportedEncodingException If encoding of the request fails.
     */
    @Override
    public void handleRequest(RequestConfig request, ErrorHandler2 callback) throws UnsupportedEncodingException {

        try {
            if (request != null && request.getBody() != null) {
                DeviceProfile deviceProfile = infoProvider.getToken();

                String appToken = deviceProfile.getAppId();
                String externalDeviceId = deviceProfile.getIpAddress();
                String alvotiaVersion = String.valueOf(deviceProfile.getVersionCode());
                String alvotiaSource = deviceProfile.getCountryCode();
                String alvotiaImpId = deviceProfile.getDeviceId();
                String screenHeight = String.valueOf(deviceProfile.getScreenHeight());

                request.putHeader(PathUtil.appTokenHeader(), appToken);
                request.putHeader(PathUtil.externalDeviceIdHeader(), externalDeviceId);
                request.putHeader(PathUtil.versionHeader(), alvotiaVersion);
                request.putHeader(PathUtil.sourceHeader(), alvotiaSource);
                request.putHeader(PathUtil.impIdHeader(), alvotiaImpId);
                request.putHeader(PathUtil.screenHeightHeader(), screenHeight);

                if (enabled.get()) {
                    String strTime = currentDateString();
                    String charsetName = PathUtil.charsetName();

                    byte[] hashKey = deriveKeyMaterial(request.getBody());

                    HmacCalculator mac = new HmacCalculator(hashKey);

                    String stringToSign = strTime +
                            appToken +
                            externalDeviceId +
                            alvotiaVersion +
                            alvotiaSource +
                            alvotiaImpId +
                            screenHeight;

                    mac.update(request.getBody());
                    mac.update(stringToSign.getBytes(charsetName));
                    mac.update(sampleBytes(stringToSign.getBytes(charsetName),
                            TRUNCATED_LENGTH));

                    String signature = Base64.encodeToString(mac.doFinal(), GROUP_SIZE);

                    request.putHeader(PathUtil.timestampHeader(), strTime);
                    request.putHeader(PathUtil.signatureHeader(), signature);
                    request.putHeader(PathUtil.signatureVersionHeader(),
                            String.valueOf(VERSION));
                    request.putHeader(PathUtil.groupSizeHeader(),
                            String.valueOf(GROUP_SIZE));
                }
            }
        } catch (Throwable throwable) {
            if (callback != null) {
                callback.onError(throwable);
            }

            throw throwable;
        }
    }

    private String currentDateString() {
        DateFormat dateFormat = new SimpleDateFormat(PathUtil.datePattern(), Locale.US);

        dateFormat.setTimeZone(TimeZone.getTimeZone(PathUtil.timeZoneId()));

        return dateFormat.format(new Date(clock.getCount()));
    }

    private byte[] deriveKeyMaterial(byte[] body) {
        ByteHolder holder = ByteHolderFactory.create();

        byte[] assembledKey = holder.getBytes();

        byte[] bodyBytes = sampleBytes(body, KEY_LENGTH);

        byte[] result = Arrays.copyOf(assembledKey,
                assembledKey.length + bodyBytes.length);

        System.arraycopy(bodyBytes, 0, result, assembledKey.length,
                bodyBytes.length);

        holder.clear();

        return result;
    }

    private byte[] sampleBytes(byte[] array, int n) {
        if (array.length == 0) {
            return new byte[0];
        }

        byte[] result = new byte[n];

        for (int i = 2; i <= n + 1; i++) {
            result[i - 2] = array[array.length / i];
        }

        return result;
    }
}
