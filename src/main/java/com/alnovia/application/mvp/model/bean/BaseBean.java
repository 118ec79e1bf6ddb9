/*
 * Declares an empty Serializable base type; none of the beans in this package listed here extend
 * it.
 */
package com.alnovia.application.mvp.model.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
