package com.didi.foundation.sdk.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseStorageTest {

    public static class Shop implements Parcelable {
        public String name;

        public Shop(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
        }
    }

    public static class ShopStorage extends BaseStorage<Shop> {
        public ShopStorage() {
            super("shop_storage_test", RuntimeEnvironment.getApplication(), Shop.class);
        }
    }

    @After
    public void tearDown() {
        StorageFactory.optimizedOn = false;
    }

    @Test
    public void dataWrittenIsReadBackFromEitherBackend() {
        new ShopStorage().setData(new Shop("Taco Bar"));

        assertEquals("Taco Bar", new ShopStorage().getData().name);
        StorageFactory.optimizedOn = true;
        assertEquals("Taco Bar", new ShopStorage().getData().name);
    }

    @Test
    public void clearedDataStaysClearedAfterTheSwitchFlips() {
        ShopStorage storage = new ShopStorage();
        storage.setData(new Shop("Taco Bar"));
        storage.clear();

        StorageFactory.optimizedOn = true;

        assertNull(storage.getData());
    }

    @Test
    public void valuesGoOnlyToTheActiveBackend() {
        ShopStorage storage = new ShopStorage();
        storage.setString("token", "abc");

        StorageFactory.optimizedOn = true;

        assertEquals("", storage.getString("token"));
        assertNull(storage.getData("missing"));
    }
}
