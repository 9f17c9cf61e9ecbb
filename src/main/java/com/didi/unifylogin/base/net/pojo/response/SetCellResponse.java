package com.didi.unifylogin.base.net.pojo.response;

import com.didi.unifylogin.base.net.pojo.entity.PromptPageData;

/**
 * Answer to a cell change: the prompt page of a refusal, the text of a warning, or the dialog of a
 * change the host app has to make itself.
 */
public class SetCellResponse extends BaseResponse {
    public PromptPageData prompt;
    public String text;
    public SyncModifyData data;

    public static class SyncModifyData {
        public String title;
        public String content;
        public String click;
        public String close;
    }
}
