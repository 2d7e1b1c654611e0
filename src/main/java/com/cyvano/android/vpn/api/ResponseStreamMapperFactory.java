package com.cyvano.android.vpn.api;

import a.a.b_2;

public enum ResponseStreamMapperFactory implements b_2 {
  INSTANCE;

  @Override
  public Object b() {
    return createMapper();
  }

  /**
   * The mapper holds no state, yet every call returns a new instance.
   */
  public ResponseStreamMapper createMapper() {
    return new ResponseStreamMapper();
  }

  public static b_2<ResponseStreamMapper> getInstance() {
    return INSTANCE;
  }
}
