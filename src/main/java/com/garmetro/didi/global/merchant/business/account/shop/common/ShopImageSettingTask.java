/*
 * Runs one shop image operation chosen by settingType: TYPE_FIRST deletes the logo, TYPE_SECOND
 * updates the logo and TYPE_THIRD updates the head image, the last two with imageUrl. The
 * ShopService is obtained once at construction, and execute makes the chosen call and returns its
 * result. getCategory adds the type so that tasks of different types report distinct categories.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common;

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.garmetro.didi.global.merchant.business.account.shop.ShopService;
import com.garmetro.didi.global.merchant.common.net.NetServiceFactory;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import net.rallalin.AsyncRpcTask;

public class ShopImageSettingTask extends AsyncRpcTask<Object> {
    public static final int TYPE_FIRST  = 100; //删除图片（都是）
    public static final int TYPE_SECOND = 200; //店铺LOGO
    public static final int TYPE_THIRD  = 300; //店铺头图
    public final ShopService shopService;
    public int     settingType;    //模块类型
    public String  imageUrl;       //图片地址

    public ShopImageSettingTask(int settingType, String imageUrl,
                                BaseRpcCallback<Object> rpcCallback) {
        super(rpcCallback);
        this.settingType = settingType;
        this.imageUrl = imageUrl;
        // The service is fetched per task, at construction, not on each execute call.
        this.shopService = NetServiceFactory.getShopService();
    }

    @Override
    public Object execute() throws Exception {
        switch (settingType){
            case TYPE_FIRST:
                // imageUrl is ignored for deletion.
                return shopService.deleteLogoImg();
            case TYPE_SECOND:
                return shopService.updateLogoImg(imageUrl);
            case TYPE_THIRD:
                return shopService.updateHeadImg(imageUrl);
            default:
                break;
        }
        // Any other settingType makes no call and returns null.
        return null;
    }

    @Override
    public String getCategory() {
        // For example, settingType 200 yields the parent category followed by "#200".
        return super.getCategory() + "#" + settingType;
    }

    /**
     * Retention SOURCE means this marker annotation is discarded at compile time. It declares no
     * members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShopImgSettingType {}
}
