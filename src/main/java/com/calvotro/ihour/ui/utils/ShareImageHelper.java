/*
 * Builds shareable bitmaps from the app's statistics. getAnalyseShareImage and getEntryShareImage
 * inflate layouts into an off-screen vertical LinearLayout: a header, then at most one section per
 * DataDisplayModel chosen by its view type, each followed by a 1dp divider. The root is then
 * measured and laid out by hand and passed to IOHelper.viewToBitmap. The two achievement methods
 * instead draw already-rendered bitmaps onto a new canvas with a footer row of logo, title and
 * download images, and recycle their inputs. getScreenshotFromRecyclerView renders every adapter
 * item, visible or not, into one tall bitmap; there are no fields, so calls share no state.
 */
package com.calvotro.ihour.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.util.LruCache;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvotro.clover_common.IOHelper;
import com.calvotro.clover_common.ViewHelper;
import com.calvotro.ihour.R;
import com.calvotro.ihour.models.DataChart;
import com.calvotro.ihour.models.DataDisplayModel;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.presenter.Presenter;
import com.calvotro.ihour.ui.activity.BaseActivity;
import com.calvotro.ihour.ui.views.ChartView;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Has no fields; every method builds its views or bitmaps afresh on each call and returns a new
 * Bitmap, except that getScreenshotFromRecyclerView returns null when the RecyclerView has no
 * adapter.
 */
public class ShareImageHelper {
	
	/**
	 * Renders the analysis image: a header whose subtitle gives the start of the earliest
	 * RealmEntry, then one section for each model whose view type is 7, 5, 6 or 12; any other type
	 * adds nothing. The realm argument is read only for the header query, while a type-12 section
	 * reads its data through ((BaseActivity) context).getRealm(), so context must be a
	 * BaseActivity whenever such a model is present, or the cast throws ClassCastException.
	 */
	public static Bitmap getAnalyseShareImage(Context context, Realm realm,
			List<DataDisplayModel> dataList) {
		LinearLayout wrapper = new LinearLayout(context);
		wrapper.setOrientation(LinearLayout.VERTICAL);
		// These params matter only if the wrapper is attached somewhere; it is measured below with
		// UNSPECIFIED specs, so its real size comes from its children, such as the header given
		// share_view_width.
		wrapper.setLayoutParams(new LinearLayoutCompat.LayoutParams(
				LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
				LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
		wrapper.setBackgroundResource(R.drawable.bg_share_image);
		
		//header view
		View viewShareHeader = LayoutInflater.from(context).inflate(
				R.layout.share_header_analyse, null);
		TextView textTitle = (TextView) viewShareHeader.findViewById(R.id.text_title);
		TextView textSubTitle = (TextView)viewShareHeader.findViewById(R.id.text_sub_title);
		
		// Sorting by startTime ascending makes first() the earliest entry; with no entries the
		// calendar keeps the current time from Calendar.getInstance(), so the subtitle shows
		// today's date.
		RealmResults<RealmEntry> results = realm.where(RealmEntry.class).findAllSorted("startTime", Sort.ASCENDING);
		final Calendar calendarStart = Calendar.getInstance();
		if (results.size() > 0) {
			RealmEntry firstEntry = results.first();
			long startTime = firstEntry.getStartTime();
			calendarStart.setTimeInMillis(startTime);
		}
		textTitle.setText(R.string.share_analyse_title);
		// Only the DateHelper format code differs between Chinese and other languages; the
		// formatted date is supplied as MessageFormat argument {0} of the from_time string.
		if (Presenter.isLanguageZh(context)) {
			textSubTitle.setText(MessageFormat.format(context.getString(R.string.from_time), 
					DateHelper.getFormatedDate(calendarStart, 10)));
		} else {
			textSubTitle.setText(MessageFormat.format(context.getString(R.string.from_time), 
					DateHelper.getFormatedDate(calendarStart, 12)));
		}
		
		// Only the header gets a fixed pixel width from share_view_width; sections are added below
		// without explicit params.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(context.getResources()
				.getDimensionPixelSize(R.dimen.share_view_width), LinearLayout.LayoutParams.WRAP_CONTENT);
		wrapper.addView(viewShareHeader, layoutParams);
		
		// convertView stays null for view types not handled by the switch, and such models get
		// neither a section nor a divider.
		for (DataDisplayModel dataDisplayModel: dataList) {
			View convertView = null;
			switch (dataDisplayModel.getViewType()) {
			case 7:
				convertView = LayoutInflater.from(context).inflate(
						R.layout.share_all_entry_count, null, false);
				break;
			// Three stacked share_chart views labelled day, week and month. They are filled and
			// added only when getDataCharts returns exactly three charts, taken in day, week,
			// month order; otherwise the section is an empty LinearLayout that still receives the
			// text fill and a divider.
			case 5:
				convertView = new LinearLayout(context);
				((LinearLayout)convertView).setOrientation(LinearLayout.VERTICAL);
				wrapper.setLayoutParams(new LinearLayoutCompat.LayoutParams(
						LinearLayoutCompat.LayoutParams.MATCH_PARENT,
						LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
				View chart1 = LayoutInflater.from(context).inflate(
						R.layout.share_chart, null, false);
				View chart2 = LayoutInflater.from(context).inflate(
						R.layout.share_chart, null, false);
				View chart3 = LayoutInflater.from(context).inflate(
						R.layout.share_chart, null, false);
				((TextView) chart1.findViewById(R.id.text_chart)).setText(context.getString(R.string.chart_day));
				((TextView) chart2.findViewById(R.id.text_chart)).setText(context.getString(R.string.chart_week));
				((TextView) chart3.findViewById(R.id.text_chart)).setText(context.getString(R.string.chart_month));
				List<DataChart> dataCharts = dataDisplayModel.getDataCharts();
				if (dataCharts != null && dataCharts.size() == 3) {
					((ChartView) chart1.findViewById(R.id.chart)).setData(dataCharts.get(0));
					((ChartView) chart2.findViewById(R.id.chart)).setData(dataCharts.get(1));
					((ChartView) chart3.findViewById(R.id.chart)).setData(dataCharts.get(2));
					((ChartView) chart1.findViewById(R.id.chart)).setMode(1);
					((ChartView) chart2.findViewById(R.id.chart)).setMode(1);
					((ChartView) chart3.findViewById(R.id.chart)).setMode(1);
					
					ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT
							);
					((LinearLayout) convertView).addView(chart1, param);
					((LinearLayout) convertView).addView(chart2, param);
					((LinearLayout) convertView).addView(chart3, param);
				}
				break;
			// Pie section: the first chart from getDataCharts feeds a ChartView in mode 2, and the
			// data read back through getData drives one legend row per PieData. Unlike the chart
			// case, the list is not checked, so it must be non-null and non-empty, and share_pie
			// must contain R.id.chart because chartView is used without a null check.
			case 6:
				convertView = LayoutInflater.from(context).inflate(
						R.layout.share_pie, null, false);
				ChartView chartView = (ChartView) convertView.findViewById(R.id.chart);
				ViewGroup content = (ViewGroup) convertView.findViewById(R.id.view_content);
				chartView.setMode(2);
				chartView.setData(dataDisplayModel.getDataCharts().get(0));
				DataChart dataChart = chartView.getData();
				if (null != content) {
					// Empties the container so it holds only the legend rows added below.
					content.removeAllViews();
					if (null != dataChart) {
						int i = 0;
						for (DataChart.PieData pieData : dataChart.getPieDatas()) {
							View c = LayoutInflater.from(context).inflate(
									R.layout.include_entry_small, null);
							View indicator = c.findViewById(R.id.view_indicator);
							TextView title = (TextView) c.findViewById(R.id.text_title);
							TextView subTitle = (TextView) c.findViewById(R.id.text_sub_title);
							// Rows alternate background by index: rows 0, 2, 4 use bg_white and
							// rows 1, 3 use white.
							if (i % 2 == 0) {
								c.setBackgroundColor(context.getResources().getColor(R.color.bg_white));
							} else {
								c.setBackgroundColor(context.getResources().getColor(R.color.white));
							}
							i++;
							title.setText(pieData.getTitle());
							// A literal percent sign is appended, so a percent of 25 is shown as
							// 25%.
							subTitle.setText(pieData.getPercent() + "%");
							indicator.setBackgroundColor(Presenter.getColorByIconId(context, pieData.getIconId()));
							content.addView(c);
						}
					}
				}
				break;
			// Achievement section with four fixed icon and title slots; Presenter is asked for at
			// most four achievement models, using the activity's realm rather than the realm
			// parameter.
			case 12:
				convertView = LayoutInflater.from(context).inflate(
						R.layout.share_achievement, null, false);
				ImageView[] iconImages = new ImageView[4];
				TextView[] titles = new TextView[4];
				
				iconImages[0] = (ImageView) convertView.findViewById(R.id.image_icon_1);
				iconImages[1] = (ImageView) convertView.findViewById(R.id.image_icon_2);
				iconImages[2] = (ImageView) convertView.findViewById(R.id.image_icon_3);
				iconImages[3] = (ImageView) convertView.findViewById(R.id.image_icon_4);

				titles[0] = (TextView) convertView.findViewById(R.id.text_title_1);
				titles[1] = (TextView) convertView.findViewById(R.id.text_title_2);
				titles[2] = (TextView) convertView.findViewById(R.id.text_title_3);
				titles[3] = (TextView) convertView.findViewById(R.id.text_title_4);
				
				List<DataDisplayModel> dataDisplayModels = 
						Presenter.getAchievementDatas(context, ((BaseActivity)context).getRealm(), false, 4);
				// i is declared outside the loop so that afterwards it holds the number of filled
				// slots, 0 to 4, where the placeholder pass starts; with two achievements, slots 0
				// and 1 get icons and titles and i ends at 2.
				int i = 0;
				for (; (i < dataDisplayModels.size() && i < 4) && i <= 5; i++) {
					String uri = dataDisplayModels.get(i).getIconUri();
					if (null != uri) {
						// Drops the first nine characters of the icon URI before the asset lookup;
						// a null URI is passed on unchanged.
						uri = uri.substring(9);
					}
					Bitmap bitmap = Presenter.getBitmapFromAssetsByName(context, uri);
					iconImages[i].setImageBitmap(bitmap);
					titles[i].setText(dataDisplayModels.get(i).getTitle());
				}
				// fill the remaining slots with placeholder icons
				if (i < 4) {
					// Placeholders alternate by slot index, so with i = 2 slot 2 gets the AMOthers
					// image and slot 3 the AMShareCount image; their titles are not set here.
					for(int j = i; j < 4; j++) {
						String uri = "";
						if (j % 2 == 0) {
							uri = "achievementSmall/AMOthers_00@2x.png";
						} else {
							uri = "achievementSmall/AMShareCount_00@2x.png";
						}
						Bitmap bitmap = Presenter.getBitmapFromAssetsByName(context, uri);
						iconImages[j].setImageBitmap(bitmap);
					}
				}
				break;
			}
			// One shared fill for every section type: each of the four ids found anywhere in the
			// section's view tree is set from the model, and ids its layout lacks are skipped.
			if (null != convertView) {
				TextView textChildTitle = (TextView) convertView.findViewById(R.id.text_title);
				TextView textChildSubTitle = (TextView) convertView.findViewById(R.id.text_sub_title);
				TextView textSummary = (TextView) convertView.findViewById(R.id.text_summary);
				TextView textHint = (TextView) convertView.findViewById(R.id.text_hint);
				
				if (null != textChildTitle) {
					textChildTitle.setText(dataDisplayModel.getTitle());
				}
				if (null != textChildSubTitle) {
					textChildSubTitle.setText(dataDisplayModel.getSubTitle());
				}
				if (null != textSummary) {
					textSummary.setText(dataDisplayModel.getSummary());
				}
				if (null != textHint) {
					textHint.setText(dataDisplayModel.getHint());
				}
				wrapper.addView(convertView);
				// Every added section is followed by a divider in line_gary, including the last
				// one, so the image ends with a divider.
				View line = new View(context);
				line.setLayoutParams(new LinearLayoutCompat.LayoutParams(
						LinearLayoutCompat.LayoutParams.MATCH_PARENT, 
						ViewHelper.dp2px(1)));
				line.setBackgroundColor(context.getResources().getColor(R.color.line_gary));
				wrapper.addView(line);
				
			}
		}
		
		// UNSPECIFIED specs let the wrapper take whatever size its children ask for; both measure
		// and layout must run before drawing, because a view that was never laid out has zero
		// width and height.
		wrapper.measure(View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
				.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		wrapper.layout(0, 0, wrapper.getMeasuredWidth(), wrapper
				.getMeasuredHeight());
		return IOHelper.viewToBitmap(wrapper);
	}
	
	/**
	 * Renders the image for a single entry: the first model fills the header's icon, title,
	 * subtitle and hours, then sections are built only for view types 8 and 5. Unlike the analysis
	 * image, no date is shown and the realm is not queried.
	 */
	public static Bitmap getEntryShareImage(Context context, Realm realm,
			List<DataDisplayModel> dataList) {
		LinearLayout wrapper = new LinearLayout(context);
		wrapper.setOrientation(LinearLayout.VERTICAL);
		wrapper.setLayoutParams(new LinearLayoutCompat.LayoutParams(
				LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
				LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
		wrapper.setBackgroundResource(R.drawable.bg_share_image);
		
		//header view
		View viewShareHeader = LayoutInflater.from(context).inflate(
				R.layout.share_header, null);
		
		// The header is filled only for a non-empty list; the first model is also visited by the
		// loop below, so if its view type is 8 or 5 it gets a section as well.
		if (dataList != null && dataList.size() > 0) {
			ImageView imageIcon = (ImageView)viewShareHeader.findViewById(R.id.image_icon);
			TextView textTitle = (TextView) viewShareHeader.findViewById(R.id.text_title);
			TextView textSubTitle = (TextView)viewShareHeader.findViewById(R.id.text_sub_title);
			View viewHours = viewShareHeader.findViewById(R.id.view_hours);
			TextView texthours = (TextView)viewHours.findViewById(R.id.text_hours);
			DataDisplayModel model = dataList.get(0);
			Bitmap bitmap = Presenter.getBitmapFromAssetsByIConId(context, model.getIconId());
			imageIcon.setImageBitmap(bitmap);
			textTitle.setText(model.getTitle());
			textSubTitle.setText(model.getSubTitle());
			// view_hours is made visible only here, so with an empty list it keeps the visibility
			// defined in share_header.
			viewHours.setVisibility(View.VISIBLE);
			texthours.setText(model.getHours());
		}
		
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(context.getResources()
				.getDimensionPixelSize(R.dimen.share_view_width), LinearLayout.LayoutParams.WRAP_CONTENT);
		wrapper.addView(viewShareHeader, layoutParams);
		
		for (DataDisplayModel dataDisplayModel: dataList) {
			View convertView = null;
			switch (dataDisplayModel.getViewType()) {
			case 8:
				convertView = LayoutInflater.from(context).inflate(
						R.layout.share_entry_detail_count, null, false);
				break;
			// Same day, week and month chart section as in getAnalyseShareImage, filled only when
			// exactly three charts are present.
			case 5:
				convertView = new LinearLayout(context);
				((LinearLayout)convertView).setOrientation(LinearLayout.VERTICAL);
				wrapper.setLayoutParams(new LinearLayoutCompat.LayoutParams(
						LinearLayoutCompat.LayoutParams.MATCH_PARENT,
						LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
				View chart1 = LayoutInflater.from(context).inflate(
						R.layout.share_chart, null, false);
				View chart2 = LayoutInflater.from(context).inflate(
						R.layout.share_chart, null, false);
				View chart3 = LayoutInflater.from(context).inflate(
						R.layout.share_chart, null, false);
				((TextView) chart1.findViewById(R.id.text_chart)).setText(context.getString(R.string.chart_day));
				((TextView) chart2.findViewById(R.id.text_chart)).setText(context.getString(R.string.chart_week));
				((TextView) chart3.findViewById(R.id.text_chart)).setText(context.getString(R.string.chart_month));
				List<DataChart> dataCharts = dataDisplayModel.getDataCharts();
				if (dataCharts != null && dataCharts.size() == 3) {
					((ChartView) chart1.findViewById(R.id.chart)).setData(dataCharts.get(0));
					((ChartView) chart2.findViewById(R.id.chart)).setData(dataCharts.get(1));
					((ChartView) chart3.findViewById(R.id.chart)).setData(dataCharts.get(2));
					((ChartView) chart1.findViewById(R.id.chart)).setMode(1);
					((ChartView) chart2.findViewById(R.id.chart)).setMode(1);
					((ChartView) chart3.findViewById(R.id.chart)).setMode(1);
					
					ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT
							);
					((LinearLayout) convertView).addView(chart1, param);
					((LinearLayout) convertView).addView(chart2, param);
					((LinearLayout) convertView).addView(chart3, param);
				}
				break;
			default:
				break;
			}
			// Same fill as the analysis image plus text_days and text_tip, for section layouts
			// that contain them.
			if (null != convertView) {
				TextView textChildTitle = (TextView) convertView.findViewById(R.id.text_title);
				TextView textChildSubTitle = (TextView) convertView.findViewById(R.id.text_sub_title);
				TextView textSummary = (TextView) convertView.findViewById(R.id.text_summary);
				TextView textHint = (TextView) convertView.findViewById(R.id.text_hint);
				TextView textDays = (TextView) convertView.findViewById(R.id.text_days);
				TextView textTip = (TextView) convertView.findViewById(R.id.text_tip);
				
				if (null != textChildTitle) {
					textChildTitle.setText(dataDisplayModel.getTitle());
				}
				if (null != textChildSubTitle) {
					textChildSubTitle.setText(dataDisplayModel.getSubTitle());
				}
				if (null != textSummary) {
					textSummary.setText(dataDisplayModel.getSummary());
				}
				if (null != textHint) {
					textHint.setText(dataDisplayModel.getHint());
				}
				if (null != textDays) {
					textDays.setText(dataDisplayModel.getDays());
				}
				if (null != textTip) {
					textTip.setText(dataDisplayModel.getTip());
				}
				wrapper.addView(convertView);
				View line = new View(context);
				line.setLayoutParams(new LinearLayoutCompat.LayoutParams(
						LinearLayoutCompat.LayoutParams.MATCH_PARENT, 
						ViewHelper.dp2px(1)));
				line.setBackgroundColor(context.getResources().getColor(R.color.line_gary));
				wrapper.addView(line);
				
			}
		}
		
		wrapper.measure(View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
				.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		wrapper.layout(0, 0, wrapper.getMeasuredWidth(), wrapper
				.getMeasuredHeight());
		return IOHelper.viewToBitmap(wrapper);
	}
	
	/**
	 * Stacks the header bitmap above the list bitmap and adds a footer row with logo and title on
	 * the left and the download image on the right. Width comes from the header alone, so any part
	 * of a wider list bitmap lies outside the result. All five bitmaps, both arguments included,
	 * are recycled before returning, so callers must not use bitmapHeader or listBitmap
	 * afterwards.
	 */
	public static Bitmap getAchievementListShareImage(Context context, Bitmap bitmapHeader, Bitmap listBitmap) {
		final int VERTICAL_MARGIN = ViewHelper.dp2px(8);
		final int HORIZONTAL_MARGIN = ViewHelper.dp2px(16);
		final int SNAP_MARGIN = ViewHelper.dp2px(2);
		Bitmap bitmapDownload = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_download);
		Bitmap bitmapLogo = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_logo);
		Bitmap bitmapTitle = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_ihour);
		// Three vertical margins: between header and list, above the footer and below it. With a
		// 16px margin, a 200px header, a 1000px list and a 60px logo, height is 200 + 1000 + 60 +
		// 48 = 1308.
		int height = bitmapHeader.getHeight() + listBitmap.getHeight() + bitmapLogo.getHeight() + VERTICAL_MARGIN * 3;
		int width = bitmapHeader.getWidth();
		Bitmap bitmapResult = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmapResult);
		canvas.drawColor(context.getResources().getColor(R.color.bg_white));
		canvas.drawBitmap(bitmapHeader, 0, 0, null);
		// The list starts one margin below the header at x 0, with no horizontal inset.
		canvas.drawBitmap(listBitmap, 0, bitmapHeader.getHeight() + VERTICAL_MARGIN, null);
		canvas.drawBitmap(bitmapLogo, HORIZONTAL_MARGIN, 
				bitmapHeader.getHeight() + listBitmap.getHeight() + VERTICAL_MARGIN * 2, null);
		// Title and download images are centred on the logo's height: offset = (logoHeight -
		// imageHeight) / 2 with integer division, so a 60px logo and a 40px title give 10px; a
		// taller image gets a negative offset and starts above the logo's top.
		canvas.drawBitmap(bitmapTitle, HORIZONTAL_MARGIN + SNAP_MARGIN + bitmapLogo.getWidth(),
				bitmapHeader.getHeight() + listBitmap.getHeight() +
				VERTICAL_MARGIN * 2 + (bitmapLogo.getHeight() - bitmapTitle.getHeight()) / 2, null);
		// Right-aligned: the left edge is the width minus the horizontal margin, the snap margin
		// and the image's own width.
		canvas.drawBitmap(bitmapDownload, width - HORIZONTAL_MARGIN - SNAP_MARGIN -
				bitmapDownload.getWidth(), 
				bitmapHeader.getHeight() + listBitmap.getHeight() + VERTICAL_MARGIN * 2 + 
				(bitmapLogo.getHeight() - bitmapDownload.getHeight()) / 2, null);
		canvas.save();
		canvas.restore();
    	// Recycling comes after all drawing; the canvas has already written their pixels into
    	// bitmapResult, so freeing the sources leaves the result intact.
    	bitmapHeader.recycle();
    	listBitmap.recycle();
    	bitmapDownload.recycle();
    	bitmapLogo.recycle();
    	bitmapTitle.recycle();
		return bitmapResult;
	}
	
	/**
	 * Same footer as the list image, but the card is inset by the horizontal margin on both sides
	 * and one vertical margin on top, so width is the card width plus twice the horizontal margin.
	 * cardBitmap is recycled before returning and must not be used afterwards.
	 */
	public static Bitmap getAchievementCardShareImage(Context context, Bitmap cardBitmap) {
		final int VERTICAL_MARGIN = ViewHelper.dp2px(8);
		final int HORIZONTAL_MARGIN = ViewHelper.dp2px(16);
		final int SNAP_MARGIN = ViewHelper.dp2px(2);
		Bitmap bitmapDownload = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_download);
		Bitmap bitmapLogo = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_logo);
		Bitmap bitmapTitle = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_ihour);
		// Margins above the card, between card and footer, and below the footer; a 300px card with
		// a 60px logo and a 16px margin gives 300 + 60 + 48 = 408.
		int height = cardBitmap.getHeight() + bitmapLogo.getHeight() + VERTICAL_MARGIN * 3;
		int width = cardBitmap.getWidth() + HORIZONTAL_MARGIN * 2;
		Bitmap bitmapResult = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmapResult);
		canvas.drawColor(context.getResources().getColor(R.color.bg_white));
		canvas.drawBitmap(cardBitmap, HORIZONTAL_MARGIN, VERTICAL_MARGIN, null);
		canvas.drawBitmap(bitmapLogo, HORIZONTAL_MARGIN, cardBitmap.getHeight() + VERTICAL_MARGIN * 2, null);
		canvas.drawBitmap(bitmapTitle, HORIZONTAL_MARGIN + SNAP_MARGIN + bitmapLogo.getWidth(), 
				cardBitmap.getHeight() + VERTICAL_MARGIN * 2 +
				(bitmapLogo.getHeight() - bitmapTitle.getHeight()) / 2, null);
		canvas.drawBitmap(bitmapDownload,
				width - HORIZONTAL_MARGIN - SNAP_MARGIN - bitmapDownload.getWidth(), 
				cardBitmap.getHeight() + VERTICAL_MARGIN * 2 + (bitmapLogo.getHeight() - bitmapDownload.getHeight()) / 2, null);
		canvas.save();
		canvas.restore();
    	cardBitmap.recycle();
    	bitmapDownload.recycle();
    	bitmapLogo.recycle();
    	bitmapTitle.recycle();
		return bitmapResult;
	}
	
	/**
	 * Renders every adapter position, not only visible rows, by creating and binding a fresh
	 * ViewHolder per position outside the RecyclerView, then stacks the item images in adapter
	 * order on a white background. The RecyclerView must already be laid out, because its width
	 * fixes each item's width; with width 0 every item is measured 0 wide.
	 */
	public static Bitmap getScreenshotFromRecyclerView(RecyclerView view) {
	    RecyclerView.Adapter adapter = view.getAdapter();
	    Bitmap bigBitmap = null;
	    if (adapter != null) {
	        int size = adapter.getItemCount();
	        int height = 0;
	        Paint paint = new Paint();
	        int iHeight = 0;
	        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
	        // Use 1/8th of the available memory for this memory cache.
	        final int cacheSize = maxMemory / 8;
	        // Keys are adapter positions as decimal strings, such as "0" and "1", so the drawing
	        // loop can fetch the item images in adapter order.
	        LruCache<String, Bitmap> bitmaCache = new LruCache<>(cacheSize);
	        for (int i = 0; i < size; i++) {
	            // This repeats the adapter's normal create-and-bind path by hand so that
	            // off-screen positions are rendered too; the holders are never attached to the
	            // RecyclerView.
	            RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
	            adapter.onBindViewHolder(holder, i);
	            // Width is forced to the RecyclerView's width with EXACTLY and height is
	            // UNSPECIFIED, so each row reports its full natural height; layout then gives it
	            // that size, which the drawing cache needs to capture anything.
	            holder.itemView.measure(
	                    View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
	                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
	            holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
	            holder.itemView.setDrawingCacheEnabled(true);
	            holder.itemView.buildDrawingCache();
	            Bitmap drawingCache = holder.itemView.getDrawingCache();
	            if (drawingCache != null) {
	                bitmaCache.put(String.valueOf(i), drawingCache);
	            }
	            // Height is summed for every item, including those whose drawing cache was null,
	            // so the canvas is sized for all rows.
	            height += holder.itemView.getMeasuredHeight();
	        }

	        // Canvas width is the RecyclerView's measured width, which matches the width the items
	        // were measured to once it has been laid out.
	        bigBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
	        Canvas bigCanvas = new Canvas(bigBitmap);
	        bigCanvas.drawColor(Color.WHITE);
	        for (int i = 0; i < size; i++) {
	            Bitmap bitmap = bitmaCache.get(String.valueOf(i));
	            // An item with no drawing cache has no entry and is skipped; the height it added
	            // stays white at the bottom.
	            if (bitmap == null) {
	                continue;
	            }
	            // iHeight is the running top offset, so each image lands directly below the
	            // previous one; rows of 120px and 80px are drawn at y 0 and y 120.
	            bigCanvas.drawBitmap(bitmap, 0f, iHeight, paint);
	            iHeight += bitmap.getHeight();
	            bitmap.recycle();
	        }
	    }
	    return bigBitmap;
	}
}
