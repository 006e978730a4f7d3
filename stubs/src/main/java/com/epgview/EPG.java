package com.epgview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.torbevia.videoplayer.ads.R;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.core.EpgData;

/**
 * Stand-in for the EPG grid view library com.epgview.EPG (no registry serves it): a column of
 * channel rows with their logos (or names), a time bar with HH:mm labels every 30 minutes and the
 * weekday, one box per programme (the one on air highlighted), the now line and, once scrolled
 * away from now, a reset button. It scrolls and flings over now -3 to +3 days and reports taps
 * on the reset button, a channel or a programme to its EPGClickListener.
 */
public class EPG extends ViewGroup {

	private static final long HOUR = 60 * 60 * 1000L;
	private static final long DAYS_BACK = 3 * 24 * HOUR;
	private static final long DAYS_FORWARD = 3 * 24 * HOUR;
	private static final long VISIBLE_TIME = 2 * HOUR;
	private static final long LABEL_SPACING = HOUR / 2;

	/** Channel logos by their URL. */
	public final Map<String, Bitmap> channelImageCache = new HashMap<String, Bitmap>();
	/** Logo URLs already asked for, so that each loads once. */
	private final Set<String> requestedLogos = new HashSet<String>();

	private final DateTimeFormatter timeFormat = DateTimeFormat.forPattern("HH:mm");
	private final DateTimeFormatter dayFormat = DateTimeFormat.forPattern("EEE");
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Rect rect = new Rect();
	private final Scroller scroller;
	private final GestureDetector gestureDetector;
	private final Bitmap resetButtonIcon;

	private final int channelHeight, channelMargin, channelPadding, channelWidth, eventTextSize;
	private final int resetButtonMargin, resetButtonSize, timeBarHeight, timeBarLineWidth, timeBarTextSize;
	private final int channelBackground, eventBackground, eventBackgroundCurrent, eventText, timeBarColor;

	private EPGClickListener listener;
	private EpgData data;
	private long millisPerPixel = 1;
	private long timeOffset;
	private int maxScrollX, maxScrollY;

	public EPG(Context context) {
		this(context, null);
	}

	public EPG(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EPG(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
		Resources res = getResources();
		channelHeight = res.getDimensionPixelSize(R.dimen.epg_channel_layout_height);
		channelMargin = res.getDimensionPixelSize(R.dimen.epg_channel_layout_margin);
		channelPadding = res.getDimensionPixelSize(R.dimen.epg_channel_layout_padding);
		channelWidth = res.getDimensionPixelSize(R.dimen.epg_channel_layout_width);
		eventTextSize = res.getDimensionPixelSize(R.dimen.epg_event_layout_text);
		resetButtonMargin = res.getDimensionPixelSize(R.dimen.epg_reset_button_margin);
		resetButtonSize = res.getDimensionPixelSize(R.dimen.epg_reset_button_size);
		timeBarHeight = res.getDimensionPixelSize(R.dimen.epg_time_bar_height);
		timeBarLineWidth = res.getDimensionPixelSize(R.dimen.epg_time_bar_line_width);
		timeBarTextSize = res.getDimensionPixelSize(R.dimen.epg_time_bar_text);
		channelBackground = res.getColor(R.color.epg_channel_layout_background);
		eventBackground = res.getColor(R.color.epg_event_layout_background);
		eventBackgroundCurrent = res.getColor(R.color.epg_event_layout_background_current);
		eventText = res.getColor(R.color.epg_event_layout_text);
		timeBarColor = res.getColor(R.color.epg_time_bar);
		resetButtonIcon = BitmapFactory.decodeResource(res, R.drawable.reset);
		scroller = new Scroller(context);
		scroller.setFriction(0.2f);
		gestureDetector = new GestureDetector(context, new GestureListener());
	}

	public void setEPGClickListener(EPGClickListener listener) {
		this.listener = listener;
	}

	public void setEPGData(EpgData data) {
		this.data = data;
	}

	/** Recalculates the time scale and scroll limits and scrolls to an hour before now. */
	public void recalculateAndRedraw(boolean withAnimation) {
		if (data == null || !data.hasData() || getWidth() == 0) {
			return;
		}
		long now = System.currentTimeMillis();
		millisPerPixel = VISIBLE_TIME / Math.max(1, getWidth() - columnWidth());
		timeOffset = now - DAYS_BACK;
		maxScrollX = (int) ((DAYS_BACK + DAYS_FORWARD - VISIBLE_TIME) / millisPerPixel);
		maxScrollY = Math.max(0, rowTop(data.getChannelCount()) - getHeight());
		int x = scrollXOf(now - HOUR);
		int y = Math.min(getScrollY(), maxScrollY);
		if (withAnimation) {
			scroller.startScroll(getScrollX(), getScrollY(), x - getScrollX(), y - getScrollY(), 600);
		} else {
			scrollTo(x, y);
		}
		for (int i = 0; i < data.getChannelCount(); i++) {
			loadLogo(data.getChannel(i).imageURL);
		}
		redraw();
	}

	void redraw() {
		invalidate();
	}

	private void loadLogo(String url) {
		if (url != null && url.length() > 0 && requestedLogos.add(url)) {
			ImageLoader.getInstance().loadImage(url, new LogoListener(this));
		}
	}

	private int columnWidth() {
		return channelWidth + channelMargin;
	}

	private int rowTop(int position) {
		return timeBarHeight + channelMargin + position * (channelHeight + channelMargin);
	}

	private int xOf(long time) {
		return (int) ((time - timeOffset) / millisPerPixel) + columnWidth();
	}

	private long timeAt(int x) {
		return (x - columnWidth()) * millisPerPixel + timeOffset;
	}

	/** The scroll that puts the time at the left edge of the programme area. */
	private int scrollXOf(long time) {
		return xOf(time) - columnWidth();
	}

	private boolean resetButtonShown() {
		return Math.abs(getScrollX() - scrollXOf(System.currentTimeMillis() - HOUR)) > getWidth() / 3;
	}

	private void resetButton(Rect out) {
		int right = getScrollX() + getWidth() - resetButtonMargin;
		int bottom = getScrollY() + getHeight() - resetButtonMargin;
		out.set(right - resetButtonSize, bottom - resetButtonSize, right, bottom);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (data == null || !data.hasData()) {
			return;
		}
		int left = getScrollX();
		int top = getScrollY();
		long firstTime = timeAt(left + columnWidth());
		long lastTime = timeAt(left + getWidth());
		int firstRow = Math.max(0, (top - rowTop(0)) / (channelHeight + channelMargin));
		int lastRow = Math.min(data.getChannelCount() - 1, (top + getHeight()) / (channelHeight + channelMargin));

		canvas.save();
		canvas.clipRect(left + columnWidth(), top + timeBarHeight, left + getWidth(), top + getHeight());
		for (int i = firstRow; i <= lastRow; i++) {
			for (EPGEvent event : data.getEvents(i)) {
				if (event.end > firstTime && event.start < lastTime) {
					drawEvent(canvas, event, rowTop(i));
				}
			}
		}
		canvas.restore();

		canvas.save();
		canvas.clipRect(left, top + timeBarHeight, left + columnWidth(), top + getHeight());
		for (int i = firstRow; i <= lastRow; i++) {
			drawChannel(canvas, data.getChannel(i), rowTop(i));
		}
		canvas.restore();

		paint.setColor(channelBackground);
		canvas.drawRect(left, top, left + getWidth(), top + timeBarHeight, paint);
		paint.setColor(eventText);
		paint.setTextSize(timeBarTextSize);
		int baseline = top + (timeBarHeight + timeBarTextSize) / 2 - channelMargin;
		drawClipped(canvas, dayFormat.print(firstTime), left + channelMargin, baseline, channelWidth);
		canvas.save();
		canvas.clipRect(left + columnWidth(), top, left + getWidth(), top + timeBarHeight);
		for (long time = firstTime - firstTime % LABEL_SPACING; time < lastTime; time += LABEL_SPACING) {
			canvas.drawText(timeFormat.print(time), xOf(time) + channelMargin, baseline, paint);
		}
		canvas.restore();

		long now = System.currentTimeMillis();
		if (now >= firstTime && now < lastTime) {
			paint.setColor(timeBarColor);
			canvas.drawRect(xOf(now), top, xOf(now) + timeBarLineWidth, top + getHeight(), paint);
		}

		if (resetButtonShown()) {
			resetButton(rect);
			canvas.drawBitmap(resetButtonIcon, null, rect, paint);
			paint.setColor(eventText);
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText("Now", rect.centerX(), rect.centerY() + timeBarTextSize / 3, paint);
			paint.setTextAlign(Paint.Align.LEFT);
		}
	}

	private void drawEvent(Canvas canvas, EPGEvent event, int top) {
		rect.set(xOf(event.start), top, xOf(event.end) - channelMargin, top + channelHeight);
		paint.setColor(event.isCurrent() ? eventBackgroundCurrent : eventBackground);
		canvas.drawRect(rect, paint);
		// the title starts at the box's visible left edge
		int textLeft = Math.max(rect.left, getScrollX() + columnWidth()) + channelPadding;
		paint.setColor(eventText);
		paint.setTextSize(eventTextSize);
		drawClipped(canvas, event.title, textLeft, rect.centerY() + eventTextSize / 3, rect.right - channelPadding - textLeft);
	}

	private void drawChannel(Canvas canvas, EPGChannel channel, int top) {
		int left = getScrollX();
		rect.set(left, top, left + channelWidth, top + channelHeight);
		paint.setColor(channelBackground);
		canvas.drawRect(rect, paint);
		rect.inset(channelPadding, channelPadding);
		Bitmap logo = channel.imageURL == null ? null : channelImageCache.get(channel.imageURL);
		if (logo != null) {
			// fitted inside the padding, keeping its aspect
			float scale = Math.min((float) rect.width() / logo.getWidth(), (float) rect.height() / logo.getHeight());
			int width = (int) (logo.getWidth() * scale);
			int height = (int) (logo.getHeight() * scale);
			rect.set(rect.centerX() - width / 2, rect.centerY() - height / 2, rect.centerX() - width / 2 + width, rect.centerY() - height / 2 + height);
			canvas.drawBitmap(logo, null, rect, paint);
		} else {
			paint.setColor(eventText);
			paint.setTextSize(timeBarTextSize);
			drawClipped(canvas, channel.name, rect.left, rect.centerY() + timeBarTextSize / 3, rect.width());
		}
	}

	private void drawClipped(Canvas canvas, String text, int x, int y, int width) {
		int chars = paint.breakText(text, true, Math.max(0, width), null);
		canvas.drawText(text, 0, chars, x, y, paint);
	}

	private void tap(int x, int y) {
		if (listener == null || data == null || !data.hasData()) {
			return;
		}
		resetButton(rect);
		if (resetButtonShown() && rect.contains(x + getScrollX(), y + getScrollY())) {
			listener.onResetButtonClicked();
			return;
		}
		int position = (y + getScrollY() - rowTop(0)) / (channelHeight + channelMargin);
		if (y < timeBarHeight || position >= data.getChannelCount()) {
			return;
		}
		if (x < columnWidth()) {
			listener.onChannelClicked(position, data.getChannel(position));
			return;
		}
		long time = timeAt(x + getScrollX());
		List<EPGEvent> events = data.getEvents(position);
		for (int i = 0; i < events.size(); i++) {
			if (events.get(i).start <= time && time <= events.get(i).end) {
				listener.onEventClicked(position, i, events.get(i));
				return;
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			redraw();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		recalculateAndRedraw(false);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	}

	private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			scroller.forceFinished(true);
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
			scrollTo(Math.max(0, Math.min(maxScrollX, getScrollX() + (int) dx)), Math.max(0, Math.min(maxScrollY, getScrollY() + (int) dy)));
			redraw();
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
			scroller.fling(getScrollX(), getScrollY(), (int) -vx, (int) -vy, 0, maxScrollX, 0, maxScrollY);
			redraw();
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			tap((int) e.getX(), (int) e.getY());
			return true;
		}
	}

	static final class LogoListener extends SimpleImageLoadingListener {

		final EPG epg;

		LogoListener(EPG epg) {
			this.epg = epg;
		}

		@Override
		public void onLoadingComplete(String uri, View view, Bitmap logo) {
			epg.channelImageCache.put(uri, logo);
			epg.redraw();
		}
	}

}
