/*
 * Lists the kinds of source a scan request can come from.
 */
package com.alnovia.application.cn.hugo.android.scanner;

/**
 * Intent的来源，泛指哪个APP调用扫码功能。
 *
 */
enum IntentSource {
  NATIVE_APP_INTENT,
  PRODUCT_SEARCH_LINK,
  ZXING_LINK,
  NONE
}
