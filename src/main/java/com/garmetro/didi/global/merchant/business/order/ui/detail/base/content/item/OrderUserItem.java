/*
 * Binds an OrderPartiesKey to a list item with two NewUserInfoView cards, one for the customer and
 * one for the rider, and sets up their action icons. OrderUserItem supplies the data type and
 * creates a Holder, passing it fromFlag. The outer dialogManager and page are used by the click
 * handlers the Holder registers. On each setData the Holder fills the customer card, shows the
 * rider card only when the data has a rider, filters and highlights rider tags, sets the bottom
 * margin and builds the icon lists. Phone clicks go through callPhone for tracking before dialing,
 * and WhatsApp clicks outside the test environment build a message in sendWhatsAppMsg.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.didi.app.nova.skeleton.dialog.Dialog;
import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.didi.global.merchant.foundation.utility.utils.WhatsAppShare;
import com.didi.global.merchant.foundation.widget.listview.BaseBinder;
import com.didi.global.merchant.foundation.widget.listview.BaseHolder;
import com.didi.rfusion.widget.dialog.RFCommonDialog;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.model.ShopDetail;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.order.model.IMActionModel;
import com.garmetro.didi.global.merchant.business.order.model.OrderCustomerModel2;
import com.garmetro.didi.global.merchant.business.order.model.OrderFlowV2Entity;
import com.garmetro.didi.global.merchant.business.order.model.OrderFlowV2NodeEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderFlowV2IconType;
import com.garmetro.didi.global.merchant.business.order.model.OrderFlowV2NodeStatus;
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;
import com.garmetro.didi.global.merchant.business.order.model.OrderRiderModel2;
import com.garmetro.didi.global.merchant.business.order.model.OrderTagModel2;
import com.garmetro.didi.global.merchant.business.order.model.OrderUserModel2;
import com.garmetro.didi.global.merchant.business.order.ui.detail.OrderConfigCacheManager;
import com.garmetro.didi.global.merchant.business.order.ui.location.OrderLocationPage;
import com.garmetro.didi.global.merchant.business.order.ui.partialRefund.OrderRecordTracker;
import com.garmetro.didi.global.merchant.business.order.ui.rider.floating.rate.RiderRateFloating;
import com.garmetro.didi.global.merchant.business.order.ui.whatsapp.ContactWhatsappFloating;
import com.garmetro.didi.global.merchant.business.order.util.KOrderUserCallPhoneUtils;
import com.garmetro.didi.global.merchant.business.order.widget.NewUserInfoView;
import com.garmetro.didi.global.merchant.business.order.widget.adapter.CustomerRiderTagAdapter;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;
import com.garmetro.didi.global.merchant.common.widget.title.MerchantTextAttr;

import logging.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.order.keys.OrderKey;
import app.order.keys.OrderPartiesKey;

import app.imchat.ImChatPayload;

import util.CollectionUtils;

import com.didi.app.nova.support.util.ViewUtils;

public class OrderUserItem extends BaseBinder<OrderKey> {

    public Logger2 logger = Logger2.getInstance();
    /**
     * Shows a floating panel for WhatsApp clicks in the test environment, and is passed on to the
     * phone dialing utility.
     */
    public FloatingController dialogManager;
    /**
     * Scope that the rate floating, the privacy dialog, the rider location page and the dialing
     * utility are shown or launched in.
     */
    public ScopeContext page;
    /**
     * Copied into each Holder when it is created; the Holder reads its own copy, not this field.
     */
    public int fromFlag;

    public OrderUserItem(FloatingController dialogManager, ScopeContext page, int fromFlag) {
        this.dialogManager = dialogManager;
        this.page = page;
        this.fromFlag = fromFlag;
    }

    /**
     * Declares OrderPartiesKey as the data type this binder handles, which matches the Holder's
     * generic type.
     */
    @Override
    public Class<? extends OrderKey> bindDataType() {
        return OrderPartiesKey.class;
    }

    /**
     * Each holder copies the fromFlag value at creation time, so changing the field later only
     * affects holders created afterwards.
     */
    @Override
    public BaseHolder createItemHolder() {
        return new Holder(fromFlag);
    }

    /**
     * Holder for one OrderPartiesKey row; as an inner class it reads the outer page, dialogManager
     * and logger directly.
     */
    public class Holder extends BaseHolder<OrderPartiesKey> {
        private NewUserInfoView mUivCustomer;
        private NewUserInfoView mUivRider;
        /**
         * Taken from the inflated view in initView and used for every string lookup, so initView
         * must run before setData or sendWhatsAppMsg.
         */
        private Context mContext;

        private int fromFlag;

        /**
         * Shown as the customer name in the rider layout when the name is empty.
         */
        private static final String EMPTY_STATUS_DESC = "- -";
        /**
         * Tag under which the privacy dialog is shown in the page.
         */
        private static final String PRIVACY_PROTECTION_DIALOG_TAG = "privacy_protection_dialog_tag";

        /**
         * Role codes for callPhone: they pick the tracking event, the model handed to the dialer
         * and the rider flag.
         */
        private static final int TYPE_USER = 1;
        private static final int TYPE_RIDER = 2;

        public Holder(int fromFlag) {
            this.fromFlag = fromFlag;
        }

        @Override
        public int getLayoutId() {
            return R.layout.merchant_item_new_order_user;
        }

        @Override
        public void initView(View view) {
            mContext = view.getContext();
            mUivCustomer = view.findViewById(R.id.merchant_custom_uiv_customer);
            mUivRider = view.findViewById(R.id.merchant_custom_uiv_rider);
        }

        /**
         * 拼装加粗标题样式的消息
         */
        private void appendWhatsappHighlightMsg(StringBuffer sb, String label, String value) {
            sb.append(WhatsAppShare.INSTANCE.formatBold(label));
            sb.append(value);
            appendLineBreak(sb);
        }

        /**
         * 直接换行
         */
        private void appendLineBreak(StringBuffer sb) {
            sb.append("\n");
        }

        /**
         * Builds a WhatsApp message from the order, the customer and the current shop, sends it to
         * the customer's WhatsApp number and tracks whether the send succeeded. A missing
         * customer, WhatsApp info, order, shop or price detail leaves its values as empty strings,
         * so every label is still written.
         */
        private void sendWhatsAppMsg(OrderPartiesKey data) {
            OrderModel2 order = data.order;
            String customerName = "";
            String deliveryTime = "";
            String whatsappUrl = "";
            OrderCustomerModel2 customer = data.customer;
            if (customer != null) {
                customerName = customer.name;
                // Without WhatsApp info, both the delivery time and the target number stay empty.
                if (customer.whatsApp != null) {
                    deliveryTime = customer.whatsApp.getOrderTimeDisplay();
                    whatsappUrl = customer.whatsApp.getFullPhone();
                }
            }

            String orderTitle = "";
            String orderAmount = "";
            String shopAddress = "";
            if (order != null) {
                orderTitle = order.title;
                // The shop address comes from the current contractor detail in MerchantRepo and is
                // only looked up when the order is present.
                ShopDetail shop = RepoFactory.getRepo(MerchantRepo.class).getCurrentContractorDetail();
                if (shop != null) {
                    shopAddress = shop.address;
                }
                if (order.priceDetail != null) {
                    // The amount shown is the code field of the price detail.
                    orderAmount = order.priceDetail.code;
                }
            }

            // Message layout: a greeting with the customer name, a blank line, four bold-labelled
            // lines for delivery time, order id, order title and shop address, another blank line,
            // then the amount label and value with no trailing newline.
            StringBuffer whatsappSb = new StringBuffer();
            String helloWord = mContext.getString(R.string.FoodB_BCWhatsapp_Sxpa_ZZmh, customerName);
            whatsappSb.append(helloWord);
            appendLineBreak(whatsappSb);//换行
            // Two breaks end the greeting line and leave one empty line before the details.
            appendLineBreak(whatsappSb);//换行

            String deliveryTimeTitle = mContext.getString(R.string.FoodB_BCWhatsapp_TQik_DydW);
            appendWhatsappHighlightMsg(whatsappSb, deliveryTimeTitle, deliveryTime);

            String orderIdTitle = mContext.getString(R.string.FoodB_BCWhatsapp_KYce_mvZw);
            appendWhatsappHighlightMsg(whatsappSb, orderIdTitle, data.orderId);

            String orderTitleTitle = mContext.getString(R.string.FoodB_BCWhatsapp_hnax_nMRD);
            appendWhatsappHighlightMsg(whatsappSb, orderTitleTitle, orderTitle);

            String shopAddressTitle = mContext.getString(R.string.FoodB_BCWhatsapp_bdMr_RirP);
            appendWhatsappHighlightMsg(whatsappSb, shopAddressTitle, shopAddress);

            // Blank line before the amount; unlike the lines above, the amount label is appended
            // without bold formatting.
            appendLineBreak(whatsappSb);//换行
            String orderAmountTitle = mContext.getString(R.string.FoodB_BCWhatsapp_XJuA_LPZS);
            whatsappSb.append(orderAmountTitle);
            whatsappSb.append(orderAmount);

            String msg = whatsappSb.toString();
            // The customer's full WhatsApp phone is passed as the target; the returned flag is
            // tracked and logged whether it is true or false.
            final boolean sendWhatsapp = WhatsAppShare.INSTANCE.send(mContext, whatsappUrl, msg, true);
            MerchantTrackHelper.trackOrdersSfContactIconClick(data.orderId, sendWhatsapp);
            logger.info("sendWhatsapp success: " + sendWhatsapp);
        }

        /**
         * Rebinds both cards from the data. data.customer is dereferenced without a check, so it
         * must be non-null. When data.rider is null, the customer-only layout is used.
         */
        @Override
        public void setData(final OrderPartiesKey data) {
            final OrderCustomerModel2 customer = data.customer;
            final OrderRiderModel2 rider = data.rider;
            final ImChatPayload imPayload = data.extra;

            // The cast requires the item view's layout params to be margin params; the same object
            // is changed and set back below.
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mItemView.getLayoutParams();
            mUivCustomer.setTitle(mContext.getString(R.string.FoodB_202207__oDnJ));
            // Customer text is made selectable only outside the test environment.
            if (!AppUtils.isTestEnvironment()) {
                mUivCustomer.setTextIsSelectable(true);
            }
            // With a rider, both cards use style 1 and the customer card shows only the name.
            // Without one, the customer card uses style 2 with name and address, and the rider
            // card is hidden.
            if (rider != null) {
                mUivCustomer.setStyle(1);
                mUivCustomer.setSubTitle(StringUtils.isEmpty(customer.name) ? EMPTY_STATUS_DESC : customer.name);
                mUivCustomer.setContent(null);
                mUivRider.setVisibility(View.VISIBLE);
                mUivRider.setStyle(1);
                mUivRider.setTitle(mContext.getString(R.string.merchant_common_rider));
                mUivRider.setSubTitle(rider.name);
                mUivRider.setEmphasize(rider.statusText);

                // Rider icons are added in the order rate, phone, location, and each appears only
                // when its condition holds.
                List<MerchantTextAttr> attrs = new ArrayList<>(2);
                if (data.flagB) {
                    MerchantTextAttr.Builder builder = new MerchantTextAttr.Builder(mContext.getString(com.didi.go_design.R.string.go_icon_star1_outlined));
                    MerchantTextAttr attr = builder.type(1)
                            .size(com.didi.global.merchant.R.dimen.merchant_font_pad_20_app_40_px)
                            .click(v -> {
                                // Tracking receives whether data.index is 3; the rate floating
                                // gets the whole order model.
                                MerchantTrackHelper.trackOrderDetailRateButtonClick(data.index == 3);
                                RiderRateFloating floating = new RiderRateFloating();
                                floating.setOrderModel(data.order);
                                floating.show(page);
                            }).build();
                    attrs.add(attr);
                }
                // The rider phone icon needs a non-empty rider phone; the customer phone icon
                // below has no such check.
                if (!StringUtils.isEmpty(rider.phone)) {
                    MerchantTextAttr.Builder builder = new MerchantTextAttr.Builder(mContext.getString(com.didi.go_design.R.string.go_icon_phone1_oulined));
                    MerchantTextAttr attr = builder.type(1)
                            .size(com.didi.global.merchant.R.dimen.merchant_font_pad_20_app_40_px)
                            .click(v -> {
                                callPhone(TYPE_RIDER, data);
                            }).build();
                    attrs.add(attr);
                }
                if (rider.showRiderPositionAndDistance) {
                    MerchantTextAttr attr = new MerchantTextAttr.Builder(mContext.getString(com.didi.go_design.R.string.go_icon_location2_outlined))
                            .type(1)
                            .size(com.didi.global.merchant.R.dimen.merchant_font_pad_20_app_40_px)
                            .click(v -> {
                                // Opens the location page with the order id, rider and shop info,
                                // then tracks the click.
                                OrderLocationPage.Companion.launch(page, data.orderId, data.rider, data.shopInfo, 1);
                                MerchantTrackHelper.trackRiderCardPositionClick(data.orderId);
                            })
                            .build();
                    attrs.add(attr);
                }

                mUivRider.setActions(attrs.toArray(new MerchantTextAttr[attrs.size()]));
                // Without rider tags, the tag list is cleared and the highlight hidden.
                if (!CollectionUtils.isEmpty(rider.tags)) {
                    List<OrderTagModel2> filterTags;
                    List<OrderTagModel2> riderTags = rider.tags;
                    // Handshake highlighting is only considered when handshakeCodeScene is 2; any
                    // other value shows all tags with no highlight.
                    if (rider.handshakeCodeScene == 2) {
                        boolean showHandshake = false;
                        // Each tag whose footer is handshakeCodeLight turns the highlight on and
                        // sets its title, so with several such tags the last one's title and
                        // detail remain.
                        for (OrderTagModel2 tag : riderTags) {
                            if (Objects.equals(tag.footer, "handshakeCodeLight")) {
                                showHandshake = true;
                                mUivRider.setHighLightVisible(true);
                                //当前流程中进行中的节点是否为r_arrived_b
                                boolean showHighLightPic = false;
                                // The highlight picture needs a flow node whose status is DOING
                                // and whose icon type is r_arrived_b; a missing category or node
                                // list counts as no match.
                                OrderFlowV2Entity category = data.category;
                                if (category != null) {
                                    List<OrderFlowV2NodeEntity> nodes = category.getOrderFlowV2NodeEntityList();
                                    if (nodes != null) {
                                        for (OrderFlowV2NodeEntity node : nodes) {
                                            if (Objects.equals(node.getStatus(), OrderFlowV2NodeStatus.DOING.getCode())
                                                    && Objects.equals(node.getIconType(), OrderFlowV2IconType.r_arrived_b.name())) {
                                                showHighLightPic = true;
                                                break;
                                            }
                                        }
                                    }
                                }

                                // A picture already closed for this order id stays hidden, because
                                // closing records the order in OrderConfigCacheManager.
                                showHighLightPic = showHighLightPic && !OrderConfigCacheManager.INSTANCE.isDismissed(data.orderId);
                                mUivRider.setHighLightPicVisible(showHighLightPic);
                                // The close listener is set only when the picture is shown; it
                                // records the dismissal and hides the picture at once without
                                // rebinding.
                                mUivRider.setHighLightPicCloseListener(showHighLightPic ? v -> {
                                    OrderConfigCacheManager.INSTANCE.dismissOrder(data.orderId);
                                    mUivRider.setHighLightPicVisible(false);
                                } : null);

                                mUivRider.setHighLightTitle(tag.title, tag.detail);
                            }
                        }
                        // Highlight tags are dropped from the shown list: tags [A with footer
                        // handshakeCodeLight, B] give highlight A and tag list [B].
                        if (showHandshake) {
                            filterTags = new ArrayList<>();
                            for (OrderTagModel2 tag : riderTags) {
                                if (!Objects.equals(tag.footer, "handshakeCodeLight")) {
                                    filterTags.add(tag);
                                }
                            }
                        } else {
                            // No handshake tag was found, so the highlight is hidden and the
                            // original list is shown unchanged.
                            mUivRider.setHighLightVisible(false);
                            filterTags = riderTags;
                        }
                    } else {
                        mUivRider.setHighLightVisible(false);
                        filterTags = riderTags;
                    }
                    mUivRider.setTags(new CustomerRiderTagAdapter(filterTags, CustomerRiderTagAdapter.Type.RIDER));
                } else {
                    mUivRider.setTags(null);
                    mUivRider.setHighLightVisible(false);
                }
            } else {
                mUivCustomer.setStyle(2);
                mUivCustomer.setSubTitle(customer.name);
                mUivCustomer.setContent(customer.address);
                mUivRider.setVisibility(View.GONE);
            }
            // When flagA is set, the item's bottom margin uses the 0px dimension; otherwise it
            // uses the padding dimension.
            if (data.flagA) {
                mlp.bottomMargin = (int) ViewUtils.getDimension(mContext, com.didi.global.merchant.R.dimen.merchant_0px);
            } else {
                mlp.bottomMargin = (int) ViewUtils.getDimension(mContext, com.didi.global.merchant.R.dimen.merchant_pad_20_app_40_px);
            }
            // Setting the params back makes the margin change take effect.
            mItemView.setLayoutParams(mlp);

            // Customer tags use the CUSTOM adapter type and are cleared when the list is empty.
            if (!CollectionUtils.isEmpty(customer.tags)) {
                mUivCustomer.setTags(new CustomerRiderTagAdapter(customer.tags, CustomerRiderTagAdapter.Type.CUSTOM));
            } else {
                mUivCustomer.setTags(null);
            }
            // Customer icons are added in the order privacy, WhatsApp, IM, phone; the phone icon
            // is always present.
            List<MerchantTextAttr> attrs = new ArrayList<>();
            if (!StringUtils.isEmpty(customer.privacyPrompt)) {
                MerchantTextAttr.Builder privacyBuilder = new MerchantTextAttr.Builder(mContext.getString(com.didi.go_design.R.string.go_icon_privacy1_outlined));
                MerchantTextAttr privacyAttr = privacyBuilder.type(1)
                        .size(com.didi.global.merchant.R.dimen.merchant_font_pad_20_app_40_px)
                        .click(v -> {
                            //展示隐私说明弹窗
                            String title = mContext.getString(R.string.merchant_privacy_protection);
                            // The message is read at click time from data.customer, the same
                            // prompt that made the icon appear.
                            String message = data.customer.privacyPrompt;
                            // The dialog's single confirm action only dismisses it.
                            RFCommonDialog dialog = new RFCommonDialog.Builder().setTitle(title)
                                    .setMessage(message)
                                    .setMainAction(mContext.getString(R.string.merchant_common_confirm), Dialog::dismiss)
                                    .create();
                            dialog.showIn(page, PRIVACY_PROTECTION_DIALOG_TAG);
                        }).build();
                attrs.add(privacyAttr);
            }
            if (customer.isWhatsAppEnabled()) {
                MerchantTextAttr.Builder builder = new MerchantTextAttr.Builder(mContext.getString(com.didi.go_design.R.string.go_icon_whatsapp_outlined));
                MerchantTextAttr attr = builder.type(1)
                        .size(com.didi.global.merchant.R.dimen.merchant_font_pad_20_app_40_px)
                        .click(v -> {
                            // In the test environment, the click tracks the contact as not sent
                            // and shows ContactWhatsappFloating instead of sending.
                            if (AppUtils.isTestEnvironment()) {
                                MerchantTrackHelper.trackOrdersSfContactIconClick(data.orderId, false);
                                dialogManager.showFloating(new ContactWhatsappFloating(data));
                            } else {
                                logger.info("send whatsapp");
                                sendWhatsAppMsg(data);
                            }
                        }).build();
                attrs.add(attr);
            }

            // Needs a payload with IM enabled. The icon has type 2 and carries an IMActionModel
            // built from fromFlag and the payload instead of a click listener.
            if (imPayload != null && imPayload.isImEnabled()) {
                MerchantTextAttr.Builder builder = new MerchantTextAttr.Builder(mContext.getString(com.didi.go_design.R.string.go_icon_message1_outlined));
                MerchantTextAttr attr = builder.type(2)
                        .size(com.didi.global.merchant.R.dimen.merchant_font_pad_20_app_40_px)
                        .extraInfo(new IMActionModel(fromFlag, imPayload))
                        .build();
                attrs.add(attr);
            }

            MerchantTextAttr.Builder builder = new MerchantTextAttr.Builder(mContext.getString(com.didi.go_design.R.string.go_icon_phone1_oulined));
            MerchantTextAttr attr = builder.type(1)
                    .size(com.didi.global.merchant.R.dimen.merchant_font_pad_20_app_40_px)
                    .click(v -> {
                        //记录拨打电话记录
                        OrderRecordTracker.INSTANCE.addRecord(data.orderId, 1);
                        callPhone(TYPE_USER, data);
                    }).build();
            attrs.add(attr);
            mUivCustomer.setActions(attrs.toArray(new MerchantTextAttr[attrs.size()]));
        }

        /**
         * Fires tracking events for a call click, then hands the chosen party to
         * KOrderUserCallPhoneUtils. Index 2 tracks a user or rider call by role, index 1 always
         * tracks a user call, and any other index adds no event. For example, index 1 with
         * TYPE_RIDER still records trackOrderNewCallUserClick.
         */
        private void callPhone(int role, OrderPartiesKey data) {
            switch (data.index) {
                case 2:
                    if (role == TYPE_USER) {
                        MerchantTrackHelper.trackOrderIngCallUserClick(data.order);
                    } else {
                        MerchantTrackHelper.trackOrderIngCallRiderClick(data.order);
                    }
                    break;
                case 1:
                    MerchantTrackHelper.trackOrderNewCallUserClick(data.order);
                    break;
                default:
                    break;
            }
            // Every call click is tracked with fromFlag and role; fromFlag 2 adds the cancel-item
            // contact event.
            MerchantTrackHelper.trackCallClick(fromFlag, role);
            if (fromFlag == 2) {
                MerchantTrackHelper.trackOrderCancelItemContactCallClick(data.orderId);
            }
            //把外部参数传递给拨号工具，包括页面实例，订单id，角色等
            OrderUserModel2 model = role == TYPE_USER ? data.customer : data.rider;
            // The model is the customer for TYPE_USER and the rider for any other role; the last
            // argument is true only for TYPE_RIDER.
            KOrderUserCallPhoneUtils.INSTANCE.dispatchCallAction(mContext, page, dialogManager, null, data.orderId, model, data.shopInfo, role == TYPE_RIDER);
        }
    }
}
