package com.google.ads.player;

/**
 * Defines the native bridge configuration options.
 */
public class NativeBridgeConfig {

  private final long adTimeUpdateMs;
  private final JsMessage.MessageType mode;

  /**
   * @param adTimeUpdateMs the interval between ad time updates, in milliseconds
   * @param messageType Determines which type of messages we expect to send
   */
  NativeBridgeConfig(long adTimeUpdateMs,
      JsMessage.MessageType messageType) {
    this.adTimeUpdateMs = adTimeUpdateMs;
    this.mode = messageType;
  }

  /**
   * Gets the time interval, in milliseconds, in which ad time update messages should be delivered.
   */
  public long getAdTimeUpdateMs() {
    return this.adTimeUpdateMs;
  }

  /**
   * Gets the type of message that is expected in the native bridge callback.
   */
  public JsMessage.MessageType getMode() {
    return this.mode;
  }


  @Override
  public int hashCode() {
    return ((int) this.adTimeUpdateMs) * 31 + this.mode.hashCode();
  }

  @Override
  public boolean equals(Object rhs) {
    if (this == rhs) return true;
    if (rhs == null) return false;
    if (getClass() != rhs.getClass()) return false;
    NativeBridgeConfig that = (NativeBridgeConfig) rhs;
    if (this.adTimeUpdateMs != that.adTimeUpdateMs) return false;
    if (this.mode != that.mode) return false;
    return true;
  }


  @Override
  public String toString() {
    return "NativeBridgeConfig [adTimeUpdateMs=" + this.adTimeUpdateMs + "" + this.mode + "]";
  }

}
