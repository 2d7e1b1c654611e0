/*
 * Single-instance enum factory. getInstance always returns INSTANCE, while each get or
 * createMapper builds a new field-less ResponseStreamMapper.
 */
package com.cyvano.android.vpn.api;

import dagger.internal.Factory;

public enum ResponseStreamMapperFactory implements Factory<ResponseStreamMapper> {
  INSTANCE;

  @Override
  public ResponseStreamMapper get() {
    return createMapper();
  }

  public ResponseStreamMapper createMapper() {
    return new ResponseStreamMapper();
  }

  public static Factory<ResponseStreamMapper> getInstance() {
    return INSTANCE;
  }
}
