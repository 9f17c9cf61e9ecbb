/*
 * Gives static access to the app's shared repository objects, each fetched from RepoFactory.
 * getEnvironmentRepo and getMerchantRepo call RepoFactory.get with one class; the others call
 * getOrCreate with two classes. In most of those calls both classes are the same, while
 * getShopOperationRepo passes ShopOperationRepo and DefaultOperationRepo.
 */
package app.repo;

import com.didi.global.merchant.foundation.ability.env.EnvironmentRepo;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.common.repo.CommonRepo;
import com.garmetro.didi.global.merchant.business.common.repo.ICommonRepo;
import com.garmetro.didi.global.merchant.business.operation.repo.DefaultOperationRepo;
import com.garmetro.didi.global.merchant.business.operation.repo.OperationRepo;
import com.garmetro.didi.global.merchant.business.operation.repo.ShopOperationRepo;
import com.garmetro.didi.global.merchant.business.order.repo.OrderRepo;
import com.garmetro.didi.global.merchant.business.order.repo.OrderRepo2;
import com.garmetro.didi.global.merchant.business.lorrano.repo.ILorraNoRepo;
import com.garmetro.didi.global.merchant.business.lorrano.repo.LorraNoRepo;
import com.garmetro.didi.global.merchant.business.promotion.repo.IPromotionRepo;
import com.garmetro.didi.global.merchant.business.promotion.repo.PromotionRepo;
import com.garmetro.didi.global.merchant.business.setting.ConfigRepo;

import app.dishes2.DishesRepo;
import merchant.repo.MerchantRpcRepo;
import repo.MerchantRepoStub;

/**
 * Holds no state; each call goes straight to RepoFactory.
 */
public final class RepoProvider {

    public static EnvironmentRepo getEnvironmentRepo() {
        // Uses get rather than getOrCreate, so no implementation class is supplied here.
        return RepoFactory.get(EnvironmentRepo.class);
    }

    public static ICommonRepo getCommonRepo() {
        return RepoFactory.getOrCreate(CommonRepo.class, CommonRepo.class);
    }

    public static DishesRepo getDishesRepo() {
        return RepoFactory.getOrCreate(DishesRepo.class, DishesRepo.class);
    }

    public static MerchantRpcRepo getMerchantRpcRepo() {
        return RepoFactory.getOrCreate(MerchantRpcRepo.class, MerchantRpcRepo.class);
    }

    public static OrderRepo2 getOrderRepo() {
        // Declared as OrderRepo2 while OrderRepo is passed, so what getOrCreate returns must be
        // assignable to OrderRepo2.
        return RepoFactory.getOrCreate(OrderRepo.class, OrderRepo.class);
    }

    public static ILorraNoRepo getLorraNoRepo() {
        return RepoFactory.getOrCreate(LorraNoRepo.class, LorraNoRepo.class);
    }

    public static IPromotionRepo getPromotionRepo() {
        return RepoFactory.getOrCreate(PromotionRepo.class, PromotionRepo.class);
    }

    public static MerchantRepoStub getConfigRepo() {
        // Returns the ConfigRepo entry under the MerchantRepoStub type, so callers see only that
        // type's methods.
        return RepoFactory.getOrCreate(ConfigRepo.class, ConfigRepo.class);
    }

    public static MerchantRepo getMerchantRepo() {
        return RepoFactory.get(MerchantRepo.class);
    }

    public static OperationRepo getShopOperationRepo(){
        // The two classes differ here, unlike every other getOrCreate call in this class.
        return RepoFactory.getOrCreate(ShopOperationRepo.class,DefaultOperationRepo.class);
    }
}
