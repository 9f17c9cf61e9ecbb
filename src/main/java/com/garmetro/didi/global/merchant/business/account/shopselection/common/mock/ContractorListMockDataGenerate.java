/*
 * Builds fixed sample contractor data for the shop selection screens. createContractorList walks
 * contractorNames in order and calls createContractor for each name, which fills in the name and
 * the three shops that createShops makes from that name. One shared instance is reached through
 * getInstance, which hands back the object SingletonHolder built during its static initialisation.
 * contractorNames is a public mutable array, so changing it changes what later lists contain.
 */
package com.garmetro.didi.global.merchant.business.account.shopselection.common.mock;

import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.model.Contractor;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;

import contractor.ContractorList;

import java.util.ArrayList;
import java.util.List;

public class ContractorListMockDataGenerate {

    public String[] contractorNames = {"北京驴打滚", "北京东来顺", "北京炒肝", "北京爆肚", "北京卤煮"};

    // Used by SingletonHolder; the marker argument is ignored.
    public ContractorListMockDataGenerate(DefaultConstructorMarker2 marker) {
        this();
    }

    public ContractorListMockDataGenerate() {}

    public static ContractorListMockDataGenerate getInstance(){
        return SingletonHolder.getInstance();
    }

    public static class SingletonHolder {
        /**
         * Built once, when SingletonHolder is first initialised, so every getInstance call returns
         * this same object.
         */
        private static ContractorListMockDataGenerate sINSTANCE = new ContractorListMockDataGenerate(null);

        private SingletonHolder() {}

        public static ContractorListMockDataGenerate getInstance() {
            return sINSTANCE;
        }
    }

    public final Contractor createContractor(String contractorName){
        Contractor contractor = new Contractor();
        contractor.setContractorName(contractorName);
        contractor.setShops(createShops(contractorName));
        return contractor;
    }

    public ContractorList createContractorList(){
        ContractorList contractorList = new ContractorList();
        List<Contractor> contractorListList = new ArrayList<>();
        for (String s : contractorNames) {
            contractorListList.add(createContractor(s));
        }
        // The field is replaced with a fresh list, so each call yields a separate ContractorList
        // with one Contractor per name, five with the default names.
        contractorList.contractors = contractorListList;
        return contractorList;
    }


    public final List<Shop> createShops(String s) {
        List<Shop> shops = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Shop shop = new Shop();
            // The logo holds the drawable resource id as decimal text, not an image address, so
            // readers must parse it back to an int.
            shop.setLogo(String.valueOf(R.drawable.merchant_ic_shop_logo_default));
            // index is one based, so the three shops are numbered 1 to 3; the format puts the
            // contractor name before the fixed text and the number after it.
            int index = i + 1;
            shop.setShopName(String.format("%s回龙观%d号店",s ,index));
            shops.add(shop);
        }
        return shops;
    }
}
