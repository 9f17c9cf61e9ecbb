/*
 * Binds one scanned Bluetooth device into a list row showing its name, a connect button, a
 * progress spinner and a connected label. The item's status code (1 not connected, 2 connecting, 3
 * connected) decides which of the three controls is visible. Whether the connect button is active
 * depends on both the status and the subclass's enableConnect answer. Subclasses decide the
 * connect policy and handle connect and disconnect taps, and each receives the item's
 * BluetoothDevice.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.printer.scan.binder;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.app.nova.support.view.recyclerview.binder.ItemBinder;
import com.didi.app.nova.support.view.recyclerview.binder.ItemViewHolder;
import com.garmetro.didi.global.merchant.R;

import scanitem.ScanDeviceItem;

public abstract class PrinterScanItemBinder extends ItemBinder<ScanDeviceItem, PrinterScanItemBinder.ItemHolder> {

    @Override
    public Class<ScanDeviceItem> bindDataType() {

        return ScanDeviceItem.class;
    }

    @Override
    public void bind(final ItemHolder holder, final ScanDeviceItem data) {
        holder.mDeviceName.setText(data.name);
        // 顯示連接
        if (data.status != 1 || enableConnect()) {
            ViewUtils.setTextColorRes(holder.mGoConnect, R.color.merchant_444444);
            ViewUtils.setBackgroundRes(holder.mGoConnect, R.drawable.merchant_bg_666_line);
            holder.mGoConnect.setClickable(true);
            holder.mGoConnect.setOnClickListener(v -> {
                onConnectDevice(data.device);
            });
            // Tapping the connected label, which is only visible for status 3, asks the subclass
            // to disconnect the device.
            holder.mConnectedTv.setOnClickListener(v -> {
                onDisconnectDevice(data.device);
            });
        } else {//disable连接
            ViewUtils.setTextColorRes(holder.mGoConnect, R.color.merchant_ce2018);
            ViewUtils.setBackgroundRes(holder.mGoConnect, R.drawable.merchant_bg_grey_line);
            holder.mGoConnect.setClickable(false);
        }

        // 按钮显示
        switch (data.status) {
            case 1: // not connected
                holder.mGoConnect.setVisibility(View.VISIBLE);
                holder.mConnectingPb.setVisibility(View.INVISIBLE);
                holder.mConnectedTv.setVisibility(View.INVISIBLE);
                break;
            case 2: // connecting
                holder.mGoConnect.setVisibility(View.INVISIBLE);
                holder.mConnectingPb.setVisibility(View.VISIBLE);
                holder.mConnectedTv.setVisibility(View.INVISIBLE);
                break;
            case 3: // connected
                holder.mGoConnect.setVisibility(View.INVISIBLE);
                holder.mConnectingPb.setVisibility(View.INVISIBLE);
                holder.mConnectedTv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public ItemHolder create(final LayoutInflater inflater, final ViewGroup parent) {
        // Inflated with attachToRoot false because the list attaches the row itself.
        final View root = inflater.inflate(R.layout.merchant_layout_settings_printer_scan_binder, parent, false);

        return new ItemHolder(root);
    }

    public abstract boolean enableConnect();

    public abstract void onConnectDevice(BluetoothDevice device);

    public abstract void onDisconnectDevice(BluetoothDevice device);

    /**
     * Looks up the four row views once per holder so that bind can reuse them on every call.
     */
    public class ItemHolder extends ItemViewHolder<ScanDeviceItem> {
        TextView mDeviceName;
        ProgressBar mConnectingPb;
        TextView mGoConnect;
        TextView mConnectedTv;

        public ItemHolder(final View root) {
            super(root);
            mDeviceName = (TextView) findViewById(R.id.merchant_tv_printer_info);
            mGoConnect = (TextView) findViewById(R.id.merchant_tv_printer_go_connect);
            mConnectedTv = (TextView) findViewById(R.id.merchant_tv_printer_connected);
            mConnectingPb = (ProgressBar) findViewById(R.id.merchant_pb_loading);
        }
    }
}
