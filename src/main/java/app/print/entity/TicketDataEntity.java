/*
 * Content of one printable ticket read from JSON: shop and order identifiers, header and footer
 * text, customer and payment blocks, price rows, the item tree and extra display fields. Nested
 * sections reuse the small display models of this package, so each part of the ticket maps to one
 * field.
 */
package app.print.entity;

import android.annotation.SuppressLint;

import com.garmetro.didi.global.merchant.business.order.entity.OrderRemarkEntity;

import java.util.List;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@SuppressLint({"InnerClassCount", "MemberName"})
@JsonNullPolicy
public class TicketDataEntity {

    @JsonField("headerText")
    public String headerText;

    @JsonField("footerText")
    public String footerText;

    @JsonField("orderID")
    public String orderID;

    @JsonField("orderIndex")
    public String orderIndex;

    @JsonField("shopName")
    public String shopName;

    @JsonField("countryCode")
    public String countryCode;

    @JsonField("bizLine")
    public int bizLine;

    @JsonField("ticketSize")
    public int ticketSize;

    //template
    @JsonField("templateTypeText")
    public String templateTypeText;

    @JsonField("iconPrintFlag")
    public boolean iconPrintFlag; // 小票订单业务是否含有商品图标

    //deliveryType
    @JsonField("deliveryTypeText")
    public String deliveryTypeText;

    // Reuses TitleContentEntity, so the order ID arrives as a title and content pair.
    @JsonField("orderIDDisplay")
    public TitleContentEntity orderIDDisplay;

    @JsonField("etaTimeDisplay")
    public EtaTimeDisplay etaTimeDisplay;

    @JsonField("customer")
    public CustomerInfo customer;

    @JsonField("payCardDisplay")
    public PayChannelInfo payCardDisplay;

    // Payment rows and price rows both use PriceItem, and subTotal and takeGoodsCode reuse the
    // same type as single entries.
    @JsonField("payInfoList")
    public List<PriceItem> payInfoList;

    @JsonField("cancelTime")
    public String cancelTime;

    @JsonField("itemReadyTime")
    public String itemReadyTime;

    @JsonField("createTimeDisplay")
    public CreateTimeDisplay createTimeDisplay;

    @JsonField("remark")
    public String remark;

    @JsonField("remarkDisplay")
    public RemarkDisplay remarkDisplay;

    @JsonField("subTotal")
    public PriceItem subTotal;

    @JsonField("priceList")
    public List<PriceItem> priceList;

    // Top-level order lines; combo lines nest further items under OrderItem.subItem.
    @JsonField("itemList")
    public List<OrderItem> itemList;

    @JsonField("offlinePayDisplay")
    public OfflinePayDisplay offlinePayDisplay;

    @JsonField("totalDisplay")
    public TotalDisplay totalDisplay;

    // The only field in this class with nullable = true in its JsonField annotation.
    @JsonField(value = "cutleryDisplay", nullable = true)
    public OrderRemarkEntity cutleryDisplay;

    @JsonField("tags")
    public List<String> tags;

    @JsonField("giveChange")
    public DisplayTextModel giveChange;

    @JsonField("takeGoodsCode")
    public PriceItem takeGoodsCode;
}
