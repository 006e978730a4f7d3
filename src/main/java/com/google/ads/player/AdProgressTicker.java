package com.google.ads.player;

import android.os.Handler;
import android.os.Message;

import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used to keep track of the playback progress through Handler
 * calls.
 */
public abstract class AdProgressTicker implements Handler.Callback {

  protected static final int PROGRESS_MESSAGE = 1;
  protected static final int STOP_MESSAGE = 2;

  /**
   * Interface used to listen to progress updates
   */
  public interface ProgressListener {
    void onProgress(VideoProgressUpdate progress);
  }

  /**
   * Generic scheduler class to allow for custom implementations.
   * This is backed by a {@link Handler}.
   */
  protected static class MessageScheduler {

    private final Handler handler;

    public MessageScheduler(Handler handler) {
      this.handler = handler;
    }

    /** @see Handler#sendEmptyMessage(int) */
    protected boolean sendNow(int messageId) {
      return handler.sendEmptyMessage(messageId);
    }

    /** @see Handler#sendEmptyMessageDelayed(int, long) */
    protected boolean sendDelayed(int messageId, long interval) {
      return handler.sendEmptyMessageDelayed(messageId, interval);
    }

    /** @see Handler#sendMessageAtFrontOfQueue(android.os.Message) */
    protected boolean sendAtFront(int messageId) {
      return handler.sendMessageAtFrontOfQueue(Message.obtain(handler, messageId));
    }

    /** @see Handler#removeMessages(int) */
    protected void cancel(int messageId) {
      handler.removeMessages(messageId);
    }
  }

  private final MessageScheduler scheduler;
  protected final long intervalMs;
  protected boolean running = false;
  private List<ProgressListener> listeners = new ArrayList<ProgressListener>(1);

  /**
   * Constructor
   *
   * @param interval interval between progress updates
   */
  AdProgressTicker(long interval) {
    this(null, interval);
  }

  /**
   * Constructor
   *
   * @param scheduler scheduler implementation
   * @param interval  interval between progress updates
   */
  AdProgressTicker(MessageScheduler scheduler, long interval) {
    this.intervalMs = interval;
    if (scheduler != null) {
      this.scheduler = scheduler;
    } else {
      this.scheduler = new MessageScheduler(new Handler(this));
    }
  }

  /**
   * Returns the current progress
   *
   * @return current progress
   */
  public abstract VideoProgressUpdate getProgress();

  /**
   * Adds a listener for the ticker
   *
   * @param listener an instance of the listener
   */
  public void addListener(ProgressListener listener) {
    this.listeners.add(listener);
  }

  /**
   * Removes a listener from the ticker
   *
   * @param listener an instance of the listener
   */
  public void removeListener(ProgressListener listener) {
    this.listeners.remove(listener);
  }

  /**
   * Starts the ticker
   */
  public void start() {
    if (this.running) {
      return;
    }
    this.running = true;
    scheduler.cancel(STOP_MESSAGE);
    scheduler.cancel(PROGRESS_MESSAGE);
    scheduler.sendNow(PROGRESS_MESSAGE);
  }

  /**
   * Stops the ticker by posting a stop message at the front of the queue.
   */
  public void stop() {
    if (!this.running) {
      return;
    }
    this.running = false;
    scheduler.sendAtFront(STOP_MESSAGE);
  }

  @Override
  public boolean handleMessage(Message msg) {
    switch (msg.what) {
      case PROGRESS_MESSAGE:
        // notify all subscribers.
        VideoProgressUpdate time = getProgress();
        for (ProgressListener listener : this.listeners) {
          listener.onProgress(time);
        }
        // Reschedule this update.
        scheduler.sendDelayed(PROGRESS_MESSAGE, intervalMs);
        return true;
      case STOP_MESSAGE:
        scheduler.cancel(PROGRESS_MESSAGE);
        return true;
      default:
        return true;
    }
  }

}
