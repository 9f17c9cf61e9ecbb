/*
 * Full-screen page that flips through a list of guide images, showing each image's caption and a
 * position counter. The show function turns the list into JSON under the "intent.data" argument
 * and routes to "/guideHelper". In onCreate, views are bound first; then the argument is parsed
 * back, the adapter is set and a page listener is attached. Each selection calls updateIndicator,
 * which reads the caption through the adapter, so the adapter must exist before the first update.
 * onDestroy removes the same listener instance that initData added.
 */
package com.garmetro.didi.global.merchant.business.common.ui.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.didi.app.nova.skeleton.conductor.ControllerChangeHandler
import com.didi.app.nova.skeleton.image.ImageLoadListener
import com.didi.app.nova.skeleton.image.ImageLoadReporter
import com.didi.app.nova.skeleton.title.TitleAttr
import com.didi.global.merchant.foundation.skeleton.page.BasePage
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.global.merchant.foundation.utility.utils.FuncUtils
import com.didi.global.merchant.foundation.widget.loading.MerchantPageLoadingView
import com.didi.soda.router.Router2
import com.google.gson.reflect.TypeToken
import com.garmetro.didi.global.merchant.R
import app.merchant.config.GuidanceImage
import app.json2.JsonParser2
import pageroute.PageRoute

@PageRoute("/guideHelper")
class GuidePage : BasePage() {
    private var descText: TextView? = null
    private var viewPager: ViewPager? = null
    private var indicatorText: TextView? = null

    private var adapter: MyAdapter? = null
    private var pageChangeListener: ViewPager.SimpleOnPageChangeListener? = null

    override fun getPushHandler(): ControllerChangeHandler? {
        return com.didi.app.nova.skeleton.conductor.changehandler.FadeChangeHandler(false)
    }

    override fun getPopHandler(): ControllerChangeHandler? {
        return com.didi.app.nova.skeleton.conductor.changehandler.FadeChangeHandler()
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        // ChannelSwitch.biLogic runs one of its two functions. Here it picks between the pad and
        // app layouts; the same switch picks item layouts in MyAdapter and close button versus
        // title bar in initView.
        var layoutId = ChannelSwitch.biLogic(null,
            FuncUtils.Func1 {
                return@Func1 R.layout.merchant_page_guide_helper_pad
            },
            FuncUtils.Func1 {
                return@Func1 R.layout.merchant_page_guide_helper_app
            })

        var view: View = inflater.inflate(layoutId, container, false)
        return view
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        initView()
        initData()
    }

    private fun initData() {
        // A missing argument becomes an empty string. If the parsed list is null, the page closes
        // before any adapter or listener is set.
        val source = args?.getString("intent.data", "")
        val guides = JsonParser2.fromJsonType(source, object : TypeToken<ArrayList<GuidanceImage>>() {}.type) as List<GuidanceImage>?
        if (guides == null) {
            finish()
            return
        }

        adapter = MyAdapter(guides)
        viewPager?.adapter = adapter

        // The listener is kept in a field so onDestroy can detach exactly this instance.
        pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                updateIndicator(position)
            }
        }
        viewPager?.addOnPageChangeListener(pageChangeListener!!)
        // The listener only reacts to later selections, so position 0 is filled in directly.
        updateIndicator(0)
    }

    private fun initView() {
        descText = findViewById(R.id.merchant_tv_desc)
        viewPager = findViewById(R.id.merchant_custom_vp)
        indicatorText = findViewById(R.id.merchant_tv_indicator)

        // consumes clicks on the content area so they do not reach the views below
        findViewById<View>(R.id.merchant_custom_content).setOnClickListener {
        }

        // Both branches return null because only their side effect matters: one wires the close
        // icon to finish, the other sets the title bar text.
        ChannelSwitch.biLogic(null,
            FuncUtils.Func1 {
                findViewById<View>(R.id.merchant_iv_close).setOnClickListener {
                    finish()
                }
                return@Func1 null
            },
            FuncUtils.Func1 {
                merchantTitleBar.setTitleAttr(TitleAttr.Builder(getString(R.string.FoodB_guide_Operation_Guide_InpA)).build())
                return@Func1 null
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        if (pageChangeListener != null && viewPager != null) {
            viewPager?.removeOnPageChangeListener(pageChangeListener!!)
        }
    }

    /**
     * The counter is 1-based. With three images and position 1 selected, the format receives 2 and
     * 3. With an empty list, getItem(0) gives null, so the caption is cleared.
     */
    protected fun updateIndicator(position: Int) {
        descText?.apply { text = adapter?.getItem(position)?.desc }

        indicatorText?.apply { text = (getString(R.string.merchant_guide_helper_count, (position + 1), adapter?.count)) }
    }

    /**
     * Creates one inflated view per position. That view doubles as the key object that
     * instantiateItem returns, isViewFromObject compares against, and destroyItem removes.
     */
    class MyAdapter(private val list: List<GuidanceImage>) : PagerAdapter() {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(container.context)
            var layoutId = ChannelSwitch.biLogic(null,
                FuncUtils.Func1 {
                    return@Func1 R.layout.merchant_item_guide_helper_pad
                },
                FuncUtils.Func1 {
                    return@Func1 R.layout.merchant_item_guide_helper_app
                })
            val view = inflater.inflate(layoutId, container, false)

            val loadingView = view.findViewById<MerchantPageLoadingView>(R.id.merchant_custom_loading)
            val ivPic = view.findViewById<ImageView>(R.id.merchant_iv_pic)

            //更新数据
            val item = list[position]
            // The image loads into the page view with an error drawable on failure. The listener
            // hides the loading view whether loading fails or succeeds.
            ImageLoadReporter.with(ivPic.context)
                .load(item.url)
                .error(com.didi.global.merchant.R.drawable.merchant_ic_net_error)
                .listener(object : ImageLoadListener<Any?> {
                    override fun onException(e: Exception, isFirstResource: Boolean): Boolean {
                        loadingView?.hideLayout()
                        return false
                    }

                    override fun onResourceReady(resource: Any?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                        loadingView?.hideLayout()
                        return false
                    }
                })
                .into(ivPic)

            // The view must join the container here for the pager to display it.
            container.addView(view)
            return view
        }

        override fun getCount(): Int {
            return list.size
        }

        override fun isViewFromObject(view: View, o: Any): Boolean {
            return view == o
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        fun getItem(position: Int): GuidanceImage? {
            // Positions outside 0 until count give null instead of throwing, so updateIndicator
            // also copes with an empty list.
            return if (position in 0 until count) list[position] else null
        }
    }

    companion object {
        fun show(list: List<GuidanceImage>) {
            // The list travels as a JSON string in the route bundle under "intent.data", the key
            // initData reads back.
            val data = JsonParser2.toJson(list)

            val args = Bundle()
            args.putString("intent.data", data)
            Router2.getInstance().path("/guideHelper").params(args).open()
        }
    }
}
