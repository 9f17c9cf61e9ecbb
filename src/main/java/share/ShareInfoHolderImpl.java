package share;

import com.didi.onekeyshare.entity.OneKeyShareInfo;

import java.util.List;

/**
 * Lightweight holder that stores {@link OneKeyShareInfo} entries
 * behind the {@link ShareInfoHolder} contract.
 */
public class ShareInfoHolderImpl implements ShareInfoHolder {

    /**
     * Held by reference: the setter does not copy, so later changes to the caller's list show
     * through the getter. A null list is kept as given.
     */
    public List<OneKeyShareInfo> shareInfos;

    /** Stores the given share entries. */
    @Override
    public void setShareInfos(List<OneKeyShareInfo> oneKeyShareInfos) {
        // The same list object is stored, not a copy.
        this.shareInfos = oneKeyShareInfos;
    }

    /** Returns the previously stored share entries. */
    @Override
    public List<OneKeyShareInfo> getShareInfos() {
        return this.shareInfos;
    }
}
