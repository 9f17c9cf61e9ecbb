/*
 * Builds sample instant-message content by handing a fixed JSON literal to JsonParser2.fromJson
 * with IMContent as the target type. Each method returns whatever that parser yields for its
 * literal, and neither method reads any input or state.
 */
package galmelix;

import com.garmetro.didi.global.merchant.common.im.model.IMContent;

import app.json2.JsonParser2;

public final class GalmeLix {
  /**
   * The JSON holds a type, title, long content text, timestamp, action link, a positive and a
   * negative button, a message type, a shop id, an empty payload and an image URL.
   */
  public static IMContent promotionMessage() {
    return JsonParser2.fromJson(
      "{\"type\":1,\"title\":\"Big Rewards！New Spring Events Sale item Promotion Acme Rewards 50% \",\"content\":\"本日も営業お疲れ様です。 7月1日（水) ～7月31日（金）に、50％オフ（2,500円以下の商品が対象）スペシャルディッシュキャンペーンを実施いたします。対象商品は最大10品までお選びいただけます! 割引費用の60%がAcme Food負担ですので、最小限のコストでご参加いただけるキャンペーンです。お客様側での露出が増え、注文数を伸ばすチャンスですので、ぜひご検討ください。 店舗が6月30日までに以下の条件を満たした場合のみ、対象となります。ぜひこの機会で商品と画像を充実させて、より魅力的な商品をお客様に届けていきましょう。 1. 店舗トップのカバー写真が設定されている 2. 写真がある料理が8品以上公開されている 3. 店舗にステッカーを貼っている 更に、この期間中条件達成でなんとAcme100%負担の配達料割引キャンペーンにも参加出来ます！※1000円以上購入で配達料無料。ご参加希望もしくは質問がある場合、03-5550-0100 までご連絡ください。\",\"timestamp\":1585885840884,\"action\":\"https:\\\\/\\\\/d.acme.example\\\\/7mjZKp\",\"sodaButtons\":{\"positiveBtn\":{\"title\":\"Confirmar\",\"url\":\"https://d.acme.example/7mjZKp\"},\"negativeBtn\":{\"title\":\"Cancelar\",\"url\":\"\"}},\"sodaMsgType\":4,\"shopId\":\"5764607661912621097\",\"payload\":\"\",\"imgUrl\":\"https://img0.acme.example/static/soda_public/shop_head_img_20200226_MX-seafood.webp\"}",
      IMContent.class);
  }

  /**
   * Same fields and values as promotionMessage, except that content keeps only its opening
   * sentences, giving a shorter body.
   */
  public static IMContent shortPromotionMessage() {
    return JsonParser2.fromJson(
      "{\"type\":1,\"title\":\"Big Rewards！New Spring Events Sale item Promotion Acme Rewards 50% \",\"content\":\"本日も営業お疲れ様です。 7月1日（水) ～7月31日（金）に、50％オフ（2,500円以下の商品が対象）スペシャルディッシュキャンペーンを実施いたします。\",\"timestamp\":1585885840884,\"action\":\"https:\\\\/\\\\/d.acme.example\\\\/7mjZKp\",\"sodaButtons\":{\"positiveBtn\":{\"title\":\"Confirmar\",\"url\":\"https://d.acme.example/7mjZKp\"},\"negativeBtn\":{\"title\":\"Cancelar\",\"url\":\"\"}},\"sodaMsgType\":4,\"shopId\":\"5764607661912621097\",\"payload\":\"\",\"imgUrl\":\"https://img0.acme.example/static/soda_public/shop_head_img_20200226_MX-seafood.webp\"}",
      IMContent.class);
  }
}
