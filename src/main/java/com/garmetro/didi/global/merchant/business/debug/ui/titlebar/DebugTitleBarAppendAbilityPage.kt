/*
 * Debug page that switches the page's merchantTitleBar into append mode and lets a tester change
 * its left and right items from text fields. Each side has a text and a priority field: the append
 * button adds one item built from the text under that priority, and the remove button removes by
 * priority alone. Two further fields take comma-separated texts and replace all items on one side
 * at once. The fields are found and their click listeners wired in initView, which onCreate calls
 * once the layout from inflateLayout is in place.
 */
package com.garmetro.didi.global.merchant.business.debug.ui.titlebar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.didi.global.merchant.foundation.skeleton.page.BasePage
import com.didi.rfusion.widget.button.RFMainButton
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.widget.title.MerchantTextAttr

class DebugTitleBarAppendAbilityPage : BasePage() {

    lateinit var etLeftAttrText:EditText
    lateinit var etLeftAttrPriority:EditText
    lateinit var rmbLeftAttrAppend: RFMainButton
    lateinit var rmbLeftAttrRemove: RFMainButton
    lateinit var etRightAttrText:EditText
    lateinit var etRightAttrPriority:EditText
    lateinit var rmbRightAttrAppend: RFMainButton
    lateinit var rmbRightAttrRemove: RFMainButton
    lateinit var etSetLeftText:EditText
    lateinit var etRmbSetLeft: RFMainButton
    lateinit var etSetRightTexts:EditText
    lateinit var etRmbSetRight: RFMainButton
    /**
     * Splits the set-items input, e.g. "A,B" becomes two items, "A" and "B". Pieces are not
     * trimmed one by one, so "A, B" gives "A" and " B", and "A,,B" gives an item with empty text.
     */
    val separator : String = ","


    private fun initView(){
        // Append mode is enabled before any listener is wired, so every add, remove and set call
        // below runs against a bar already in that mode; the close attribute is set to null at the
        // same time.
        merchantTitleBar.enableAppendMode()
        merchantTitleBar.setCloseAttr( null)

        etLeftAttrText = findViewById(R.id.merchant_et_append_mode_left_attr_text)
        etLeftAttrPriority = findViewById(R.id.merchant_et_append_mode_left_attr_text_priority)
        rmbLeftAttrAppend = findViewById(R.id.merchant_rmb_append_left_attr)
        rmbLeftAttrAppend.setOnClickListener(){
            // Only the text is trimmed; the priority text is parsed as it is, so " 3" fails
            // toIntOrNull and the click does nothing. Both an empty text and a missing priority
            // skip the append.
            val content = etLeftAttrText.text.trim().toString()
            val priority = etLeftAttrPriority.text.toString().toIntOrNull()
            if (content.isNotEmpty() && priority != null){
                val textAttr = MerchantTextAttr.Builder(content).build()
                merchantTitleBar.addLeftItem(textAttr,priority)
            }

        }
        rmbLeftAttrRemove = findViewById(R.id.merchant_rmb_remove_left_attr)
        rmbLeftAttrRemove.setOnClickListener(){
            // Removal reads only the priority field, so whatever is in the text field is ignored;
            // the number must match the priority used when the item was added.
            val priority = etLeftAttrPriority.text.toString().toIntOrNull()
            if (priority != null){
                merchantTitleBar.removeLeftItem(priority)
            }
        }
        etRightAttrText = findViewById(R.id.merchant_et_append_mode_right_attr_text)
        etRightAttrPriority = findViewById(R.id.merchant_et_append_mode_right_attr_text_priority)
        rmbRightAttrAppend = findViewById(R.id.merchant_rmb_append_right_attr)
        rmbRightAttrAppend.setOnClickListener(){
            val content = etRightAttrText.text.trim().toString()
            val priority = etRightAttrPriority.text.toString().toIntOrNull()
            if (content.isNotEmpty() && priority != null){
                val textAttr = MerchantTextAttr.Builder(content).build()
                merchantTitleBar.addRightItem(textAttr,priority)
            }
        }
        rmbRightAttrRemove = findViewById(R.id.merchant_rmb_remove_right_attr)
        rmbRightAttrRemove.setOnClickListener(){
            // Right-side removal mirrors the left: only etRightAttrPriority is read and a
            // non-numeric value skips the call.
            val priority = etRightAttrPriority.text.toString().toIntOrNull()
            if (priority != null){
                merchantTitleBar.removeRightItem(priority)
            }
        }

        etSetLeftText = findViewById(R.id.merchant_et_set_left_text)
        etRmbSetLeft = findViewById(R.id.merchant_rmb_set_left_text)
        etRmbSetLeft.setOnClickListener(){
            // The whole input is trimmed and an empty result returns early. Otherwise each comma
            // piece becomes one MerchantTextAttr, and the list is spread into the vararg call, so
            // "X,Y,Z" sets three left items in that order.
            val text = etSetLeftText.text.trim().toString()
            if (text.isEmpty()){
                return@setOnClickListener
            }
            val textArray: MutableList<MerchantTextAttr> = mutableListOf()
            text.split(separator).forEach{
                val  textAttr = MerchantTextAttr.Builder(it).build()
                textArray.add(textAttr)
            }
            merchantTitleBar.setLeftItems( *textArray.toTypedArray())

        }

        etSetRightTexts = findViewById(R.id.merchant_et_set_right_text)
        etRmbSetRight = findViewById(R.id.merchant_rmb_set_right_text)
        etRmbSetRight.setOnClickListener(){
            // Same flow as the left side: trimmed input, early return on empty, one item per comma
            // piece, then all of them are passed to setRightItems.
            val text = etSetRightTexts.text.trim().toString()
            if (text.isEmpty()){
                return@setOnClickListener
            }
            val textArray: MutableList<MerchantTextAttr> = mutableListOf()
            text.split(separator).forEach{
                val  textAttr = MerchantTextAttr.Builder(it).build()
                textArray.add(textAttr)
            }
            merchantTitleBar.setRightItems( *textArray.toTypedArray() )
        }


    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_layout_titlebar_append_ability_debug_page, container, false)
    }

    /**
     * initView runs after super.onCreate; until it runs, every lateinit field above is unset.
     */
    override fun onCreate(view: View) {
        super.onCreate(view)
        initView()
    }
}
