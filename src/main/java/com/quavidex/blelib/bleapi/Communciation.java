/*
 * Generic contract for per-address communication channels of type T: setting up one or all, and
 * querying them.
 */
package com.quavidex.blelib.bleapi;

public abstract interface Communciation<T>
{
  public abstract void commucateInit(String address);
  
  public abstract void commucateInitAall();
  
  public abstract T getCommunicationChannel(String address);
  
  public abstract boolean getCommunication(String address);
  
  public abstract boolean isCommunicte(String address);
}
