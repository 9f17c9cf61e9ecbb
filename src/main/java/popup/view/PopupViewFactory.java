/*
 * Static builders for the content of a popup dialog, such as button bars, padded frames and
 * columns, check rows, a wheel picker, buttons, titles and a progress header. Each call creates
 * new views from the given Context and converts dp sizes to pixels through ViewUtils.dp2px, so
 * results scale with screen density. Composite results carry tags (TITLE_TAG, PROGRESS_TAG,
 * "content", "split1", "split2") so callers can find their inner views later. addItems fills a
 * container with buttons separated by spacers. fitChildHeights then evens out a row using heights
 * from a layout pass that has already run.
 */
package popup.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.res.ResourcesCompat;

import com.didi.nova.rui.widget.R;

import com.didi.app.nova.support.util.ViewUtils;

import textstyle.TextStyles;

import ui.widget.ButtonItem;
import ui.widget.WidgetFactory;

import java.util.ArrayList;
import java.util.List;

import rui.internal.loopview.LoopView;

/**
 * 弹出的对话框的内容部分的View的构建方法
 */
public class PopupViewFactory {
	/**
	 * Default padding in dp; every use converts it to pixels, so 20dp becomes 40px at density 2.
	 */
	public static final int PADDING_DP = 20;
	public static final String TITLE_TAG = "title";
	public static final String PROGRESS_TAG = "progress";
	/**
	 * Sentinel for createProgressTitle meaning no custom progress drawable is supplied.
	 */
	public static final int NO_COLOR = Integer.MIN_VALUE;

	/**
	 * Children sit at the bottom edge; padding is applied on the left, top and right, with none
	 * below.
	 */
	public static LinearLayout createButtonBar(Context ctx) {
		LinearLayout buttonbar = new LinearLayout(ctx);
		buttonbar.setOrientation(LinearLayout.HORIZONTAL);
		buttonbar.setGravity(Gravity.BOTTOM);
		int padding = (int) ViewUtils.dp2px(ctx, PADDING_DP);
		buttonbar.setPadding(padding, padding, padding, 0);
		return buttonbar;
	}

	/**
	 * Spacer 16dp wide and 1px tall with no background, so it shows only as a gap; addItems places
	 * one between buttons.
	 */
	public static View createDivider(Context ctx) {
		View view = new View(ctx);
		view.setLayoutParams(
				new LinearLayout.LayoutParams((int) ViewUtils.dp2px(ctx, 16),
						1));
		return view;
	}

	/**
	 * Full-width frame that wraps its content, with a top margin of PADDING_DP.
	 */
	public static FrameLayout createContentFrame(Context ctx) {
		FrameLayout frame = new FrameLayout(ctx);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		int padding = (int) ViewUtils.dp2px(ctx, PADDING_DP);
		lp.topMargin = padding;
		frame.setLayoutParams(lp);
		return frame;
	}

	/**
	 * Zero height with weight 1 makes the scroll view fill whatever vertical space a LinearLayout
	 * parent has left after measuring its other children.
	 */
	public static ScrollView createScrollContainer(Context ctx) {
		ScrollView scroll = new ScrollView(ctx);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
		lp.weight = 1;
		scroll.setLayoutParams(lp);
		return scroll;
	}

	/**
	 * Inflates the list row without attaching it to a parent, then sets its title and check state;
	 * the yellow variant below does the same with a different layout.
	 */
	public static View createCheckItem(Context ctx, CharSequence text, boolean checked) {
		View root = LayoutInflater.from(ctx).inflate(R.layout.rui_popup_list_item, null, false);
		TextView title = (TextView) root.findViewById(R.id.title);
		title.setText(text);
		CheckBox checkbox = (CheckBox) root.findViewById(R.id.checkbox);
		checkbox.setChecked(checked);
		return root;
	}

	public static View createYellowCheckItem(Context ctx, CharSequence text, boolean checked) {
		View root = LayoutInflater.from(ctx).inflate(R.layout.rui_popup_list_item_yellow, null, false);
		TextView title = (TextView) root.findViewById(R.id.title);
		title.setText(text);
		CheckBox checkbox = (CheckBox) root.findViewById(R.id.checkbox);
		checkbox.setChecked(checked);
		return root;
	}

	/**
	 * Vertical column with side padding only, so stacked children touch at top and bottom.
	 */
	public static LinearLayout createVerticalLayout(Context ctx) {
		LinearLayout vert_layout = new LinearLayout(ctx);
		vert_layout.setOrientation(LinearLayout.VERTICAL);
		int padding = (int) ViewUtils.dp2px(ctx, PADDING_DP);
		vert_layout.setPadding(padding, 0, padding, 0);
		return vert_layout;
	}

	/**
	 * The row tagged "content" is inset 35dp on each side, and the two dividers are added after
	 * it, so they draw on top of the row; callers look up each part by its tag.
	 */
	public static View createSplitContainer(Context ctx) {
		FrameLayout container = new FrameLayout(ctx);
		container.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		LinearLayout usual = new LinearLayout(ctx);
		usual.setOrientation(LinearLayout.HORIZONTAL);
		usual.setTag("content");
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		int padding = (int) ViewUtils.dp2px(ctx, 35);
		lp.leftMargin = padding;
		lp.rightMargin = padding;
		container.addView(usual, lp);

		View split1 = WidgetFactory.createHorizontalDivider(ctx);
		split1.setTag("split1");
		container.addView(split1);

		View split2 = WidgetFactory.createHorizontalDivider(ctx);
		split2.setTag("split2");
		container.addView(split2);
		return container;
	}

	/**
	 * Wheel picker with seven visible rows and 20dp text, a darker centre colour, two lighter
	 * outer colours and a transparent divider.
	 */
	public static LoopView createLoopPicker(Context ctx) {
		/*
		 *选择器
		 */
		LoopView picker = new LoopView(ctx);
		picker.setTextSize(ViewUtils.dp2px(ctx, 20));
		picker.setCenterTextColor(ctx.getResources().getColor(R.color.rui_color_grey_1));
		picker.setOuterTextColor(new int[]{
				ctx.getResources().getColor(R.color.rui_color_grey_3),
				ctx.getResources().getColor(R.color.rui_color_grey_4),});
		picker.applyTextStyle();
		picker.setDividerColor(Color.TRANSPARENT);
		picker.setItemsVisibleCount(7);
		return picker;
	}

	/**
	 * Full-width cancel button, 50dp high, with 10dp margins above and below that take effect
	 * inside a LinearLayout parent.
	 */
	public static TextView createCancelButton(Context ctx) {
		TextView cancel_button = new TextView(ctx);
		cancel_button.setBackgroundResource(R.drawable.rui_popup_menu_list_cancel);
		ViewUtils.setTextColorRes(cancel_button, R.color.rui_color_grey_1);
		cancel_button.setGravity(Gravity.CENTER);
		ViewUtils.setTextSize(cancel_button, 18);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) ViewUtils.dp2px(ctx, 50));
		lp.topMargin = (int) ViewUtils.dp2px(ctx, 10);
		lp.bottomMargin = (int) ViewUtils.dp2px(ctx, 10);
		cancel_button.setLayoutParams(lp);
		return cancel_button;
	}

	/**
	 * Full-width action button, 56dp high, 6dp taller than the cancel button, with no margins.
	 */
	public static TextView createActionButton(Context ctx) {
		TextView button = new TextView(ctx);
		button.setBackgroundResource(R.drawable.rui_popup_menu_list_button);
		ViewUtils.setTextColorRes(button, R.color.rui_color_grey_1);
		button.setGravity(Gravity.CENTER);
		ViewUtils.setTextSize(button, 18);
		button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) ViewUtils.dp2px(ctx, 56)));
		return button;
	}

	public static LinearLayout createSectionLayout(Context ctx) {
		LinearLayout section = new LinearLayout(ctx);
		section.setOrientation(LinearLayout.VERTICAL);
		section.setBackgroundResource(R.drawable.rui_popup_menu_list_section);
		return section;
	}

	/**
	 * Puts a 50dp-high horizontal progress bar and a centred white label in one frame; the label
	 * is added second, so it draws over the bar.
	 */
	public static FrameLayout createProgressTitle(Context ctx, @DrawableRes int progressRes) {
		FrameLayout frame = new FrameLayout(ctx);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		int padding = (int) ViewUtils.dp2px(ctx, 20);
		lp.leftMargin = padding;
		lp.rightMargin = padding;
		lp.topMargin = padding;
		frame.setLayoutParams(lp);

		ProgressBar progress = new ProgressBar(ctx, null, android.R.attr.progressBarStyleHorizontal);
		FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ViewUtils.dp2px(ctx, 50));
		// Passing NO_COLOR keeps the style's default progress drawable, and any other value is
		// loaded as a drawable resource.
		if (progressRes != NO_COLOR) {
			progress.setProgressDrawable(ViewUtils.getDrawable(ctx, progressRes));
		}
		// Together with TITLE_TAG below, this lets callers find the bar and label with
		// findViewWithTag when they update the progress and text.
		progress.setTag(PROGRESS_TAG);

		TextView progressTitle = new TextView(ctx);
		ViewUtils.setTextSize(progressTitle, 14);
		progressTitle.setTextColor(Color.WHITE);
		FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp2.gravity = Gravity.CENTER;
		progressTitle.setTag(TITLE_TAG);
		frame.addView(progress, lp1);
		frame.addView(progressTitle, lp2);
		return frame;
	}

	/**
	 * Normal text style in grey 2 with horizontal padding only, matching the brand title's insets.
	 */
	public static TextView createSectionTitle(Context ctx, CharSequence text) {
		TextView title = new TextView(ctx);
		TextStyles.setNormal(title);
		title.setText(text);
		int padding = (int) ViewUtils.dp2px(ctx, PADDING_DP);
		title.setPadding(padding, 0, padding, 0);
		title.setTextColor(ResourcesCompat.getColor(ctx.getResources(), R.color.rui_color_grey_2, null));
		return title;
	}

	/**
	 * When canclose is false the close view becomes INVISIBLE rather than GONE, so it keeps its
	 * space and the tabs do not shift.
	 */
	public static View createTwoTabView(Context ctx, CharSequence text1, CharSequence text2, boolean canclose) {
		View root = LayoutInflater.from(ctx).inflate(R.layout.rui_popup_tab_two, null, false);
		Button ltab = (Button) root.findViewById(R.id.tv_left_tab);
		ltab.setText(text1);
		Button rtab = (Button) root.findViewById(R.id.tv_right_tab);
		rtab.setText(text2);
		View close = root.findViewById(R.id.rui_ct_roller_picker_close);
		close.setVisibility(canclose ? View.VISIBLE : View.INVISIBLE);
		return root;
	}

	public static TextView createBrandTitle(Context ctx, CharSequence text) {
		TextView title = new TextView(ctx);
		TextStyles.setTitleLarge(title);
		title.setText(text);
		int padding = (int) ViewUtils.dp2px(ctx, PADDING_DP);
		title.setPadding(padding, 0, padding, 0);
		title.setTextColor(ResourcesCompat.getColor(ctx.getResources(), R.color.rui_color_brands_dark, null));
		return title;
	}

	/**
	 * Left-aligned body text with 10dp top padding; line spacing adds 6dp to each line while the
	 * multiplier of 1.0 keeps the normal height.
	 */
	public static TextView createDescriptionText(Context ctx, CharSequence text) {
		TextView content = new TextView(ctx);
		TextStyles.setNormal(content);
		content.setText(text);
		int padding = (int) ViewUtils.dp2px(ctx, PADDING_DP);
		int padding2 = (int) ViewUtils.dp2px(ctx, 10);
		content.setPadding(padding, padding2, padding, 0);
		content.setTextColor(ResourcesCompat.getColor(ctx.getResources(), R.color.rui_color_grey_2, null));
		content.setLineSpacing((int) ViewUtils.dp2px(ctx, 6), 1.0f);
		content.setGravity(Gravity.LEFT);
		return content;
	}

	/**
	 * Null or empty lists add nothing; otherwise every button after the first gets a spacer before
	 * it, so three items give button, spacer, button, spacer, button.
	 */
	public static void addItems(Context ctx, LinearLayout container, List<ButtonItem> items) {
		if (items == null || items.isEmpty()) {
			return;
		}

		for (int i = 0; i < items.size(); i ++) {

			if (i != 0) {
				View divider = createDivider(ctx);
				container.addView(divider);
			}

			ButtonItem item = items.get(i);
			View buttonView = WidgetFactory.createButton(ctx, item.text, item.tag, item.color, item.clickListener);
			container.addView(buttonView);

		}
	}

	//根据最高的高度 设置其他View的高度相同
	public static void fitChildHeights(LinearLayout layout) {
		// Heights come from getHeight, so they reflect the last completed layout; requestLayout
		// only schedules a new pass and changes nothing here, so a row that was never laid out
		// reads every height as 0.
		if (layout == null || layout.getChildCount() < 1) {
			return;
		}
		ArrayList<Integer> heights = new ArrayList<>();
		layout.requestLayout();
		for (int i = 0; i < layout.getChildCount(); i++) {
			layout.getChildAt(i).requestLayout();
			heights.add(layout.getChildAt(i).getHeight());
		}
		int max = maxHeight(heights);
		// Children are set to MATCH_PARENT rather than to the maximum itself, so they follow the
		// parent height fixed below.
		for (int i = 0; i < layout.getChildCount(); i++) {
			ViewGroup.LayoutParams lp = layout.getChildAt(i).getLayoutParams();
			lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
			layout.getChildAt(i).setLayoutParams(lp);
		}
		ViewGroup.LayoutParams lp = layout.getLayoutParams();
		int padding = (int) ViewUtils.dp2px(layout.getContext(), PADDING_DP);
		// With children of 40px and 60px at density 2, the row becomes 60 + 40 = 100px tall.
		lp.height = max + padding;
		layout.setLayoutParams(lp);
	}

	/**
	 * Returns the largest value, or 0 for an empty list; because it starts at 0, negative values
	 * never win, and a null element throws when unboxed.
	 */
	public static int maxHeight(ArrayList<Integer> heights) {
		int max = 0;
		for (Integer height:heights) {
			max = Math.max(max, height);
		}
		return max;
	}


}
