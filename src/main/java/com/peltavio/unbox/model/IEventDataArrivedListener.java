package com.peltavio.unbox.model;

/**
 * When data is arrived
 */
public interface IEventDataArrivedListener {
  /**
   * Called once per fetch, on the first successful delivery, which may be cached data.
   */
  public void eventDataArrived();
}
