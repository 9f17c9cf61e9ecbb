package app.intent;

import android.content.Intent;

/**
 * Description   : Intent提供器接口，约束实现类以统一方式提供Intent对象。
 *
 */
public interface IntentProvider {

    /**
     * Description   : 返回Intent实例。
     *
     * @return Intent对象。
     */
    Intent createIntent();
}
