/*
 * Supplies SocketManager through one enum constant; each get call builds a new SocketManager with
 * no dependencies.
 */
package com.ixnonex.frogoapp.data.remote.socket;

import dagger.internal.Factory;

public enum SocketManager_Factory implements Factory<SocketManager> {
  INSTANCE;

  @Override
  public SocketManager get() {  
    return new SocketManager();
  }

  public static Factory<SocketManager> create() {
    return INSTANCE;
  }
}
