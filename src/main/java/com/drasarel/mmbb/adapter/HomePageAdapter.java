/*
 * Feeds a ListView in which each row shows one Tag: a heading and a sub-heading, then a series of
 * channels, each with a title, a date and its articles. getView binds a row and renders the first
 * channel into a fixed layout of six article slots through xuanRanFirstChannel and xuanRan_equal6.
 * Articles past the sixth, and every later channel, are inflated at bind time into container
 * layouts that getView empties at the start of each bind. The helpers share the row being bound
 * through the holder field, so getView must set that field before calling them. Article clicks go
 * to an optional ItemClickListener, and article pictures load through one shared ImageLoader.
 */
package com.drasarel.mmbb.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasarel.afinal.util.ImageDisplayer;
import com.drasarel.mmbb.R;
import com.drasarel.mmbb.bean.Info;
import com.drasarel.mmbb.bean.Tag;
import com.drasarel.mmbb.bean.Title;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Each list position maps directly to the same index in dayDatas, and one Tag always produces
 * exactly one row, however many channels or articles it holds.
 */
public class HomePageAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference and not copied, so addNewDayData and clearDatas change the caller's list
	 * as well. getCount, getItem and getView all read it without a null check.
	 */
	private List<Tag> dayDatas;
	/**
	 * Tag used by the position, inflate and reuse log lines in getView.
	 */
	private static final String TAG = "HomePageAdapter";
	/**
	 * May stay null. Every click handler reads this field when the click happens, not when the row
	 * is bound, so a listener set after rows exist still receives their clicks.
	 */
	private ItemClickListener listener;
	/**
	 * Holds the row currently being bound. getView assigns it, and then xuanRanFirstChannel and
	 * xuanRan_equal6 read this field instead of taking a parameter. Calling those helpers outside
	 * getView would write into whichever row was bound last.
	 */
	private HomePageViewHolder holder;
	/**
	 * Obtained once from ImageDisplayer. Every article picture in the fixed slots and in the
	 * inflated article views goes through it, with ImageDisplayer.getDefaultOption().
	 */
	private ImageLoader imageLoader;
	public HomePageAdapter(Context context, List<Tag> dayDatas) {
		this.context = context;
		this.dayDatas = dayDatas;
		imageLoader = ImageDisplayer.getImageLoader();
	}
	/**
	 * Appends the new rows to the end of the held list, after any existing ones. It does not call
	 * notifyDataSetChanged, so the list shows the extra rows only after the caller does that. A
	 * null argument makes addAll throw.
	 */
	public void addNewDayData(List<Tag> newDays) {
		dayDatas.addAll(newDays);
	}

	@Override
	public int getCount() {
		// The count of Tag entries, which is also the number of rows the list will request.
		return dayDatas.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the Tag at that index. Positions outside 0 to size-1 throw
		// IndexOutOfBoundsException from the list.
		return dayDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so an id stays with the same Tag only while rows are appended
		// and none are removed or reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Log.i(TAG, "position = " + position);
		// 优化ListView，如果没有可以复用的convertView,则加载布局
		if (convertView == null) {
			// The inflate and reuse messages are diagnostic logs only and do not affect the
			// binding.
			Log.e(TAG, "加载第" + position + "项， 重新创建");
			convertView = View.inflate(context, R.layout.item_home_page, null);
			// A new row gets its own holder, filled by a single pass of findViewById in
			// setResToHolder and stored as the view tag, so reused rows skip those lookups.
			holder = new HomePageViewHolder();
			setResToHolder(convertView, holder);
			convertView.setTag(holder);
		} else {
			Log.e(TAG, "加载第" + position + "项， 复用");
			// The cast holds because the only tag getView ever sets on these rows is a
			// HomePageViewHolder.
			holder = (HomePageViewHolder) convertView.getTag();
		}

		// A reused row still holds the channel views and the extra article views added for its
		// previous Tag. Without clearing both containers those views would pile up and show
		// another row's content. The six fixed slots are not cleared here; xuanRan_equal6 resets
		// them when it renders the first channel.
		holder.ll_extra_channels_wrapper.removeAllViews();
		holder.ll_extra_article_wrapper.removeAllViews();

		Tag dayData = dayDatas.get(position);

		// Both headings are set on every bind, so a reused row never keeps the previous Tag's
		// text.
		holder.tv_period.setText(dayData.getBigTitle());
		holder.tv_sub_period.setText(dayData.getSmallTitle());

		// 渲染每一栏目
		// 1.获取栏目集合
		List<Title> channels = dayData.getTitlearray();

		// 2.展开栏目集合
		// 首个栏目要做特殊处理，即渲染到布局中预先安排好的区域内
		// 之后若存在其他栏目，则使用inflate()到父容器中完成展开
		if (channels != null && channels.size() >= 1) {
			// With exactly one channel only the fixed area is used. The else-if branch renders its
			// first channel the same way and then renders the others as inflated views.
			if (channels.size() == 1) {
				Title channel = channels.get(0);
				xuanRanFirstChannel(channel, position);
			} else if (channels.size() > 1) {
				// 处理首个栏目
				Title firstChannel = channels.get(0);
				xuanRanFirstChannel(firstChannel, position);
				// 处理其他栏目
				List<Title> extraChannels = channels.subList(1,
						channels.size());
				// subList(1, size) is a view over the Tag's own list that skips the first channel.
				// With three channels it holds two, and each is inflated and appended in order
				// below the fixed area.
				for (int i = 0; i < extraChannels.size(); i++) {
					final Title channel = extraChannels.get(i);
					// 加载栏目布局
					View channelView = View.inflate(context,
							R.layout.channel_home_page, null);
					// These lookups run on the freshly inflated channelView and not through the
					// holder, because extra channel views are created again on every bind and are
					// never reused.
					TextView tv_channel_title = (TextView) channelView
							.findViewById(R.id.tv_channel_title);
					TextView tv_channel_date = (TextView) channelView
							.findViewById(R.id.tv_channel_date);
					LinearLayout ll_articles = (LinearLayout) channelView
							.findViewById(R.id.ll_articles);
					tv_channel_title.setText(channel.getTname());
					tv_channel_date.setText(channel.getDates());
					// 3.获取文章集合
					List<Info> articles = channel.getInfoarray();
					// 4. 展开文章集合
					if (articles != null && articles.size() != 0) {
						// The container is made visible only when there is at least one article.
						// With a null or empty list it keeps the visibility set in the inflated
						// channel layout and gets no children.
						ll_articles.setVisibility(View.VISIBLE);
						for (int j = 0; j < articles.size(); j++) {
							// Declared final so the click listener below can capture this
							// particular article.
							final Info article = articles.get(j);
							// 加载文章布局
							View articleView = View.inflate(context,
									R.layout.article_home_page, null);
							TextView tv_article_title = (TextView) articleView
									.findViewById(R.id.tv_article_title);
							TextView tv_article_introduction = (TextView) articleView
									.findViewById(R.id.tv_article_introduction);
							ImageView icon = (ImageView) articleView
									.findViewById(R.id.icon);
							LinearLayout iv_wrapper = (LinearLayout) articleView
									.findViewById(R.id.iv_wrapper);
							// Flag "1" marks a titled article: the picture shows only when litpic
							// is non-null and non-empty, and it is loaded from getRealPicUrl()
							// rather than from litpic itself. Flag "0" hides the title and the
							// picture, leaving only the introduction. Any other flag, including
							// null, enters neither branch, so the fresh view keeps its layout
							// defaults. Because the view is newly inflated, each branch only has
							// to hide things.
							if ("1".equals(article.getFlag())) {
								boolean hasIcon = article.getLitpic() != null
										&& !"".equals(article.getLitpic());
								if (hasIcon) {// 文章配图存在
									String picUrl = article.getRealPicUrl();
									// Hands the load to the image loader with the default display
									// options; the picture appears in icon once the loader
									// delivers it.
									imageLoader.displayImage(picUrl, icon, ImageDisplayer.getDefaultOption());
								} else {// 文章配图不存在
									icon.setVisibility(View.GONE);
									iv_wrapper.setVisibility(View.GONE);
								}
								tv_article_title.setText(article.getTitle());
							} else if ("0".equals(article.getFlag())) {
								tv_article_title.setVisibility(View.GONE);
								icon.setVisibility(View.GONE);
								iv_wrapper.setVisibility(View.GONE);
							}
							// The introduction is set for every flag value, so it is the one text
							// an article always shows.
							tv_article_introduction.setText(article
									.getDescription());

							// The background goes on the inner content wrapper, while the click
							// listener below covers the whole articleView.
							articleView
									.findViewById(R.id.article_content_wrapper)
									.setBackgroundResource(
											R.drawable.article_bg);

							// Each view's listener captures its own article, so a click reports
							// the Info behind the view that was tapped.
							articleView
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											if (listener != null) {
												listener.itemClick(article);
											}

										}
									});
							// The last article of the channel hides its inter-article line so that
							// no line trails the list. With four articles only j == 3 hides it,
							// and articles 0 to 2 keep their lines.
							if (j == articles.size() - 1) {
								articleView.findViewById(
										R.id.iv_article_inter_line)
										.setVisibility(View.GONE);
							}
							ll_articles.addView(articleView);
						}
					}
					// The channel is attached only after all of its articles have been added, and
					// channels keep the order they had in the Tag's list.
					holder.ll_extra_channels_wrapper.addView(channelView);

				}
			}

		} else {
			// Reached when the channel list is null or empty. The log uses its own tag rather than
			// TAG, and nothing below the headings is rendered for this row.
			Log.i("mm-aclient2.1.0","栏目数据错误");
		}
		// Returns the inflated or reused row, which now carries the holder as its tag.
		return convertView;
	}

	/**
	 * Resolves every holder view once per inflated item_home_page row. Each id has to exist in
	 * that layout, or the field stays null and the later setText or setVisibility on it throws.
	 */
	private void setResToHolder(View view, HomePageViewHolder holder) {
		holder.tv_period = (TextView) view.findViewById(R.id.tv_period);
		holder.tv_sub_period = (TextView) view.findViewById(R.id.tv_sub_period);
		holder.ll_first_channel_wrapper = (LinearLayout) view
				.findViewById(R.id.ll_first_channel_wrapper);
		holder.ll_extra_channels_wrapper = (LinearLayout) view
				.findViewById(R.id.ll_extra_channels_wrapper);
		holder.tv_channel_title = (TextView) view
				.findViewById(R.id.tv_channel_title);
		holder.tv_channel_date = (TextView) view
				.findViewById(R.id.tv_channel_date);
		holder.ll_right_zone = (LinearLayout) view
				.findViewById(R.id.ll_right_zone);
		holder.ll_articles_wrapper = (LinearLayout) view
				.findViewById(R.id.ll_articles_wrapper);
		holder.ll_extra_article_wrapper = (LinearLayout) view
				.findViewById(R.id.ll_extra_article_wrapper);
		// Slot 0 of the six fixed article slots. Each slot has an outer wrapper, an icon, an icon
		// wrapper, a title, an introduction and a divider, and slots 1 to 5 below repeat the same
		// pattern with their own suffix.
		holder.rl_article_wrapper_0 = (RelativeLayout) view
				.findViewById(R.id.rl_article_wrapper_0);
		holder.icon_0 = (ImageView) view.findViewById(R.id.icon_0);
		holder.iv_wrapper_0 = (LinearLayout) view
				.findViewById(R.id.iv_wrapper_0);
		holder.tv_article_title_0 = (TextView) view
				.findViewById(R.id.tv_article_title_0);
		holder.tv_article_introduction_0 = (TextView) view
				.findViewById(R.id.tv_article_introduction_0);
		holder.iv_divider_0 = (ImageView) view.findViewById(R.id.iv_divider_0);

		holder.rl_article_wrapper_1 = (RelativeLayout) view
				.findViewById(R.id.rl_article_wrapper_1);
		holder.icon_1 = (ImageView) view.findViewById(R.id.icon_1);
		holder.iv_wrapper_1 = (LinearLayout) view
				.findViewById(R.id.iv_wrapper_1);
		holder.tv_article_title_1 = (TextView) view
				.findViewById(R.id.tv_article_title_1);
		holder.tv_article_introduction_1 = (TextView) view
				.findViewById(R.id.tv_article_introduction_1);
		holder.iv_divider_1 = (ImageView) view.findViewById(R.id.iv_divider_1);

		holder.rl_article_wrapper_2 = (RelativeLayout) view
				.findViewById(R.id.rl_article_wrapper_2);
		holder.icon_2 = (ImageView) view.findViewById(R.id.icon_2);
		holder.iv_wrapper_2 = (LinearLayout) view
				.findViewById(R.id.iv_wrapper_2);
		holder.tv_article_title_2 = (TextView) view
				.findViewById(R.id.tv_article_title_2);
		holder.tv_article_introduction_2 = (TextView) view
				.findViewById(R.id.tv_article_introduction_2);
		holder.iv_divider_2 = (ImageView) view.findViewById(R.id.iv_divider_2);

		holder.rl_article_wrapper_3 = (RelativeLayout) view
				.findViewById(R.id.rl_article_wrapper_3);
		holder.icon_3 = (ImageView) view.findViewById(R.id.icon_3);
		holder.iv_wrapper_3 = (LinearLayout) view
				.findViewById(R.id.iv_wrapper_3);
		holder.tv_article_title_3 = (TextView) view
				.findViewById(R.id.tv_article_title_3);
		holder.tv_article_introduction_3 = (TextView) view
				.findViewById(R.id.tv_article_introduction_3);
		holder.iv_divider_3 = (ImageView) view.findViewById(R.id.iv_divider_3);

		holder.rl_article_wrapper_4 = (RelativeLayout) view
				.findViewById(R.id.rl_article_wrapper_4);
		holder.icon_4 = (ImageView) view.findViewById(R.id.icon_4);
		holder.iv_wrapper_4 = (LinearLayout) view
				.findViewById(R.id.iv_wrapper_4);
		holder.tv_article_title_4 = (TextView) view
				.findViewById(R.id.tv_article_title_4);
		holder.tv_article_introduction_4 = (TextView) view
				.findViewById(R.id.tv_article_introduction_4);
		holder.iv_divider_4 = (ImageView) view.findViewById(R.id.iv_divider_4);

		holder.rl_article_wrapper_5 = (RelativeLayout) view
				.findViewById(R.id.rl_article_wrapper_5);
		holder.icon_5 = (ImageView) view.findViewById(R.id.icon_5);
		holder.iv_wrapper_5 = (LinearLayout) view
				.findViewById(R.id.iv_wrapper_5);
		holder.tv_article_title_5 = (TextView) view
				.findViewById(R.id.tv_article_title_5);
		holder.tv_article_introduction_5 = (TextView) view
				.findViewById(R.id.tv_article_introduction_5);
		holder.iv_divider_5 = (ImageView) view.findViewById(R.id.iv_divider_5);
	}

	// 将最多6篇文章渲染到布局中预置的6个文章区域
	private void xuanRan_equal6(List<Info> articles) {
		// Works on the holder field, so it always fills the row getView is binding. Sizes outside
		// 0 to 6 match no case and leave the slots as the reset loop left them, but
		// xuanRanFirstChannel never passes more than six. The outer wrappers are left out of the
		// reset because every case sets all six of them itself.
		int articleSize = articles.size();
		// A recycled row may have hidden a slot's picture or title for its earlier article. They
		// start visible, as inflated, and each case hides what its article lacks.
		for (View view : new View[] { holder.icon_0, holder.iv_wrapper_0, holder.tv_article_title_0,
				holder.icon_1, holder.iv_wrapper_1, holder.tv_article_title_1, holder.icon_2,
				holder.iv_wrapper_2, holder.tv_article_title_2, holder.icon_3, holder.iv_wrapper_3,
				holder.tv_article_title_3, holder.icon_4, holder.iv_wrapper_4, holder.tv_article_title_4,
				holder.icon_5, holder.iv_wrapper_5, holder.tv_article_title_5 }) {
			view.setVisibility(View.VISIBLE);
		}
		// Case n fills slots 0 to n-1, hides slots n to 5, and hides the divider under slot n-1,
		// so no line follows the last article. With 3 articles, slots 0 to 2 show, dividers 0 and
		// 1 show, divider 2 hides, and slots 3 to 5 hide. A size of 0 hides every slot.
		switch (articleSize) {
		// With no articles all six slots go. Their dividers, backgrounds and listeners are left as
		// they were, inside hidden wrappers.
		case 0:
			holder.rl_article_wrapper_0.setVisibility(View.GONE);
			holder.rl_article_wrapper_1.setVisibility(View.GONE);
			holder.rl_article_wrapper_2.setVisibility(View.GONE);
			holder.rl_article_wrapper_3.setVisibility(View.GONE);
			holder.rl_article_wrapper_4.setVisibility(View.GONE);
			holder.rl_article_wrapper_5.setVisibility(View.GONE);
			break;
		case 1:
			// The flag rule matches the inflated articles, except that the reset loop has made
			// icon, picture wrapper and title visible, so each branch only hides. A flag other
			// than "1" or "0" leaves all three visible and sets only the introduction.
			final Info article0 = articles.get(0);
			holder.rl_article_wrapper_0.setVisibility(View.VISIBLE);
			if ("1".equals(article0.getFlag())) {
				if (article0.getLitpic() != null
						&& !"".equals(article0.getLitpic())) {
					String picUrl = article0.getRealPicUrl();
					imageLoader.displayImage(picUrl, holder.icon_0, ImageDisplayer.getDefaultOption());
				} else {
					holder.icon_0.setVisibility(View.GONE);
					holder.iv_wrapper_0.setVisibility(View.GONE);
				}
				holder.tv_article_title_0.setText(article0.getTitle());
			} else if ("0".equals(article0.getFlag())) {
				holder.icon_0.setVisibility(View.GONE);
				holder.iv_wrapper_0.setVisibility(View.GONE);
				holder.tv_article_title_0.setVisibility(View.GONE);
			}
			holder.tv_article_introduction_0.setText(article0.getDescription());

			holder.rl_article_wrapper_1.setVisibility(View.GONE);
			holder.rl_article_wrapper_2.setVisibility(View.GONE);
			holder.rl_article_wrapper_3.setVisibility(View.GONE);
			holder.rl_article_wrapper_4.setVisibility(View.GONE);
			holder.rl_article_wrapper_5.setVisibility(View.GONE);
			// With a single article, slot 0 is also the last slot, so its divider goes.
			holder.iv_divider_0.setVisibility(View.GONE);

			// The background and the listener are set again on every bind, so a reused slot
			// replaces the listener bound for its earlier article and reports the current one.
			holder.rl_article_wrapper_0
					.setBackgroundResource(R.drawable.article_bg);
			holder.rl_article_wrapper_0.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.itemClick(article0);
					}

				}
			});
			break;
		// From here on each case shows the divider of every slot except the last. A row that
		// earlier held fewer articles may have hidden those dividers, so they are set to VISIBLE
		// explicitly.
		case 2:
			final Info article01 = articles.get(0);
			holder.rl_article_wrapper_0.setVisibility(View.VISIBLE);
			// Needed because a previous bind with one article hid this divider as the last one.
			holder.iv_divider_0.setVisibility(View.VISIBLE);
			if ("1".equals(article01.getFlag())) {
				if (article01.getLitpic() != null
						&& !"".equals(article01.getLitpic())) {
					String picUrl = article01.getRealPicUrl();
					imageLoader.displayImage(picUrl, holder.icon_0, ImageDisplayer.getDefaultOption());
				} else {
					holder.icon_0.setVisibility(View.GONE);
					holder.iv_wrapper_0.setVisibility(View.GONE);
				}
				holder.tv_article_title_0.setText(article01.getTitle());
			} else if ("0".equals(article01.getFlag())) {
				holder.icon_0.setVisibility(View.GONE);
				holder.iv_wrapper_0.setVisibility(View.GONE);
				holder.tv_article_title_0.setVisibility(View.GONE);
			}
			holder.tv_article_introduction_0
					.setText(article01.getDescription());

			final Info article1 = articles.get(1);
			holder.rl_article_wrapper_1.setVisibility(View.VISIBLE);
			if ("1".equals(article1.getFlag())) {
				if (article1.getLitpic() != null
						&& !"".equals(article1.getLitpic())) {
					String picUrl = article1.getRealPicUrl();
					imageLoader.displayImage(picUrl, holder.icon_1, ImageDisplayer.getDefaultOption());
				} else {
					holder.icon_1.setVisibility(View.GONE);
					holder.iv_wrapper_1.setVisibility(View.GONE);
				}
				holder.tv_article_title_1.setText(article1.getTitle());
			} else if ("0".equals(article1.getFlag())) {
				holder.icon_1.setVisibility(View.GONE);
				holder.iv_wrapper_1.setVisibility(View.GONE);
				holder.tv_article_title_1.setVisibility(View.GONE);
			}
			holder.tv_article_introduction_1
					.setText(article1.getDescription());

			// Slots 2 to 5 have no article in this case. Hiding their wrappers also hides any
			// content left from an earlier, longer bind.
			holder.rl_article_wrapper_2.setVisibility(View.GONE);
			holder.rl_article_wrapper_3.setVisibility(View.GONE);
			holder.rl_article_wrapper_4.setVisibility(View.GONE);
			holder.rl_article_wrapper_5.setVisibility(View.GONE);
			holder.iv_divider_1.setVisibility(View.GONE);

			holder.rl_article_wrapper_0
					.setBackgroundResource(R.drawable.article_bg);
			holder.rl_article_wrapper_0.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.itemClick(article01);
					}

				}
			});
			holder.rl_article_wrapper_1
					.setBackgroundResource(R.drawable.article_bg);
			holder.rl_article_wrapper_1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.itemClick(article1);
					}

				}
			});
			break;
		// Three articles fill slots 0 to 2, each built with the same pattern as case 2. Dividers 0
		// and 1 are shown again and divider 2 hides.
		case 3:
			final Info article0_2 = articles.get(0);
			holder.rl_article_wrapper_0.setVisibility(View.VISIBLE);
			holder.iv_divider_0.setVisibility(View.VISIBLE);
			if ("1".equals(article0_2.getFlag())) {
				if (article0_2.getLitpic() != null
						&& !"".equals(article0_2.getLitpic())) {
					String picUrl = article0_2.getRealPicUrl();
					imageLoader.displayImage(picUrl, holder.icon_0, ImageDisplayer.getDefaultOption());
				} else {
					holder.icon_0.setVisibility(View.GONE);
					holder.iv_wrapper_0.setVisibility(View.GONE);
				}
				holder.tv_article_title_0.setText(article0_2.getTitle());
			} else if ("0".equals(article0_2.getFlag())) {
				holder.icon_0.setVisibility(View.GONE);
				holder.iv_wrapper_0.setVisibility(View.GONE);
				holder.tv_article_title_0.setVisibility(View.GONE);
			}
			holder.tv_article_introduction_0.setText(article0_2
					.getDescription());

			final Info article1_2 = articles.get(1);
			holder.rl_article_wrapper_1.setVisibility(View.VISIBLE);
			holder.iv_divider_1.setVisibility(View.VISIBLE);
			if ("1".equals(article1_2.getFlag())) {
				if (article1_2.getLitpic() != null
						&& !"".equals(article1_2.getLitpic())) {
					String picUrl = article1_2.getRealPicUrl();
					imageLoader.displayImage(picUrl, holder.icon_1, ImageDisplayer.getDefaultOption());
				} else {
					holder.icon_1.setVisibility(View.GONE);
					holder.iv_wrapper_1.setVisibility(View.GONE);
				}
				holder.tv_article_title_1.setText(article1_2.getTitle());
			} else if ("0".equals(article1_2.getFlag())) {
				holder.icon_1.setVisibility(View.GONE);
				holder.iv_wrapper_1.setVisibility(View.GONE);
				holder.tv_article_title_1.setVisibility(View.GONE);
			}
			holder.tv_article_introduction_1.setText(article1_2
					.getDescription());

			final Info article2_2 = articles.get(2);
			holder.rl_article_wrapper_2.setVisibility(View.VISIBLE);
			if ("1".equals(article2_2.getFlag())) {
				if (article2_2.getLitpic() != null
						&& !"".equals(article2_2.getLitpic())) {
					String picUrl = article2_2.getRealPicUrl();
					imageLoader.displayImage(picUrl, holder.icon_2, ImageDisplayer.getDefaultOption());
				} else {
					holder.icon_2.setVisibility(View.GONE);
					holder.iv_wrapper_2.setVisibility(View.GONE);
				}
				holder.tv_article_title_2.setText(article2_2.getTitle());
			} else if ("0".equals(article2_2.getFlag())) {
				holder.icon_2.setVisibility(View.GONE);
				holder.iv_wrapper_2.setVisibility(View.GONE);
				holder.tv_article_title_2.setVisibility(View.GONE);
			}
			holder.tv_article_introduction_2.setText(article2_2
					.getDescription());

			// Slots 3 to 5 are unused with three articles.
			holder.rl_article_wrapper_3.setVisibility(View.GONE);
			holder.rl_article_wrapper_4.setVisibility(View.GONE);
			holder.rl_article_wrapper_5.setVisibility(View.GONE);
			holder.iv_divider_2.setVisibility(View.GONE);

			holder.rl_article_wrapper_0
					.setBackgroundResource(R.drawable.article_bg);
			holder.rl_article_wrapper_0.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.itemClick(article0_2);
					}

				}
			});
			holder.rl_article_wrapper_1
					.setBackgroundResource(R.drawable.article_bg);
			holder.rl_article_wrapper_1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.itemClick(article1_2);
					}

				}
			});
			holder.rl_article_wrapper_2
					.setBackgroundResource(R.drawable.article_bg);
			holder.rl_article_wrapper_2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.itemClick(article2_2);
					}

				}
			});
			break;
		// Four articles fill slots 0 to 3. Dividers 0 to 2 show and divider 3 hides, and only
		// slots 4 and 5 are hidden.
		case 4:
			final Info article0_3 = articles.get(0);
			holder.rl_article_wrapper_0.setVisibility(View.VISIBLE);
			holder.iv_divider_0.setVisibility(View.VISIBLE);
			if ("1".equals(article0_3.getFlag())) {
				if (article0_3.getLitpic() != null
						&& !"".equals(article0_3.getLitpic())) {
					String picUrl = article0_3.getRealPicUrl();
					imageLoader.displayImage(picUrl, holder.icon_0, ImageDisplayer.getDefaultOption());
				} else {
					holder.icon_0.setVisibility(View.GONE);
					holder.iv_wrapper_0.setVisibility(View.GONE);
				}
				holder.tv_article_title_0.setText(article0_3.getTitle());
			} else if ("0".equals(article0_3.getFlag())) {
				holder.icon_0.setVisibility(View.GONE);
				holder.iv_wrapper_0.setVisibility(View.GONE);
				holder.tv_article_title_0.setVisibility(View.GONE);
			}
			holder.tv_article_introduction_0.setText(article0_3
					.getDescription());

			final Info article1_3 = articles.get(1);
			holder.rl_article_wrapper_1.setVisibility(View.VISIBLE);
			holder.iv_divider_1.setVisibility(View.VISIBLE);
			if ("1".equals(article1_3.getFlag())) {
				if (article1_3.getLitpic() != null
						&& !"".equals(article1_3.getLitpic())) {
					String picUrl = article1_3.getRealPicUrl();
					imageLoader.displayImage(picUrl, holder.icon_1, ImageDisplayer.getDefaultOption());
				} else {
					holder.icon_1.setVisibility(View.GONE);
					holder.iv_wrapper_1.setVisibility(View.GONE);
				}
				holder.tv_article_title_1.setText(article1_3.getTitle());
			} else if ("0".equals(article1_3.getFlag())) {
				holder.icon_1.setVisibility(View.GONE);
				holder.iv_wrapper_1.setVisibility(View.GONE);
				holder.tv_article_title_1.setVisibility(View.GONE);
			}
			holder.tv_article_introduction_1.setText(article1_3
					.getDescription());

			final Info article2_3 = articles.get(2);
			holder.rl_article_wrapper_2.setVisibility(View.VISIBLE);
			holder.iv_divider_2.setVisibility(View.VISIBLE);
			if ("1".equals(article2_3.getFlag())) {
				if (article2_3.getLitpic() != null
						&& !"".equals(article2_3.getLitpic())) {
					String picUrl = article2_3.getRealPicUrl();
					imageLoader.displayImage(picUrl, holder.icon_2, ImageDisplayer.getDefaultOption());
				} else {
					holder.icon_2.setVisibility(View.GONE);
					holder.iv_wrapper_2.setVisibility(View.GONE);
				}
				holder.tv_article_title_2.setText(article2_3.getTitle());
			} else if ("0".equals(article2_3.getFlag())) {
				holder.icon_2.setVisibility(View.GONE);
				holder.iv_wrapper_2.setVisibility(View.GONE);
				holder.tv_article_title_2.setVisibility(View.GONE);
			}
			holder.tv_article_introduction_2.setText(article2_3
					.getDescription());

			final Info article3_3 = articles.get(3);
			holder.rl_article_wrapper_3.setVisibility(View.VISIBLE);
			if ("1".equals(article3_3.getFlag())) {
				if (article3_3.getLitpic() != null
						&& !"".equals(article3_3.getLitpic())) {
					String picUrl = article3_3.getRealPicUrl();
					imageLoader.displayImage(picUrl, holder.icon_3, ImageDisplayer.getDefaultOption());
				} else {
					holder.icon_3.setVisibility(View.GONE);
					holder.iv_wrapper_3.setVisibility(View.GONE);
				}
				holder.tv_article_title_3.setText(article3_3.getTitle());
			} else if ("0".equals(article3_3.getFlag())) {
				holder.icon_3.setVisibility(View.GONE);
				holder.iv_wrapper_3.setVisibility(View.GONE);
				holder.tv_article_title_3.setVisibility(View.GONE);
			}
			holder.tv_article_introduction_3.setText(article3_3
					.getDescription());

			holder.rl_article_wrapper_4.setVisibility(View.GONE);
			holder.rl_article_wrapper_5.setVisibility(View.GONE);
			holder.iv_divider_3.setVisibility(View.GONE);

			holder.rl_article_wrapper_0
					.setBackgroundResource(R.drawable.article_bg);
			holder.rl_article_wrapper_0.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.itemClick(article0_3);
					}

				}
			});
			holder.rl_article_wrapper_1
					.setBackgroundResource(R.drawable.article_bg);
			holder.rl_article_wrapper_1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.itemClick(article1_3);
					}

				}
			});
			holder.rl_article_wrapper_2
					.setBackgroundResource(R.drawable.article_bg);
			holder.rl_article_wrapper_2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.itemClick(article2_3);
					}

				}
			});
			holder.rl_article_wrapper_3
					.setBackgroundResource(R.drawable.article_bg);
			holder.rl_article_wrapper_3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.itemClick(article3_3);
					}

				}
			});
			break;
		// Five articles fill slots 0 to 4, leaving slot 5 as the only hidden slot and divider 4 as
		// the hidden divider.
		case 5:
			final Info article0_4 = articles.get(0);
			holder.rl_article_wrapper_0.setVisibility(View.VISIBLE);
			holder.iv_divider_0.setVisibility(View.VISIBLE);
			if ("1".equals(article0_4.getFlag())) {
				if (article0_4.getLitpic() != null
						&& !"".equals(article0_4.getLitpic())) {
					String picUrl = article0_4.getRealPicUrl();
					imageLoader.displayImage(picUrl, holder.icon_0, ImageDisplayer.getDefaultOption());
				} else {
					holder.icon_0.setVisibility(View.GONE);
					holder.iv_wrapper_0.setVisibility(View.GONE);
				}
				holder.tv_article_title_0.setText(article0_4.getTitle());
			} else if ("0".equals(article0_4.getFlag())) {
				holder.icon_0.setVisibility(View.GONE);
				holder.iv_wrapper_0.setVisibility(View.GONE);
				holder.tv_article_title_0.setVisibility(View.GONE);
			}
			holder.tv_article_introduction_0.setText(article0_4
					.getDescription());

			final Info article1_4 = articles.get(1);
			holder.rl_article_wrapper_1.setVisibility(View.VISIBLE);
			holder.iv_divider_1.setVisibility(View.VISIBLE);
			if ("1".equals(article1_4.getFlag())) {
				if (article1_4.getLitpic() != null
						&& !"".equals(article1_4.getLitpic())) {
					String picUrl = article1_4.getRealPicUrl();
					imageLoader.displayImage(picUrl, holder.icon_1, ImageDisplayer.getDefaultOption());
				} else {
					holder.icon_1.setVisibility(View.GONE);
					holder.iv_wrapper_1.setVisibility(View.GONE);
				}
				holder.tv_article_title_1.setText(article1_4.getTitle());
			} else if ("0".equals(article1_4.getFlag())) {
				holder.icon_1.setVisibility(View.GONE);
				holder.iv_wrapper_1.setVisibility(View.GONE);
				holder.tv_article_title_1.setVisibility(View.GONE);
			}
			holder.tv_article_introduction_1.setText(article1_4
					.getDescription());

			final Info article2_4 = articles.get(2);
			holder.rl_article_wrapper_2.setVisibility(View.VISIBLE);
			holder.iv_divider_2.setVisibility(View.VISIBLE);
			if ("1".equals(article2_4.getFlag())) {
				if (article2_4.getLitpic() != null
						&& !"".equals(article2_4.getLitpic())) {
					String picUrl = article2_4.getRealPicUrl();
					imageLoader.displayImage(picUrl, holder.icon_2, ImageDisplayer.getDefaultOption());
				} else {
					holder.icon_2.setVisibility(View.GONE);
					holder.iv_wrapper_2.setVisibility(View.GONE);
				}
				holder.tv_article_title_2.setText(article2_4.getTitle());
			} else if ("0".equals(article2_4.getFlag())) {
				holder.icon_2.setVisibility(View.GONE);
				holder.iv_wrapper_2.setVisibility(View.GONE);
				holder.tv_article_title_2.setVisibility(View.GONE);
			}
			holder.tv_article_introduction_2.setText(article2_4
					.getDescription());

			final Info article3_4 = articles.get(3);
			holder.rl_article_wrapper_3.setVisibility(View.VISIBLE);
			holder.iv_divider_3.setVisibility(View.VISIBLE);
			if ("1".equals(article3_4.getFlag())) {
				if (article3_4.getLitpic() != null
						&& !"".equals(article3_4.getLitpic())) {
					String picUrl = article3_4.getRealPicUrl();
					imageLoader.displayImage(picUrl, holder.icon_3, ImageDisplayer.getDefaultOption());
				} else {
					holder.icon_3.setVisibility(View.GONE);
					holder.iv_wrapper_3.setVisibility(View.GONE);
				}
				holder.tv_article_title_3.setText(article3_4.getTitle());
			} else if ("0".equals(article3_4.getFlag())) {
				holder.icon_3.setVisibility(View.GONE);
				holder.iv_wrapper_3.setVisibility(View.GONE);
				holder.tv_article_title_3.setVisibility(View.GONE);
			}
			holder.tv_article_introduction_3.setText(article3_4
					.getDescription());

			final Info article4_4 = articles.get(4);
			holder.rl_article_wrapper_4.setVisibility(View.VISIBLE);
			if ("1".equals(article4_4.getFlag())) {
				if (article4_4.getLitpic() != null
						&& !"".equals(article4_4.getLitpic())) {
					String picUrl = article4_4.getRealPicUrl();
					imageLoader.displayImage(picUrl, holder.icon_4, ImageDisplayer.getDefaultOption());
				} else {
					holder.icon_4.setVisibility(View.GONE);
					holder.iv_wrapper_4.setVisibility(View.GONE);
				}
				holder.tv_article_title_4.setText(article4_4.getTitle());
			} else if ("0".equals(article4_4.getFlag())) {
				holder.icon_4.setVisibility(View.GONE);
				holder.iv_wrapper_4.setVisibility(View.GONE);
				holder.tv_article_title_4.setVisibility(View.GONE);
			}
			holder.tv_article_introduction_4.setText(article4_4
					.getDescription());

			holder.rl_article_wrapper_5.setVisibility(View.GONE);
			holder.iv_divider_4.setVisibility(View.GONE);

			holder.rl_article_wrapper_0
					.setBackgroundResource(R.drawable.article_bg);
			holder.rl_article_wrapper_0.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.itemClick(article0_4);
					}

				}
			});
			holder.rl_article_wrapper_1
					.setBackgroundResource(R.drawable.article_bg);
			holder.rl_article_wrapper_1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.itemClick(article1_4);
					}

				}
			});
			holder.rl_article_wrapper_2
					.setBackgroundResource(R.drawable.article_bg);
			holder.rl_article_wrapper_2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.itemClick(article2_4);
					}

				}
			});
			holder.rl_article_wrapper_3
					.setBackgroundResource(R.drawable.article_bg);
			holder.rl_article_wrapper_3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.itemClick(article3_4);
					}

				}
			});
			holder.rl_article_wrapper_4
					.setBackgroundResource(R.drawable.article_bg);
			holder.rl_article_wrapper_4.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.itemClick(article4_4);
					}

				}
			});
			break;
		// Six articles use every fixed slot, so no wrapper is hidden in this case.
		case 6:
			final Info article0_5 = articles.get(0);
			holder.rl_article_wrapper_0.setVisibility(View.VISIBLE);
			holder.iv_divider_0.setVisibility(View.VISIBLE);
			if ("1".equals(article0_5.getFlag())) {
				if (article0_5.getLitpic() != null
						&& !"".equals(article0_5.getLitpic())) {
					String picUrl = article0_5.getRealPicUrl();
					imageLoader.displayImage(picUrl, holder.icon_0, ImageDisplayer.getDefaultOption());
				} else {
					holder.icon_0.setVisibility(View.GONE);
					holder.iv_wrapper_0.setVisibility(View.GONE);
				}
				holder.tv_article_title_0.setText(article0_5.getTitle());
			} else if ("0".equals(article0_5.getFlag())) {
				holder.icon_0.setVisibility(View.GONE);
				holder.iv_wrapper_0.setVisibility(View.GONE);
				holder.tv_article_title_0.setVisibility(View.GONE);
			}
			holder.tv_article_introduction_0.setText(article0_5
					.getDescription());

			final Info article1_5 = articles.get(1);
			holder.rl_article_wrapper_1.setVisibility(View.VISIBLE);
			holder.iv_divider_1.setVisibility(View.VISIBLE);
			if ("1".equals(article1_5.getFlag())) {
				if (article1_5.getLitpic() != null
						&& !"".equals(article1_5.getLitpic())) {
					String picUrl = article1_5.getRealPicUrl();
					imageLoader.displayImage(picUrl, holder.icon_1, ImageDisplayer.getDefaultOption());
				} else {
					holder.icon_1.setVisibility(View.GONE);
					holder.iv_wrapper_1.setVisibility(View.GONE);
				}
				holder.tv_article_title_1.setText(article1_5.getTitle());
			} else if ("0".equals(article1_5.getFlag())) {
				holder.icon_1.setVisibility(View.GONE);
				holder.iv_wrapper_1.setVisibility(View.GONE);
				holder.tv_article_title_1.setVisibility(View.GONE);
			}
			holder.tv_article_introduction_1.setText(article1_5
					.getDescription());

			final Info article2_5 = articles.get(2);
			holder.rl_article_wrapper_2.setVisibility(View.VISIBLE);
			holder.iv_divider_2.setVisibility(View.VISIBLE);
			if ("1".equals(article2_5.getFlag())) {
				if (article2_5.getLitpic() != null
						&& !"".equals(article2_5.getLitpic())) {
					String picUrl = article2_5.getRealPicUrl();
					imageLoader.displayImage(picUrl, holder.icon_2, ImageDisplayer.getDefaultOption());
				} else {
					holder.icon_2.setVisibility(View.GONE);
					holder.iv_wrapper_2.setVisibility(View.GONE);
				}
				holder.tv_article_title_2.setText(article2_5.getTitle());
			} else if ("0".equals(article2_5.getFlag())) {
				holder.icon_2.setVisibility(View.GONE);
				holder.iv_wrapper_2.setVisibility(View.GONE);
				holder.tv_article_title_2.setVisibility(View.GONE);
			}
			holder.tv_article_introduction_2.setText(article2_5
					.getDescription());

			final Info article3_5 = articles.get(3);
			holder.rl_article_wrapper_3.setVisibility(View.VISIBLE);
			holder.iv_divider_3.setVisibility(View.VISIBLE);
			if ("1".equals(article3_5.getFlag())) {
				if (article3_5.getLitpic() != null
						&& !"".equals(article3_5.getLitpic())) {
					String picUrl = article3_5.getRealPicUrl();
					imageLoader.displayImage(picUrl, holder.icon_3, ImageDisplayer.getDefaultOption());
				} else {
					holder.icon_3.setVisibility(View.GONE);
					holder.iv_wrapper_3.setVisibility(View.GONE);
				}
				holder.tv_article_title_3.setText(article3_5.getTitle());
			} else if ("0".equals(article3_5.getFlag())) {
				holder.icon_3.setVisibility(View.GONE);
				holder.iv_wrapper_3.setVisibility(View.GONE);
				holder.tv_article_title_3.setVisibility(View.GONE);
			}
			holder.tv_article_introduction_3.setText(article3_5
					.getDescription());

			final Info article4_5 = articles.get(4);
			holder.rl_article_wrapper_4.setVisibility(View.VISIBLE);
			holder.iv_divider_4.setVisibility(View.VISIBLE);
			if ("1".equals(article4_5.getFlag())) {
				if (article4_5.getLitpic() != null
						&& !"".equals(article4_5.getLitpic())) {
					String picUrl = article4_5.getRealPicUrl();
					imageLoader.displayImage(picUrl, holder.icon_4, ImageDisplayer.getDefaultOption());
				} else {
					holder.icon_4.setVisibility(View.GONE);
					holder.iv_wrapper_4.setVisibility(View.GONE);
				}
				holder.tv_article_title_4.setText(article4_5.getTitle());
			} else if ("0".equals(article4_5.getFlag())) {
				holder.icon_4.setVisibility(View.GONE);
				holder.iv_wrapper_4.setVisibility(View.GONE);
				holder.tv_article_title_4.setVisibility(View.GONE);
			}
			holder.tv_article_introduction_4.setText(article4_5
					.getDescription());

			final Info article5_5 = articles.get(5);
			holder.rl_article_wrapper_5.setVisibility(View.VISIBLE);
			if ("1".equals(article5_5.getFlag())) {
				if (article5_5.getLitpic() != null
						&& !"".equals(article5_5.getLitpic())) {
					String picUrl = article5_5.getRealPicUrl();
					imageLoader.displayImage(picUrl, holder.icon_5, ImageDisplayer.getDefaultOption());
				} else {
					holder.icon_5.setVisibility(View.GONE);
					holder.iv_wrapper_5.setVisibility(View.GONE);
				}
				holder.tv_article_title_5.setText(article5_5.getTitle());
			} else if ("0".equals(article5_5.getFlag())) {
				holder.icon_5.setVisibility(View.GONE);
				holder.iv_wrapper_5.setVisibility(View.GONE);
				holder.tv_article_title_5.setVisibility(View.GONE);
			}
			holder.tv_article_introduction_5.setText(article5_5
					.getDescription());

			// Slot 5 is treated as last here. xuanRanFirstChannel shows this divider again when
			// more than six articles follow.
			holder.iv_divider_5.setVisibility(View.GONE);

			holder.rl_article_wrapper_0
					.setBackgroundResource(R.drawable.article_bg);
			holder.rl_article_wrapper_0.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.itemClick(article0_5);
					}

				}
			});
			holder.rl_article_wrapper_1
					.setBackgroundResource(R.drawable.article_bg);
			holder.rl_article_wrapper_1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.itemClick(article1_5);
					}

				}
			});
			holder.rl_article_wrapper_2
					.setBackgroundResource(R.drawable.article_bg);
			holder.rl_article_wrapper_2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.itemClick(article2_5);
					}

				}
			});
			holder.rl_article_wrapper_3
					.setBackgroundResource(R.drawable.article_bg);
			holder.rl_article_wrapper_3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.itemClick(article3_5);
					}

				}
			});
			holder.rl_article_wrapper_4
					.setBackgroundResource(R.drawable.article_bg);
			holder.rl_article_wrapper_4.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.itemClick(article4_5);
					}

				}
			});
			// Like every shown slot, slot 5 gets its background and a listener for its own article
			// on each bind.
			holder.rl_article_wrapper_5
					.setBackgroundResource(R.drawable.article_bg);
			holder.rl_article_wrapper_5.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.itemClick(article5_5);
					}

				}
			});
			break;
		}
	}

	private int temp;

	/**
	 * Fills the fixed first-channel area of the current row with the channel's title and date and
	 * its articles. getInfoarray() is used without a null check here, so this channel's list must
	 * be non-null. Example with nine articles: articles 0 to 5 go to the slots, divider 5 is shown
	 * again, and articles 6 to 8 are inflated into ll_extra_article_wrapper, where the last one
	 * hides its inter-article line.
	 */
	private void xuanRanFirstChannel(Title firstChannel, int position) {
		holder.tv_channel_title.setText(firstChannel.getTname());
		holder.tv_channel_date.setText(firstChannel.getDates());

		List<Info> articles = firstChannel.getInfoarray();
		// Up to six articles fit the fixed slots directly, and an empty list hides all of them.
		// The else-if branch takes the rest.
		if (articles.size() <= 6) {
			xuanRan_equal6(articles);
		} else if (articles.size() > 6) {
			List<Info> first6Articles = articles.subList(0, 6);
			// Only the first six go to the slots; subList(0, 6) is a view and is not copied.
			xuanRan_equal6(first6Articles);

			// Case 6 of xuanRan_equal6 hid this divider as if slot 5 ended the list. It is shown
			// again because the extra articles continue below it.
			holder.iv_divider_5.setVisibility(View.VISIBLE);

			// 超出6篇的文章动态加载到额外的文章容器中
			List<Info> extraArticles = articles.subList(6, articles.size());
			// subList(6, size) holds everything past the sixth article, so with nine articles it
			// has three entries, at indexes 0 to 2.
			for (int i = 0; i < extraArticles.size(); i++) {
				temp = i;

				// Each extra article gets a fresh article_home_page view. getView has already
				// emptied the container, so after this loop it holds exactly these views.
				View articalView = View.inflate(context,
						R.layout.article_home_page, null);
				// Declared final so the click listener can capture it for this view.
				final Info article = extraArticles.get(i);
				LinearLayout iv_wrapper = (LinearLayout) articalView
						.findViewById(R.id.iv_wrapper);
				ImageView icon = (ImageView) articalView.findViewById(R.id.icon);
				TextView tv_article_title = (TextView) articalView
						.findViewById(R.id.tv_article_title);
				TextView tv_article_introduction = (TextView) articalView
						.findViewById(R.id.tv_article_introduction);
				// Same flag rule as the other articles. The view is fresh, so the branches only
				// hide, and any other flag keeps the layout defaults.
				if ("1".equals(article.getFlag())) {
					if (article.getLitpic() != null
							&& !"".equals(article.getLitpic())) {
						String picUrl = article.getRealPicUrl();
						imageLoader.displayImage(picUrl, icon, ImageDisplayer.getDefaultOption());
					} else {
						icon.setVisibility(View.GONE);
						iv_wrapper.setVisibility(View.GONE);
					}
					tv_article_title.setText(article.getTitle());
				} else if ("0".equals(article.getFlag())) {
					icon.setVisibility(View.GONE);
					iv_wrapper.setVisibility(View.GONE);
					tv_article_title.setVisibility(View.GONE);
				}
				tv_article_introduction.setText(article.getDescription());

				// The last extra article hides its inter-article line, so no line trails the first
				// channel's articles.
				if (i == extraArticles.size() - 1) {
					articalView.findViewById(R.id.iv_article_inter_line)
							.setVisibility(View.GONE);
				}
				// Both the background and the click listener sit on article_content_wrapper in
				// this loop. The articles of extra channels put their listener on the whole
				// article view instead.
				articalView.findViewById(R.id.article_content_wrapper)
						.setBackgroundResource(R.drawable.article_bg);
				articalView.findViewById(R.id.article_content_wrapper)
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								if (listener != null) {
									listener.itemClick(article);
								}

							}
						});
				// Appended in order below the six fixed slots, inside the first channel's area.
				holder.ll_extra_article_wrapper.addView(articalView);

			}
		}
	}

	/**
	 * Caches the views of one item_home_page row. One instance is created per inflated row and
	 * stored as its tag, and setResToHolder fills the fields. The six numbered groups mirror the
	 * six fixed article slots that xuanRan_equal6 addresses by suffix.
	 */
	public static class HomePageViewHolder {
		TextView tv_hello_msg;
		TextView tv_period;
		TextView tv_sub_period;
		LinearLayout ll_right_zone;
		LinearLayout ll_first_channel_wrapper;
		LinearLayout ll_extra_channels_wrapper;
		TextView tv_channel_title;
		TextView tv_channel_date;
		LinearLayout ll_articles_wrapper;
		LinearLayout ll_extra_article_wrapper;

		/**
		 * Outer wrapper of slot 0. xuanRan_equal6 toggles its visibility and sets its background
		 * and click listener.
		 */
		RelativeLayout rl_article_wrapper_0;
		ImageView icon_0;
		LinearLayout iv_wrapper_0;
		TextView tv_article_title_0;
		TextView tv_article_introduction_0;
		ImageView iv_divider_0;

		RelativeLayout rl_article_wrapper_1;
		ImageView icon_1;
		LinearLayout iv_wrapper_1;
		TextView tv_article_title_1;
		TextView tv_article_introduction_1;
		ImageView iv_divider_1;

		RelativeLayout rl_article_wrapper_2;
		ImageView icon_2;
		LinearLayout iv_wrapper_2;
		TextView tv_article_title_2;
		TextView tv_article_introduction_2;
		ImageView iv_divider_2;

		RelativeLayout rl_article_wrapper_3;
		ImageView icon_3;
		LinearLayout iv_wrapper_3;
		TextView tv_article_title_3;
		TextView tv_article_introduction_3;
		ImageView iv_divider_3;

		RelativeLayout rl_article_wrapper_4;
		ImageView icon_4;
		LinearLayout iv_wrapper_4;
		TextView tv_article_title_4;
		TextView tv_article_introduction_4;
		ImageView iv_divider_4;

		RelativeLayout rl_article_wrapper_5;
		ImageView icon_5;
		LinearLayout iv_wrapper_5;
		TextView tv_article_title_5;
		TextView tv_article_introduction_5;
		ImageView iv_divider_5;
	}

	/**
	 * Replaces any earlier listener, and null stops clicks from being reported. Rows that are
	 * already bound pick it up, because their handlers read the field at click time.
	 */
	public void setItemClickListener(ItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Receives the Info behind a clicked article, whether it came from a fixed slot, an extra
	 * first-channel article or an article of a later channel.
	 */
	public interface ItemClickListener {
		void itemClick(Info article);
	}
	/**
	 * Empties the held list in place, and that is the same list the caller passed to the
	 * constructor. No notification is sent; getCount returns 0 the next time it is asked.
	 */
	public void clearDatas(){
		if (dayDatas != null) {
			dayDatas.clear();
		}
		
	}
}
