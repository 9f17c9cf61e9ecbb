/*
 * Shows an emoji grid in the bottom-bar panel and passes taps on to a listener. The constructor
 * finds the recycler view and hides the switch button and bottom list in the inflated view. The
 * first updateEmojiData call builds a four-column vertical grid and its adapter. Later calls only
 * hand the new list to that adapter. Taps reach the Callback given to setCallback until release
 * clears it.
 */
package com.didi.beatles.im.views.bottombar.contain;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.beatles.im.adapter.IMEmojiAdapter;
import com.didi.beatles.im.library.R;
import com.didi.beatles.im.module.IMEmojiModule;
import com.didi.beatles.im.utils.IMEmotionInputDetector;
import com.didi.beatles.im.utils.IMViewUtil;
import com.didi.beatles.im.views.buttonView.IMSwitchView;

import java.util.List;

class IMBtmContainEmoji extends IMBaseBtmContain {

    /**
     * Receives the three strings the adapter reports for a tapped emoji, passed through in the
     * same order.
     */
    public interface Callback {
        void sendEmoji(String emojiName, String emojiType, String emojiPath);
    }

    @Nullable
    private RecyclerView mEmojiRecyclerView;
    private IMEmojiAdapter mEmojiAdapter;

    @Nullable
    private Callback callback;

    public IMBtmContainEmoji(View view) {
        super(view);
        initExpandView(view);
    }

    private void initEmojiListView(List<IMEmojiModule> emojiList) {
        if (mEmojiRecyclerView == null) {
            return;
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL,
                false);
        mEmojiRecyclerView.setLayoutManager(gridLayoutManager);
        // Each cell is half of the keyboard height left after 50dp is taken off; e.g. a 700 px
        // keyboard with 50dp as 150 px gives (700 - 150) / 2 = 275 px.
        int itemSize = (IMEmotionInputDetector.keyboardHeight - IMViewUtil.dp2px(context, 50)) / 2;
        mEmojiAdapter = new IMEmojiAdapter(context, itemSize, emojiList,
                new IMEmojiAdapter.IMEmojiViewOnClickListener() {
                    @Override
                    public void onClick(String showImgUrl, String gifImgUrl, String emojiFileSign) {
                        // The callback is null before setCallback or after release, and then the
                        // tap is dropped.
                        if (callback != null) {
                            callback.sendEmoji(showImgUrl, gifImgUrl, emojiFileSign);
                        }
                    }
                });
        mEmojiRecyclerView.setAdapter(mEmojiAdapter);
    }

    private void initExpandView(View inflateView) {
        mEmojiRecyclerView = inflateView.findViewById(R.id.emoji_recyclerview);
        mEmojiRecyclerView.setVisibility(View.VISIBLE);

        IMSwitchView leftSwitchView = inflateView.findViewById(R.id.im_bottombar_switch);
        leftSwitchView.setVisibility(View.GONE);
        inflateView.findViewById(R.id.bottom_list).setVisibility(View.GONE);
    }

    @Override
    public void release() {
        callback = null;
    }

    public void setCallback(@Nullable Callback callback) {
        this.callback = callback;
    }

    /**
     * The adapter exists only after the first call, so that call creates the grid and later calls
     * reuse it.
     */
    public void updateEmojiData(List<IMEmojiModule> emojiList) {
        if (mEmojiAdapter != null) {
            mEmojiAdapter.changeEmojiList(emojiList);
        } else {
            initEmojiListView(emojiList);
        }
    }
}
