/*
 * Supplies a ViewPager with one ImageView per banner URL, loading each image with the shared
 * placeholder and fit type and reporting taps to the owning Banner's item listener. When loop is
 * on and there are at least two URLs, fillImages pads the list with a copy of the last URL in
 * front and the first URL at the end. toRealPosition then maps pager positions back to indices in
 * the caller's list.
 */
package com.didi.nova.assembly.ui.banner;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.didi.app.nova.skeleton.image.FitType;
import com.didi.app.nova.skeleton.image.SKDrawableTypeRequest;
import com.didi.app.nova.skeleton.image.ImageLoadReporter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BannerPagerAdapter extends PagerAdapter {
    /**
     * 数据源
     */
    public List<String> images = new ArrayList<>();
    /**
     * 是否需要循环滚动
     */
    public boolean loop;
    public int placeholder;
    public FitType fitType = FitType.FIT_None;

    public final WeakReference<Banner> bannerRef;

    /**
     * loop must be assigned before fillImages, because the padding depends on it.
     */
    public BannerPagerAdapter(Banner owner, List<String> urls, boolean loop) {
        this.loop = loop;
        this.fillImages(urls);

        bannerRef = new WeakReference<>(owner);
    }

    /**
     * @param position item 在 View pager 中的位置，考虑 loop 影响的
     *
     * @return 返回 item  相对原始 数据源 list 中的位置
     */
    public final int toRealPosition(int position) {
        if (!loop) {
            return position;
        }

        if (images.size() > 1) {
            // caches is the caller's URL count; adding it keeps position 0 from going negative.
            // Example: [A,B,C] is stored as [C,A,B,C,A], so position 0 gives (3+0-1)%3=2 (C) and
            // position 4 gives 6%3=0 (A).
            int caches = images.size() - 2;
            return (caches + position - 1) % caches;
        }
        // In loop mode, a list with one or no stored images always maps to index 0.
        return 0;
    }

    public final boolean isGif(String url) {
        // Lowercasing with Locale.ROOT lets ".GIF" match whatever the device locale.
        return !TextUtils.isEmpty(url) && url.toLowerCase(Locale.ROOT).endsWith(".gif");
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(container.getContext());
        container.addView(imageView);

        String url = images.get(position);
        // The placeholder doubles as the error image when loading fails.
        SKDrawableTypeRequest request = ImageLoadReporter.with(container.getContext())
                .load(fitType, url)
                .placeholder(placeholder)
                .error(placeholder)
                .asDrawable();
        if (isGif(url)) {
            request.asGif();
        }
        request.into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the index in the caller's list, not the padded pager
                // position.
                final int showPosition = toRealPosition(position);
                if (bannerRef.get().itemListener != null) {
                    bannerRef.get().itemListener.onItemClick(showPosition);
                }
                new StringBuilder().append("banner click, pos = ").append(showPosition);
            }
        });

        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setPlaceholder(int placeholder) {
        this.placeholder = placeholder;
    }

    public void setData(List<String> urls) {
        fillImages(urls);
    }

    public final void fillImages(List<String> urls) {
        images.clear();
        int size = urls.size();
        // A single URL is never padded, so it does not wrap.
        if (size > 1 && loop) {
            images.add(urls.get(size - 1));

            images.addAll(urls);

            images.add(urls.get(0));
        } else {
            images.addAll(urls);
        }
    }
}
