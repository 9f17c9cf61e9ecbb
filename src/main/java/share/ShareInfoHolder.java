package share;

import com.didi.onekeyshare.entity.OneKeyShareInfo;

import java.util.List;

/**
 * Holder interface for shared share-info data, extending {@link ShareInfoBase}.
 */
public interface ShareInfoHolder extends ShareInfoBase {

    /** Sets a list of shared information records. */
    void setShareInfos(List<OneKeyShareInfo> shareInfos);

    /** Retrieves the latest list of OneKeyShareInfo objects. */
    List<OneKeyShareInfo> getShareInfos();

}
